/*
 * Mutable holder for badge display settings, read back through IBadgeData getters. Every setter
 * stores its value as given, with no checks, and returns this so calls can be chained. Fields not
 * set keep their defaults: type "num", number -1, a null text, zero colours and false flags.
 */
package com.nd.sdp.android.common.ui.badge;

/**
 * 小红点的数据封装
 */
public class NdBadgeData implements IBadgeData {
    /**
     * setType stores any string; nothing here limits it to "num".
     */
    private String mType = "num";
    /**
     * Until setNumber runs, getNumber returns -1, which is distinct from an explicit 0.
     */
    private int mBadgeNum = -1;
    private String mBadgeText;
    private int mBgRedColor;
    private int mBgGrayColor;
    private boolean mBgGray;
    private boolean mIsDraggable;

    @Override
    public NdBadgeData setType(String type) {
        mType = type;
        return this;
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public NdBadgeData setNumber(int number) {
        mBadgeNum = number;
        return this;
    }

    @Override
    public int getNumber() {
        return mBadgeNum;
    }

    @Override
    public NdBadgeData setText(String text) {
        mBadgeText = text;
        return this;
    }

    @Override
    public String getText() {
        return mBadgeText;
    }

    @Override
    public NdBadgeData setBgRedColor(int color) {
        mBgRedColor = color;
        return this;
    }

    @Override
    public int getBgRedColor() {
        return mBgRedColor;
    }

    @Override
    public NdBadgeData setBgGrayColor(int color) {
        mBgGrayColor = color;
        return this;
    }

    @Override
    public int getBgGrayColor() {
        return mBgGrayColor;
    }

    /**
     * Only the flag is stored; the red and gray colours are kept separately and neither is changed
     * here.
     */
    @Override
    public NdBadgeData setBgGray(boolean isGrey) {
        mBgGray = isGrey;
        return this;
    }

    @Override
    public boolean isBgGray() {
        return mBgGray;
    }

    @Override
    public boolean isDraggable() {
        return mIsDraggable;
    }

    @Override
    public NdBadgeData setDraggable(boolean draggable) {
        mIsDraggable = draggable;
        return this;
    }
}
