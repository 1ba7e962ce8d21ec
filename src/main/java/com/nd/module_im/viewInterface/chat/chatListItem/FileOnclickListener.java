/*
 * Click listener base holding one typed value for subclasses; it stays null until setParam.
 */
package com.nd.module_im.viewInterface.chat.chatListItem;

import android.view.View;

public abstract class FileOnclickListener<T> implements View.OnClickListener{
    private T param;

    public void setParam(T param) {
        this.param = param;
    }

    public T getParam() {
        return param;
    }
}
