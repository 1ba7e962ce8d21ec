package com.nd.sdp.android.common.urlfactory.image.csclient;

import android.text.TextUtils;

import com.nd.sdp.android.common.urlfactory.image.Utils;

import java.util.UUID;

/**
 * @hide
 * 静态资源的下载Url
 */
public final class StaticOriginal {

    /**
     * 路径
     */
    protected String path;

    /**
     * 用户Session
     */
    protected UUID session;

    /**
     * 图片格式
     */
    private String ext = Utils.ext();

    /**
     * 服务名称
     */
    private String serviceName;

    private final ICSClient mCSClient;

    /**
     * 构造
     *
     * @param serviceName 服务器名称
     */
    StaticOriginal(String serviceName) {
        this.serviceName = serviceName;
        this.mCSClient = new CSClientImpl();
    }

    /**
     * 图片路径
     *
     * @param path 图片路径
     * @return 绑定参数
     */
    public StaticOriginal path(String path) {
        this.path = path;
        return this;
    }

    /**
     * 用户凭证
     *
     * @param session 用户凭证
     * @return 绑定参数
     */
    public StaticOriginal session(UUID session) {
        this.session = session;
        return this;
    }

    /**
     * 图片后缀名
     *
     * @param ext 后缀名
     * @return 绑定参数
     */
    public StaticOriginal ext(String ext) {
        this.ext = ext;
        return this;
    }

    /**
     * 获取Url
     *
     * @return 图片地址
     */
    public String url() {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("Path can not be null");
        }

        try {
            // Size is always 0. ext still defaults to Utils.ext(), whereas DownOriginal passes
            // null.
            return mCSClient.staticUrl(serviceName, path, session, 0, ext);
        } catch (Exception e) {
            // Only a fixed message is thrown; the underlying exception is not attached, unlike in
            // Static.
            throw new IllegalArgumentException("Generate Url Error");
        }
    }
}
