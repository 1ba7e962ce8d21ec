/*
 * Serializable value object that carries what is being shared (text, image sources, links,
 * business type and extra maps) from the caller to the share flow. The two constructors fill
 * different subsets of fields, and setters fill the rest; anything not set stays null, or false
 * for the flags. getTargetUrl is the only getter that replaces null, returning "" instead. For
 * serialization to succeed, the maps must hold serializable values, including the Object values in
 * optLocation.
 */
package com.nd.android.socialshare;

import java.io.Serializable;
import java.util.Map;

/**
 * 分享给第三方的内容对象
 */
public class ShareObject implements Serializable {

    /**
     * 分享的内容标题
     */
    private String title;

    /**
     * 分享包含的文字内容
     */
    private String content;

    /**
     * 分享包含的图片URL地址
     */
    private String imageUrl;
    /**
     * Only the ten-argument constructor or setDentryId sets this; the six-argument constructor
     * leaves it null.
     */
    private String dentryId;

    /**
     * 若微信分享类型不是Web时，且imageResId 未定用此
     */
    private String localPathImg;

    /**
     * 若微信分享类型不是Web时，且imageUrl未定义时用此
     */
    private Integer imageResId;

    /**
     * 被分享的内容链接URL地址
     */
    private String targetUrl;

    /**
     * 产品网站
     */
    private String appWebsiteUrl;

    /**
     * cmp url
     */
    private String cmpUrl;


    /**
     * 被分享的业务类型
     */
    private String shareBizType;

    /**
     * No setter exists, so this is fixed at construction and is null when the six-argument
     * constructor is used.
     */
    private Map<String, String> addition;

    /**
     * 是否跳过将短链接返回给cmp服务器
     */
    private boolean mShouldSkipShortUrlToCmp;

    /**
     * 是否只允许使用图片作为分享
     */
    private boolean imageOnlyPriority;

    /**
     * 可选的位置信息
     */
    private Map<String,Object> optLocation;

    /**
     * 额外的分享参数
     */
    private Map<String,String> shareExtraAddition;

    /**
     * 构造方法，用于分享文本和图片
     *
     * @param title
     * @param content
     * @param imageUrl
     * @param dentryId
     * @param imageResId 本地图片ID，若微信分享类型不是Web时，且imageUrl未定义时用此
     * @param targetUrl
     * @param appWebsiteUrl 产品网站地址
     * @param shareBizType 被分享的业务类型
     * @param addition 分享的其他限制条件, 例如，透传参数等
     */

    public ShareObject(String title, String content, String imageUrl, String dentryId, Integer imageResId, String targetUrl, String cmpUrl, String appWebsiteUrl, String shareBizType,  Map<String, String> addition) {
        // Argument order here is imageUrl, dentryId, imageResId, targetUrl, cmpUrl, appWebsiteUrl.
        // The other constructor puts targetUrl before imageUrl, so swapping the two constructors
        // silently swaps those values.
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.dentryId = dentryId;
        this.imageResId = imageResId;
        this.targetUrl = targetUrl;
        this.cmpUrl = cmpUrl;
        this.appWebsiteUrl = appWebsiteUrl;
        this.shareBizType = shareBizType;
        this.addition = addition;
    }

    /**
     * 构造方法，用于分享文本和图片
     *
     * @param title
     * @param content
     * @param imageUrl
     * @param imageResId 若微信分享类型不是Web时，且imageUrl未定义时用此
     * @param targetUrl
     */
    public ShareObject(String title, String content, String targetUrl, String imageUrl, Integer imageResId, String appWebsiteUrl) {
        // Leaves dentryId, cmpUrl, shareBizType, addition, localPathImg and the optional maps
        // null, and both flags false.
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
        this.imageResId = imageResId;
        this.appWebsiteUrl = appWebsiteUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTargetUrl() {
        // A null target URL comes back as "", so callers can use it in string operations without a
        // null check; the other getters may return null.
        return targetUrl == null ? "" : targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Boxed so that null can mean no local image resource was given.
     */
    public Integer getImageResId() {
        return imageResId;
    }

    public void setImageResId(Integer imageResId) {
        this.imageResId = imageResId;
    }

    public String getAppWebsiteUrl() {
        return appWebsiteUrl;
    }

    public void setAppWebsiteUrl(String appWebsiteUrl) {
        this.appWebsiteUrl = appWebsiteUrl;
    }

    public String getCmpUrl() {
        return cmpUrl;
    }

    public void setCmpUrl(String cmpUrl) {
        this.cmpUrl = cmpUrl;
    }

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getShareBizType() {
        return shareBizType;
    }

    public void setShareBizType(String shareBizType) {
        this.shareBizType = shareBizType;
    }

    public String getLocalPathImg() {
        return localPathImg;
    }

    public void setLocalPathImg(String localPathImg) {
        this.localPathImg = localPathImg;
    }

    public Map<String, String> getAddition() {
        return addition;
    }

    /**
     * False unless set, in which case the short link is still reported to the cmp server.
     */
    public boolean isShouldSkipShortUrlToCmp() {
        return mShouldSkipShortUrlToCmp;
    }

    public void setShouldSkipShortUrlToCmp(boolean mShouldSkipShortUrlToCmp) {
        this.mShouldSkipShortUrlToCmp = mShouldSkipShortUrlToCmp;
    }

    public boolean isImageOnlyPriority() {
        return imageOnlyPriority;
    }

    public void setImageOnlyPriority(boolean imageOnlyPriority) {
        this.imageOnlyPriority = imageOnlyPriority;
    }

    /**
     * The values are plain Objects, so every one must be Serializable or serializing this object
     * fails.
     */
    public Map<String,Object> getOptLocation() {
        return optLocation;
    }

    public void setOptLocation(Map<String,Object> optLocation) {
        this.optLocation = optLocation;
    }

    public Map<String, String> getShareExtraAddition() {
        return shareExtraAddition;
    }

    public void setShareExtraAddition(Map<String, String> shareExtraAddition) {
        this.shareExtraAddition = shareExtraAddition;
    }

}
