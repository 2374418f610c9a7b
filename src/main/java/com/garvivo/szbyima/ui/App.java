/*
 * Stores the created application instance in the static app field for global access, then installs
 * MultiDex.
 */
package com.garvivo.szbyima.ui;

import androidx.multidex.MultiDex;

import com.leon.base.base.BaseApp;

public class
App extends BaseApp {

    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();

        app = this;

        MultiDex.install(this);
    }

}
