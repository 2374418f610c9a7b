/*
 * Holds the Context from the latest broadcast in a field, because the logging callback runs
 * outside onReceive and needs it. In onCapabilitiesChanged, NetworkUtils.netWorkState must run
 * before NetworkUtils.networkType: it stores the active network's capabilities in a static field
 * that networkType then reads. Registration is kept to once per receiver instance through the
 * registered flag.
 */
package com.leon.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Reacts to the first CONNECTIVITY_ACTION broadcast by registering networkCallBack as the default
 * network callback; the callback only writes logs.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Overwritten on every broadcast; read only by onCapabilitiesChanged.
     */
    private Context context;
    /**
     * Read and written only inside the runnable posted to the main looper, so the check and the
     * set happen on one thread.
     */
    private boolean registered;

    private ConnectivityManager.NetworkCallback networkCallBack = new ConnectivityManager.NetworkCallback() {
        private static final String TAG = "net_work_receiver";

        /**
         * 当网络连接成功，通知可以使用的时候调用
         */
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            Log.i(TAG, "==网络连接成功，通知可以使用的时候调用====onAvailable===");
        }

        /**
         * 当访问指定的网络被阻止或解除阻塞时调用
         */
        @Override
        public void onBlockedStatusChanged(@NonNull Network network, boolean blocked) {
            super.onBlockedStatusChanged(network, blocked);
            Log.i(TAG, "==当访问指定的网络被阻止或解除阻塞时调用===onBlockedStatusChanged==");
        }

        /**
         * 网络状态改变时调用
         */
        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            // Logs only when the active network reports the internet capability. networkType can
            // also set the VPN flag in SPUtils as a side effect.
            if (NetworkUtils.netWorkState(context)) {
                Log.i(TAG, "onCapabilitiesChanged ---> ====网络可正常上网" + "===网络类型为： " + NetworkUtils.networkType());
            }
        }

        /**
         * 当网络连接的属性被修改时调用
         */
        @Override
        public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
            Log.i(TAG, "==当网络连接的属性被修改时调用===onLinkPropertiesChanged===");

        }

        /**
         * 当网络正在断开连接时调用
         */
        @Override
        public void onLosing(@NonNull Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
            Log.i(TAG, "==当网络正在断开连接时调用===onLosing===");
        }

        /**
         * 当网络已断开连接时调用
         */
        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            Log.i(TAG, "==当网络已断开连接时调用===onLost===");
        }

        /**
         * 当网络连接超时或网络请求达不到可用要求时调用
         */
        @Override
        public void onUnavailable() {
            super.onUnavailable();
            Log.i(TAG, "==当网络连接超时或网络请求达不到可用要求时调用====onUnavailable===");
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Other actions are ignored.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                class MyThread implements Runnable {
                    @Override
                    public void run() {
                        // registerDefaultNetworkCallback needs API 24; earlier releases register
                        // nothing. The callback is registered once and then follows every change.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !registered) {
                            connectivityManager.registerDefaultNetworkCallback(networkCallBack);
                            registered = true;
                        }
                    }
                }
                // Registration runs on the main thread after onReceive returns.
                new Handler(Looper.getMainLooper()).post(new MyThread());
            }
        }
    }

}
