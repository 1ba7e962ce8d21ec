package com.nd.android.im.chatroom_ui.chatRoomEntry;

import java.io.Serializable;

/**
 * 创建聊天室时各步页面填写的内容（在页面间传递）
 */
public class CreateRoomEntry implements Serializable {

    private String mName;
    private String mIntro;
    /** 聊天室主题 id */
    private String mTag;
    /** 加入权限，ChatRoomPolicy 的值 */
    private int mPolity;
    /** 封面图片的本地路径 */
    private String mCoverPath;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getIntro() {
        return mIntro;
    }

    public void setIntro(String intro) {
        mIntro = intro;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public int getPolity() {
        return mPolity;
    }

    public void setPolity(int polity) {
        mPolity = polity;
    }

    public String getCoverPath() {
        return mCoverPath;
    }

    public void setCoverPath(String coverPath) {
        mCoverPath = coverPath;
    }
}
