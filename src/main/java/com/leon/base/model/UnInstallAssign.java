/*
 * Product record like InstallAssign, plus an installed flag that can be changed locally after
 * parsing.
 */
package com.leon.base.model;

/**
 * 未安装即屏蔽的指定产品
 */
public class UnInstallAssign {

    private String id;
    private String packageName;
    private String appName;
    private boolean installed;

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isInstalled() {
        return installed;
    }

    /**
     * installed is false unless the JSON supplies it; this setter lets callers record the result
     * of a local check on the parsed object.
     */
    public void setInstalled(boolean installed) {
        this.installed = installed;
    }
}
