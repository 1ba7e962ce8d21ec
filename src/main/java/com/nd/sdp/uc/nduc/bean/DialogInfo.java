/*
 * Fluent holder for the contents of a prompt dialog. Each with* method stores its arguments and
 * returns this, so calls chain, and the getters read the values back. Title and message each have
 * a text form and a resource-id form in separate fields. Setting one form does not clear the
 * other, so the code that shows the dialog decides which one wins. Unset ids stay 0 and unset
 * strings and listeners stay null.
 */
package com.nd.sdp.uc.nduc.bean;

import android.content.DialogInterface;

// 提示信息弹出框内部保存的信息
public class DialogInfo {
    private int titleId; // 标题 id
    private String title; // 标题
    private String msg; // 提示信息
    private int msgId; // 提示信息 id
    private int positiveButtonText; // 确定按钮文字
    private DialogInterface.OnClickListener positiveListener; // 确定按钮监听器
    private int negativeButtonText; // 取消按钮文字
    private DialogInterface.OnClickListener negativeListener; // 取消按钮监听器
    /**
     * Carried through unchanged for the dialog's consumer. This class never reads it.
     */
    private OrgAccountInfo orgAccountInfo; // 组织账号信息

    // 标题
    public DialogInfo withTitle(String title) {
        this.title = title;
        return this;
    }

    // 标题资源 id
    public DialogInfo withTitle(int titleId) {
        this.titleId = titleId;
        return this;
    }

    // 提示信息
    public DialogInfo withMsg(String msg) {
        this.msg = msg;
        return this;
    }

    // 提示信息资源 id
    public DialogInfo withMsg(int msgId) {
        this.msgId = msgId;
        return this;
    }

    // 确定按钮: 显示的文字、监听器
    public DialogInfo withPositiveButton(int positiveButtonText, DialogInterface.OnClickListener positiveListener) {
        // Text is a string resource id. The listener is stored as given, and null is accepted.
        this.positiveButtonText = positiveButtonText;
        this.positiveListener = positiveListener;
        return this;
    }

    // 取消按钮: 显示的文字、监听器
    public DialogInfo withNegativeButton(int negativeButtonText, DialogInterface.OnClickListener negativeListener) {
        // Stored the same way as the positive button; an unset button keeps text id 0 and a null
        // listener.
        this.negativeButtonText = negativeButtonText;
        this.negativeListener = negativeListener;
        return this;
    }

    // 组织账号信息
    public DialogInfo withOrgAccountInfo(OrgAccountInfo orgAccountInfo) {
        this.orgAccountInfo = orgAccountInfo;
        return this;
    }

    /**
     * Returns 0 when only the text form of the title was set.
     */
    public int getTitleId() {
        return titleId;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns 0 when only the text form of the message was set.
     */
    public int getMsgId() {
        return msgId;
    }

    public int getPositiveButtonText() {
        return positiveButtonText;
    }

    public DialogInterface.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    public int getNegativeButtonText() {
        return negativeButtonText;
    }

    public DialogInterface.OnClickListener getNegativeListener() {
        return negativeListener;
    }

    public OrgAccountInfo getOrgAccountInfo() {
        return orgAccountInfo;
    }

}
