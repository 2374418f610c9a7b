/*
 * Read-only record of one product's id, package name and app name; it has no setters, so JSON
 * parsing fills it.
 */
package com.leon.base.model;

/**
 * 已安装即屏蔽的指定产品
 */
public class InstallAssign {

    private String id;
    private String packageName;
    private String appName;

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
