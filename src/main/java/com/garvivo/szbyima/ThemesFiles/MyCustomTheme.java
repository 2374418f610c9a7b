package com.garvivo.szbyima.ThemesFiles;

/**
 * One selectable theme: a display name and the colour resource id the app paints with.
 */
public class MyCustomTheme {

    private String themeName;
    private int themeColor;

    public MyCustomTheme(String themeName, int themeColor) {
        this.themeName = themeName;
        this.themeColor = themeColor;
    }

    public String getThemeName() {
        return themeName;
    }

    /**
     * A colour resource id (R.color.theme_*), to be resolved with getResources().getColor.
     */
    public int getThemeColor() {
        return themeColor;
    }
}
