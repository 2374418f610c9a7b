/*
 * setAppTheme writes the chosen theme's name, and getAppTheme looks that name up again in a newly
 * built list. The name is therefore the only link between the two calls, and renaming a theme
 * loses the stored choice.
 */
package com.garvivo.szbyima.ThemesFiles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.garvivo.szbyima.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of themes and the one the user chose, kept by name in SharedPreferences. Without a
 * stored choice the first theme (pink) is used.
 */
public class MyThemeHandler {

    private static final String PREFS_NAME = "theme_prefs";
    private static final String KEY_THEME = "app_theme";

    /**
     * Built anew on each call in a fixed order; position 0 is the fallback that getAppTheme
     * returns.
     */
    public List<MyCustomTheme> getThemes() {
        List<MyCustomTheme> themes = new ArrayList<>();
        themes.add(new MyCustomTheme("粉色", R.color.theme_pink));
        themes.add(new MyCustomTheme("紫色", R.color.theme_purple));
        themes.add(new MyCustomTheme("蓝色", R.color.theme_blue));
        themes.add(new MyCustomTheme("绿色", R.color.theme_green));
        themes.add(new MyCustomTheme("橙色", R.color.theme_orange));
        return themes;
    }

    public MyCustomTheme getAppTheme(Activity activity) {
        List<MyCustomTheme> themes = getThemes();
        // The "" default matches no theme name, and neither does a removed or renamed one, so both
        // cases fall back to the first theme.
        String name = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_THEME, "");
        for (MyCustomTheme theme : themes) {
            if (theme.getThemeName().equals(name)) {
                return theme;
            }
        }
        return themes.get(0);
    }

    public void setAppTheme(Activity activity, MyCustomTheme theme) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_THEME, theme.getThemeName());
        // apply writes to disk in the background; a getAppTheme that follows in the same process
        // already sees the new name.
        editor.apply();
    }
}
