package com.nd.android.socialshare.sdk.bean;

import android.content.Context;

import com.nd.android.socialshare.sdk.controller.impl.SocialService;
import com.nd.android.socialshare.sdk.media.BaseShareContent;
import com.nd.android.socialshare.sdk.media.UMediaObject;
import com.nd.android.socialshare.sdk.utils.StatisticsDataUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 社会化分享的实体：分享的文字、媒体（通用的与各平台的）、初始化状态和附加数据。
 * 以 key + 请求类型 为描述符，保存在 SocialService.sSocializeEntityMap 中。
 */
public class SocializeEntity {

    /** 描述符：key + 请求类型 */
    public final String mDescriptor;
    public final String mEntityKey;
    private final RequestType mRequestType;

    private String mShareContent = "";
    private UMediaObject mMedia;
    /** 各平台定制的分享内容（如 SinaShareContent） */
    private final Map<SHARE_MEDIA, UMediaObject> mPlatformMedia = new HashMap<SHARE_MEDIA, UMediaObject>();
    private UMShareMsg mShareMsg;
    private ShareType mShareType = ShareType.NORMAL;
    private SocializeConfig mEntityConfig;
    private boolean mFireCallback;
    private boolean mInitialized;
    private final Map<String, String> mExtras = new HashMap<String, String>();

    public SocializeEntity(String key, RequestType type) {
        mEntityKey = key;
        mRequestType = type;
        mDescriptor = key + type.toString();
        SocialService.sSocializeEntityMap.put(mDescriptor, this);
    }

    public RequestType getRequestType() {
        return mRequestType;
    }

    public String getShareContent() {
        return mShareContent;
    }

    public void setShareContent(String content) {
        mShareContent = content;
    }

    /**
     * Platform content (a BaseShareContent made for one platform) is kept for that platform and also
     * becomes the entity's media; its text becomes the entity's text. Null clears the media.
     */
    public void setMedia(UMediaObject media) {
        mMedia = media;
        if (media instanceof BaseShareContent) {
            BaseShareContent content = (BaseShareContent) media;
            if (content.getTargetPlatform() != null) {
                mPlatformMedia.put(content.getTargetPlatform(), content);
            }
            if (content.getShareContent() != null) {
                mShareContent = content.getShareContent();
            }
        }
    }

    public UMediaObject getMedia() {
        return mMedia;
    }

    /**
     * 获取某平台定制的分享内容，没有时为 null
     */
    public UMediaObject getMedia(SHARE_MEDIA platform) {
        return mPlatformMedia.get(platform);
    }

    public UMShareMsg getShareMsg() {
        return mShareMsg;
    }

    public void setShareMsg(UMShareMsg shareMsg) {
        mShareMsg = shareMsg;
    }

    public ShareType getShareType() {
        return mShareType;
    }

    public void setShareType(ShareType shareType) {
        mShareType = shareType;
    }

    /**
     * 实体自己的配置，没有时使用全局配置
     */
    public SocializeConfig getEntityConfig() {
        return mEntityConfig;
    }

    public void setEntityConfig(SocializeConfig config) {
        mEntityConfig = config;
    }

    public boolean isFireCallback() {
        return mFireCallback;
    }

    public void setFireCallback(boolean fireCallback) {
        mFireCallback = fireCallback;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public void setInitialized(boolean initialized) {
        mInitialized = initialized;
    }

    public void putExtra(String key, String value) {
        mExtras.put(key, value);
    }

    public String getExtra(String key) {
        return mExtras.get(key);
    }

    /**
     * 记录一次操作的统计数据（平台、操作类型）
     */
    public void addStatisticsData(Context context, SHARE_MEDIA platform, int type) {
        StatisticsDataUtils.addStatisticsData(context, platform, type);
    }

    /**
     * 记录授权结果：1 成功，0 失败或取消
     */
    public void addOauthData(Context context, SHARE_MEDIA platform, int result) {
        StatisticsDataUtils.addStatisticsData(context, platform, result == 1 ? StatisticsDataUtils.OAUTH_SUCCESS : StatisticsDataUtils.OAUTH_FAIL);
    }
}
