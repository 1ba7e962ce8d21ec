package com.nd.module_popup.widget.dialog.standard.exts.todo;

/**
 * 待办列表项: 标题 + 副标题文字 + 按钮文字
 */
public class TodoEntity {
    private String title;
    private String text;
    private String buttonText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
