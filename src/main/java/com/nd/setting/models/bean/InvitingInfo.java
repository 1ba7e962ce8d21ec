/*
 * Holds the data of the recommend-and-share page: a title, content text, an icon id and a share
 * link. The nested Addition type is bound through Jackson annotations to the icon and url keys of
 * the view's addition JSON. IInvitingServiceImpl fills an instance through the chained setters,
 * each of which returns this, and the link is resolved only when it is read.
 */
package com.nd.setting.models.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.setting.utils.ActivityUtils2;

/**
 * 推荐及分享页面对应的数据模型
 * 
 */
public class InvitingInfo {

    /**
     * 对应ViewInfo中addition字段的JSON数据
     * 
     */
    public static class Addition {
        @JsonProperty("icon")
        private String icon;
        @JsonProperty("url")
        private String url;

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /** 推荐的内容描述，这里面可以扩展多行字 */
    private String content;
    /** 指定显示的图标 */
    private String iconId;
    /** 推荐的标题 */
    private String title;
    /**
     * 分享链接信息，这个链接是从服务器上获取的, 客户端调用 {@link #getUrl()} 获得
     */
    private String url;

    /**
     * 获取推荐的内容描述，这里面可以扩展多行字
     * 
     * @return 推荐的内容描述
     */
    public String getContent() {
        return content;
    }

    public String getIconId() {
        return iconId;
    }

    /**
     * 获取推荐的标题
     * 
     * @return 推荐的标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取分享链接，这个链接是从服务器上获取的
     * 
     * @return 分享链接
     */
    public String getUrl() {
        // The raw server value is stored as given and passed through ActivityUtils2.resolveUrl on
        // every call, so callers only ever see the resolved form; setUrl does no resolving.
        return ActivityUtils2.resolveUrl(url);
    }

    public InvitingInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public InvitingInfo setIconId(String iconId) {
        this.iconId = iconId;
        return this;
    }

    public InvitingInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public InvitingInfo setUrl(String url) {
        this.url = url;
        return this;
    }
}
