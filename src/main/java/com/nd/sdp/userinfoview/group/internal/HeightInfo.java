/*
 * Holds the results of a height calculation: total height, line count, and the y offsets of the
 * avatar and of the user-info rows, which LayoutPresenter reads as its layout origins.
 */
package com.nd.sdp.userinfoview.group.internal;

/**
 * Describe:对计算后的高度数据进行封装
 */
public class HeightInfo {
    private int mHeight;
    private int mLineCount;
    private int mAvatarY;
    private int mUserInfoY;

    /**
     * Sets the height and line count together and leaves both y offsets unchanged.
     */
    public void setHeightLineCount(int height, int lineCount) {
        mHeight = height;
        mLineCount = lineCount;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getLineCount() {
        return mLineCount;
    }

    public void setLineCount(int lineCount) {
        mLineCount = lineCount;
    }

    public int getAvatarY() {
        return mAvatarY;
    }

    public void setAvatarY(int avatarY) {
        mAvatarY = avatarY;
    }

    public int getUserInfoY() {
        return mUserInfoY;
    }

    public void setUserInfoY(int userInfoY) {
        mUserInfoY = userInfoY;
    }
}
