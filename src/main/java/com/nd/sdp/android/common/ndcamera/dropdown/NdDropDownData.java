package com.nd.sdp.android.common.ndcamera.dropdown;

/**
 * One entry of the camera's drop-down lists: its text, icon, the value it stands for (a Flash, a screen size),
 * and whether it is selected or the default.
 */
public class NdDropDownData<T> {

    private String content;
    private int icon;
    private T type;
    private boolean select;
    private boolean isDefault;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public T getType() {
        return type;
    }

    public void setType(T type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
