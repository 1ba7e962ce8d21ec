package com.nd.module_popup.widget.dialog.standard.exts.share;

/**
 * 分享列表项: 图标(Drawable 或图片地址) + 文字, 可带分组名, 记录是否选中
 */
public class ShareEntity {
    /**
     * 分组名, 为空表示不分组
     */
    String group;
    private Object iconImage;
    private String text;
    private boolean select;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public Object getIconImage() {
        return iconImage;
    }

    public void setIconImage(Object iconImage) {
        this.iconImage = iconImage;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
