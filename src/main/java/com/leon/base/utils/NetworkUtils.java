/*
 * Static connectivity helpers built on ConnectivityManager. netWorkState saves the context and, on
 * API 23 and above, the active network's capabilities in static fields. networkType reads those
 * fields instead of querying again, so it reports the network seen by the last netWorkState call
 * and needs that call to have stored non-null capabilities. hasVPN queries on its own and uses
 * neither field.
 */
package com.leon.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

public class NetworkUtils {

    /**
     * Last value read by netWorkState; that value can be null when the query returns nothing.
     */
    private static NetworkCapabilities capabilities;
    /**
     * Last context given to netWorkState; networkType uses it to write the VPN flag.
     */
    private static Context context;

    /**
     * 判断是否存在VPN通道
     */
    public static boolean hasVPN(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = null;
        // getActiveNetwork needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            network = cm.getActiveNetwork();
        }
        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
        if (networkCapabilities == null) {
            return false;
        }
        // True only when the active network uses VPN transport and also claims the internet
        // capability.
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * 检查网络是否可用
     */
    public static boolean netWorkState(Context mContext) {
        context = mContext;
        // A null context and any thrown exception both report the network as available. False
        // comes only from a missing active network, missing capabilities or an unavailable
        // NetworkInfo.
        if (mContext == null) {
            return true;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);//判断网络是否可用
                    if (capabilities != null) {
                        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);//返回真，表示网络可用
                    }
                }
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();//判断网络是否可用
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.isAvailable();//返回真，表示网络可用
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * 检查网络类型
     */
    public static String networkType() {
        String netType = "未知";
        // Checked in this order, so a VPN running over Wi-Fi reports VPN. This path sets the VPN
        // flag to true; nothing here sets it back to false.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            SPUtils.getInstance(context).setVpnHttp(true);
            netType = ("当前使用VPN上网");
            Log.e("app_vpn", "=================> 当前使用VPN上网 ");
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            netType = ("当前在使用Mobile流量上网");
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            netType = ("当前使用WiFi上网");
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            netType = ("当前使用蓝牙上网");
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            netType = ("当前使用以太网上网");
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            netType = ("表示此网络使用Wi-Fi感知传输");
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
            netType = ("表示此网络使用LoWPAN传输");
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_USB)) {
            netType = ("表示此网络使用USB传输");
        }
        return netType;
    }
}
