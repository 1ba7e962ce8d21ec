/*
 * A plain holder for one gift event used by gift animations: sender, gift count, name, icon
 * reference and price. It also carries combo state that callers change while the animation runs,
 * namely whether the combo animation has finished and when the event was last updated.
 * getGitIconPath turns the stored icon reference into a download URL through CsManager.
 */
package com.torsavio.chatroom.impl.liverewardgift;

import com.nd.smartcan.content.CsManager;

public class AnimMessage {
    private String userId;// 送礼人id
    private long giftNum;// 礼物数量
    private String giftName;// 礼物名称
    private String gitIcon;// 礼物视图路径
    /**
     * This is false and updateTime is 0 until callers set them, because the constructor leaves
     * both unset.
     */
    private boolean isComboAnimationOver;// 连击动画是否结束
    private long updateTime;// 最后一次更新时间
    private double giftPrice;// 礼物价格

    public AnimMessage(String userId, long giftNum, String giftName, String gitIcon, double giftPrice) {
        this.userId = userId;
        this.giftNum = giftNum;
        this.giftName = giftName;
        this.gitIcon = gitIcon;
        this.giftPrice = giftPrice;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getGiftNum() {
        return giftNum;
    }

    /**
     * The setter takes an int and widens it into the long field, so counts above the int range
     * cannot be set through it.
     */
    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public boolean isComboAnimationOver() {
        return isComboAnimationOver;
    }

    public void setComboAnimationOver(boolean comboAnimationOver) {
        isComboAnimationOver = comboAnimationOver;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getGitIcon() {
        return gitIcon;
    }

    public void setGitIcon(String gitIcon) {
        this.gitIcon = gitIcon;
    }

    /**
     * The URL is computed again on each call, for size 320 and type JPG, and is not stored.
     * gitIcon itself stays the raw reference passed in.
     */
    public String getGitIconPath() {
        return CsManager.getDownCsUrlByRangeDen(gitIcon, CsManager.CS_FILE_SIZE.SIZE_320, CsManager.CS_FILE_TYPE.JPG);
    }
}
