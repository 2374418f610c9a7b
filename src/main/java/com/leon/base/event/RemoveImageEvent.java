/*
 * Carries a single list index, set once in the constructor and read back through getPosition.
 */
package com.leon.base.event;

/**
 * 反馈页删除图片，position 为图片在列表中的位置
 */
public class RemoveImageEvent {

    /**
     * A zero-based list index, as used by list removal by position.
     */
    private int position;

    public RemoveImageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
