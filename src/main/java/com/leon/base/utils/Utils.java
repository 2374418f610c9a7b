/*
 * Groups context-based helpers behind an object from getInstance; each method takes a Context,
 * asks a platform service or the package manager, and keeps nothing between calls. The two package
 * lookups catch NameNotFoundException, print the trace and fall back to an empty string, so they
 * never return null. getProcessName returns null when no process matches. email reads its
 * recipient from SPUtils at call time.
 */
package com.leon.base.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.List;

/**
 * 应用信息、剪贴板、邮件等通用方法
 */
public class Utils {

    private static Utils utils;

    /**
     * Creates the object while the field is still null and returns the stored one after that.
     */
    public static Utils getInstance() {
        if (utils == null) {
            synchronized (Utils.class) {
                utils = new Utils();
            }
        }
        return utils;
    }

    /**
     * 渠道名，取清单 application 下 meta-data "CHANNEL" 的值，没有时为空字符串
     */
    public String getChannelName(Context context) {
        String channel = null;
        try {
            // GET_META_DATA is needed for info.metaData to be filled; an application without any
            // meta-data still leaves the bundle null, hence the check below.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                channel = info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel == null ? "" : channel;
    }

    /**
     * 版本名 versionName，取不到时为空字符串
     */
    public String getVersion(Context context) {
        String version = null;
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version == null ? "" : version;
    }

    /**
     * 复制文字到剪贴板
     */
    public void copy(String text, Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "text" and replaces whatever was on the clipboard.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 打开邮件应用，收件人为后台配置的邮箱
     */
    public void email(Context context) {
        // SENDTO with a mailto: URI lets only mail apps answer, and the address is read from
        // SPUtils on each call.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SPUtils.getInstance(context).getEmail()));
        // With no app for mailto, startActivity throws ActivityNotFoundException, which is only
        // logged, so the call then shows nothing to the user.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("utils", "没有可用的邮件应用");
        }
    }

    /**
     * 进程 id 对应的进程名，找不到时为 null
     */
    public String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null, hence the check; the first entry whose pid
        // matches wins.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * 引导页图片的存放目录，以分隔符结尾，不存在时创建
     */
    public String getGuideImagePath(Context context) {
        // The trailing separator lets callers append a file name directly; the directory lies
        // under the app's private files directory.
        String filePath = context.getFilesDir().getPath() + File.separator + "guide" + File.separator;
        File path = new File(filePath);
        if (!path.exists()) {
            // mkdirs also creates any missing parent directories.
            path.mkdirs();
        }
        return filePath;
    }
}
