package com.nd.sdp.android.common.ui.avatar.urlfactory;

/**
 * 头像地址工厂
 */
public interface UrlFactory {

    /**
     * @param id   头像所属对象的id（如用户uid）
     * @param size 期望的尺寸，px
     * @return 头像地址
     */
    String getUrl(String id, int size);

    /**
     * @return 工厂标识，作为 ImageView 的 tag 判断是否需要重新加载
     */
    String getId();
}
