package com.nd.hy.android.lesson.data;

import java.io.Serializable;

/**
 * An item of the reader's menu: icon and text.
 */
public class ELessonMenuItem implements Serializable {
    private int iconResId;
    private int textResId;

    public ELessonMenuItem(int iconResId, int textResId) {
        this.iconResId = iconResId;
        this.textResId = textResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTextResId() {
        return textResId;
    }
}
