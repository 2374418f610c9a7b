/*
 * Checks which server-configured target apps are present on the device and reports their IDs to a
 * listener. Two lists, of InstallAssign and UnInstallAssign entries, are stored as JSON in a
 * private SharedPreferences file through the setters, and are read back when a scan starts.
 * assignProduct walks application UIDs and keeps non-system packages. It matches each one by
 * package name or label against both lists: a matched install entry adds its ID, and a matched
 * uninstall entry is flagged as installed. After the scan, the IDs of uninstall entries that were
 * never flagged are reported together with the install IDs. getInstance must be called first,
 * because it prepares the preferences the other methods use.
 */
package com.leon.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.leon.base.listener.OnAssignProductListener;
import com.leon.base.model.InstallAssign;
import com.leon.base.model.UnInstallAssign;

import java.util.ArrayList;
import java.util.List;

public class AssignProductUtils {

    private static AssignProductUtils utils;
    /**
     * Static and shared by every caller; it is set once, from the first context passed to
     * getInstance.
     */
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    /**
     * Each field is created only while it is null, so contexts passed in later calls are ignored.
     */
    private static void initSP(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences("assign_product_sp", Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = sp.edit();
        }
    }

    private List<InstallAssign> getInstallAssign() {
        // Returns null when nothing is stored or the stored string is empty. The scan treats null
        // the same as an empty list.
        String installAssignJsonString = sp.getString("install_assing", null);
        List<InstallAssign> installAssigns = null;
        if (!TextUtils.isEmpty(installAssignJsonString)) {
            installAssigns = GsonUtil.stringToListObject(installAssignJsonString, InstallAssign.class);
        }
        return installAssigns;
    }

    /**
     * A null list writes a null value, so the next read returns null. commit writes before it
     * returns.
     */
    public void setInstallAssign(List<InstallAssign> installAssigns) {
        String installJsonString = null;
        if (installAssigns != null) {
            installJsonString = GsonUtil.objectToString(installAssigns);
        }
        editor.putString("install_assing", installJsonString);
        editor.commit();
    }

    private List<UnInstallAssign> getUnInstallAssign() {
        String unInstallAssignJsonString = sp.getString("uninstall_assign", null);
        List<UnInstallAssign> unInstallAssigns = null;
        if (!TextUtils.isEmpty(unInstallAssignJsonString)) {
            unInstallAssigns = GsonUtil.stringToListObject(unInstallAssignJsonString, UnInstallAssign.class);
        }
        return unInstallAssigns;
    }

    public void setUnInstallAssign(List<UnInstallAssign> unInstallAssigns) {
        String unInstallJsonString = null;
        if (unInstallAssigns != null) {
            unInstallJsonString = GsonUtil.objectToString(unInstallAssigns);
        }
        editor.putString("uninstall_assign", unInstallJsonString);
        editor.commit();
    }

    /**
     * initSP runs on every call, not only the first, so sp and editor are ready before any getter
     * or setter is used.
     */
    public static AssignProductUtils getInstance(Context context) {
        if (utils == null) {
            synchronized (AssignProductUtils.class) {
                utils = new AssignProductUtils();
            }
        }
        initSP(context);
        return utils;
    }

    /**
     * The listener is called on the pool thread after the whole scan finishes. If the listener is
     * null, the scan still runs but its result is dropped.
     */
    public void assignProduct(Context context, OnAssignProductListener listener) {
        ThreadPoolUtils.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                PackageManager packageManager = context.getPackageManager();
                List<String> installAssignIDList = new ArrayList<>();
                List<String> unInstallAssignIDList = new ArrayList<>();
                // Both lists are read once per scan. setInstalled changes only these deserialized
                // copies; the stored JSON stays as it was.
                List<InstallAssign> installAssigns = getInstallAssign();
                List<UnInstallAssign> unInstallAssigns = getUnInstallAssign();

                // Probes the 3000 UIDs from 10000 to 12999. One UID can map to several packages,
                // which is why the inner loop exists, and getPackagesForUid gives null when no
                // package uses the UID.
                for (int i = 0; i < 3000; i++) {
                    // The try sits inside the loop, so an exception on one UID skips only the rest
                    // of that UID's packages, and the scan goes on.
                    try {
                        int userId = i + 10000;
                        String pkgs[] = packageManager.getPackagesForUid(userId);
                        if (pkgs != null) {
                            for (String packageName : pkgs) {
                                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                                ApplicationInfo info = packageInfo.applicationInfo;
                                // Only packages without FLAG_SYSTEM are compared with the lists.
                                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                    String pkg_name = info.packageName;
                                    String app_name = info.loadLabel(packageManager).toString();
                                    Log.e("assign_product_utils", "pkg_name：" + pkg_name + " , app_name " + app_name);
                                    if (installAssigns != null && installAssigns.size() > 0) {
                                        for (InstallAssign item : installAssigns) {
                                            // A name match or a label match is enough. If two
                                            // installed packages match the same entry, its ID is
                                            // added twice; for example, two apps both labeled X,
                                            // with X as an entry's appName.
                                            if (pkg_name.equals(item.getPackageName()) || app_name.equals(item.getAppName())) {
                                                installAssignIDList.add(item.getId());
                                            }
                                        }
                                    }
                                    if (unInstallAssigns != null && unInstallAssigns.size() > 0) {
                                        for (UnInstallAssign item : unInstallAssigns) {
                                            if (pkg_name.equals(item.getPackageName()) || app_name.equals(item.getAppName())) {
                                                item.setInstalled(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Example: uninstall entries A and B, and only A matched an installed app, so the
                // uninstall list becomes [B's ID].
                if(unInstallAssigns != null && unInstallAssigns.size() > 0){
                    for(UnInstallAssign item : unInstallAssigns){
                        if(!item.isInstalled()){
                            unInstallAssignIDList.add(item.getId());
                        }
                    }
                }
                if (listener != null) {
                    listener.onAssignProduct(installAssignIDList, unInstallAssignIDList);
                }
            }
        });
    }
}
