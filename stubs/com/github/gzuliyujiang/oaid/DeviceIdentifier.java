// Stand-in for the device id library: answers as a device whose id service works. The OAID is a
// random UUID made on the first call and kept in the app's own preferences (file
// "device_identifier"), so it stays the same across calls and launches of the app.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdentifier {

    private static final String PREFERENCES = "device_identifier";

    public static void register(Application application) {
    }

    public static String getOAID(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String oaid = preferences.getString("oaid", "");
        if (oaid.isEmpty()) {
            oaid = UUID.randomUUID().toString();
            preferences.edit().putString("oaid", oaid).apply();
        }
        return oaid;
    }
}
