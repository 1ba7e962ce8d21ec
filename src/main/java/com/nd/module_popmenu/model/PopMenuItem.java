/*
 * Holds one menu entry: a title, an icon given either by resource name or by resource id, and a
 * Runnable to run when the entry is chosen. Each constructor sets just one of the two icon fields;
 * the other stays null or 0.
 */
package com.nd.module_popmenu.model;

import java.io.Serializable;

public class PopMenuItem implements Serializable{
    private String title;
    private String iconResName;
    /**
     * Stays 0 when the item is built from a resource name or with the no-argument constructor.
     */
    private int iconResId;
    private Runnable callback;

    public PopMenuItem() {}

    public PopMenuItem(String title, String iconResName, Runnable callback) {
        this.title = title;
        this.iconResName = iconResName;
        this.callback = callback;
    }

    public PopMenuItem(String title, int iconResId, Runnable callback) {
        this.title = title;
        this.iconResId = iconResId;
        this.callback = callback;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconResName() {
        return iconResName;
    }

    public void setIconResName(String iconResName) {
        this.iconResName = iconResName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public Runnable getCallback() {
        return callback;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }
}
