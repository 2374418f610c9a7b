// Stand-in for the analytics/attribution SDK: no network; init reports empty ids to the data
// observers and an empty OAID to the OAID observer, on the main thread.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.applog.alink.IALinkListener;

import java.util.ArrayList;
import java.util.List;

public class AppLog {

    private static final List<IDataObserver> sDataObservers = new ArrayList<>();

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void setALinkListener(IALinkListener listener) {
    }

    public static void addDataObserver(IDataObserver observer) {
        sDataObservers.add(observer);
    }

    public static void setActiveCustomParams(IActiveCustomParamsCallback callback) {
    }

    /**
     * No device is registered, so the did is empty.
     */
    public static String getDid() {
        return "";
    }

    public static void init(Context context, InitConfig config, Activity activity) {
        final List<IDataObserver> observers = new ArrayList<>(sDataObservers);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (IDataObserver observer : observers) {
                    observer.onIdLoaded(getDid(), "", "");
                    observer.onRemoteIdGet(false, "", getDid(), "", "", "", "");
                }
            }
        });
    }

    public static void setHeaderInfo(String key, Object value) {
    }

    public static void setOaidObserver(final IOaidObserver observer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                observer.onOaidLoaded(new IOaidObserver.Oaid(""));
            }
        });
    }
}
