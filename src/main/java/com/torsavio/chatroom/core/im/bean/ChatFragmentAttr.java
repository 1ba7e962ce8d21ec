/*
 * Holds the resource ids that style the chat fragment's status tip, message list and empty layout,
 * filled in through the nested Builder. Color getters take a Context and resolve the stored id
 * into a color through CommonSkinUtils. The empty-layout background and icon getters and
 * getListMsgSecondTextColorRes return the raw id instead. Building an instance also pushes the
 * builder's nickname prefix into ChatRoomComConfig, a global side effect of build().
 */
package com.torsavio.chatroom.core.im.bean;

import android.content.Context;

import com.torsavio.chatroom.core.base.ChatRoomComConfig;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

/**
 *  直播Chat fragment属性类
 */
public class ChatFragmentAttr {

    /**
     * Fields hold resource ids, not resolved colors; any the Builder leaves unset stay 0.
     */
    int serverStatusBgColorRes;         // 直播状态提示背景颜色
    int serverStatusTextColorRes;       // 直播状态提示文字颜色


    int listNameTextColorRes;           // im消息name文字颜色
    int listMsgTextColorRes;            // im消息text文字颜色
    /**
     * Unlike the other text colors, its getter returns this id unresolved.
     */
    int listMsgSecondTextColorRes;

    int emptyLayoutBgRes;
    int emptyLayoutIconRes;
    int emptyLayoutTipColorRes;

    /**
     * Reachable only through Builder.build(), which hands over every builder field.
     */
    private ChatFragmentAttr(Builder builder){
        this.serverStatusBgColorRes = builder.serverStatusBgColorRes;
        this.serverStatusTextColorRes = builder.serverStatusTextColorRes;
        this.listNameTextColorRes = builder.listNameTextColorRes;
        this.listMsgTextColorRes = builder.listMsgTextColorRes;
        this.listMsgSecondTextColorRes = builder.listMsgSecondTextColorRes;
        this.emptyLayoutBgRes = builder.emptyLayoutBgRes;
        this.emptyLayoutIconRes = builder.emptyLayoutIconRes;
        this.emptyLayoutTipColorRes = builder.emptyLayoutTipColorRes;
        // Runs on every build, so the last built instance decides the global prefix; a builder
        // whose nickNamePrefix was never called passes null.
        ChatRoomComConfig.setsSmartLiveVisitorNicknamePrefix(builder.nickNamePrefix);
    }

    public int getServerStatusBgColorRes(Context context) {
        // Zero is Android's no-resource id, so it is returned as 0 without a lookup; as a color
        // value 0 is fully transparent, so callers cannot tell unset from transparent by the
        // result.
        if (serverStatusBgColorRes != 0) {
            return CommonSkinUtils.getColor(context, serverStatusBgColorRes);
        }
        return serverStatusBgColorRes;
    }

    public int getServerStatusTextColorRes(Context context) {
        if (serverStatusTextColorRes != 0) {
            return CommonSkinUtils.getColor(context, serverStatusTextColorRes);
        }
        return serverStatusTextColorRes;
    }

    public int getListNameTextColorRes(Context context) {
        if (listNameTextColorRes != 0) {
            return CommonSkinUtils.getColor(context, listNameTextColorRes);
        }
        return listNameTextColorRes;
    }

    public int getListMsgTextColorRes(Context context) {

        if (listMsgTextColorRes != 0) {
            return CommonSkinUtils.getColor(context, listMsgTextColorRes);
        }
        return listMsgTextColorRes;
    }

    /**
     * Returned as the raw id, with no skin lookup and no Context needed.
     */
    public int getEmptyLayoutBgRes() {
        return emptyLayoutBgRes;
    }

    public int getEmptyLayoutIconRes() {
        return emptyLayoutIconRes;
    }

    public int getEmptyLayoutTipColorRes(Context context) {

        if (emptyLayoutTipColorRes != 0) {
            return CommonSkinUtils.getColor(context, emptyLayoutTipColorRes);
        }
        return emptyLayoutTipColorRes;
    }

    /**
     * Raw id, unlike the other text color getters, which resolve through CommonSkinUtils.
     */
    public int getListMsgSecondTextColorRes() {
        return listMsgSecondTextColorRes;
    }

    /**
     * Fluent builder: each setter stores one value and returns the same builder, so calls can be
     * chained in any order before build().
     */
    public static final class Builder {

        private int serverStatusBgColorRes;
        private int serverStatusTextColorRes;
        private int listNameTextColorRes;
        private int listMsgTextColorRes;
        private int listMsgSecondTextColorRes;
        private int emptyLayoutBgRes;
        private int emptyLayoutIconRes;
        private int emptyLayoutTipColorRes;
        /**
         * Not kept on ChatFragmentAttr; it only travels to ChatRoomComConfig during construction.
         */
        private String nickNamePrefix;

        public Builder() {
        }

        public Builder serverStatusBgColorRes(int serverStatusBgColorRes) {
            this.serverStatusBgColorRes = serverStatusBgColorRes;
            return this;
        }

        public Builder serverStatusTextColorRes(int serverStatusTextColorRes) {
            this.serverStatusTextColorRes = serverStatusTextColorRes;
            return this;
        }

        public Builder listNameTextColorRes(int listNameTextColorRes) {
            this.listNameTextColorRes = listNameTextColorRes;
            return this;
        }

        public Builder listMsgTextColorRes(int listMsgTextColorRes) {
            this.listMsgTextColorRes = listMsgTextColorRes;
            return this;
        }

        public Builder listMsgSecondTextColorRes(int listMsgSecondTextColorRes) {
            this.listMsgSecondTextColorRes = listMsgSecondTextColorRes;
            return this;
        }

        public Builder emptyLayoutBgRes(int emptyLayoutBgRes) {
            this.emptyLayoutBgRes = emptyLayoutBgRes;
            return this;
        }

        public Builder emptyLayoutIconRes(int emptyLayoutIconRes) {
            this.emptyLayoutIconRes = emptyLayoutIconRes;
            return this;
        }

        public Builder emptyLayoutTipColorRes(int emptyLayoutTipColorRes) {
            this.emptyLayoutTipColorRes = emptyLayoutTipColorRes;
            return this;
        }

        public Builder nickNamePrefix(String prefix) {
            this.nickNamePrefix = prefix;
            return this;
        }

        /**
         * Each call creates a new instance and re-applies the nickname prefix globally; the
         * builder can be reused afterwards.
         */
        public ChatFragmentAttr build() {
            return new ChatFragmentAttr(this);
        }
    }
}
