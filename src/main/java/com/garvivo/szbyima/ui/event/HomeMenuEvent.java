package com.garvivo.szbyima.ui.event;

/**
 * Posted by HomeMenuView when a tab is tapped: 0 home, 1 calendar, 2 more, 3 settings.
 */
public class HomeMenuEvent {

    private int type;

    public HomeMenuEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
