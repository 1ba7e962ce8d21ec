/*
 * Builds a download URL for the original image. It uses the same dentry-or-path choice as Down,
 * but always passes size 0 and a null ext, and offers no setters for either. Client failures are
 * wrapped in IllegalArgumentException.
 */
package com.nd.sdp.android.common.urlfactory.image.csclient;

import android.text.TextUtils;

import java.util.UUID;

/**
 * @hide
 * 下载原始的图片地址
 */
public final class DownOriginal {

    /**
     * 图片ID
     */
    private String dentryId;

    /**
     * 路径
     */
    private String path;

    /**
     * 用户Session
     */
    private UUID session;

    /**
     * 服务名称
     */
    private String serviceName;

    /**
     * A per-builder CSClientImpl, created in the constructor. It is the only path by which url()
     * reaches CSClient.
     */
    private final ICSClient mIcsManager;

    /**
     * 构造
     *
     * @param serviceName 服务名称
     */
    DownOriginal(String serviceName) {
        this.serviceName = serviceName;
        this.mIcsManager = new CSClientImpl();
    }

    /**
     * 图片ID
     *
     * @param dentryId 图片ID
     * @return 绑定参数
     */
    public DownOriginal dentryId(String dentryId) {
        this.dentryId = dentryId;
        return this;
    }

    /**
     * Session
     *
     * @param session 用户Session
     * @return 绑定参数
     */
    public DownOriginal session(UUID session) {
        this.session = session;
        return this;
    }

    /**
     * 图片路径
     *
     * @param path 图片路径
     * @return 绑定参数
     */
    public DownOriginal path(String path) {
        this.path = path;
        return this;
    }

    /**
     * 获取原始图片的Url
     *
     * @return 地址
     */
    public String url() {
        // Fails fast before any client call when both identifiers are null or empty.
        if (TextUtils.isEmpty(dentryId) && TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("Dentry and Path can not both null");
        }
        try {
            if (!TextUtils.isEmpty(dentryId)) {
                // dentryId wins if both are set. serviceName travels in the fileName argument, and
                // size 0 with a null ext replaces the sizing used by Down.
                return mIcsManager.clientDownloadUrlByDentry(dentryId, session, 0, serviceName, null);
            } else {
                return mIcsManager.clientDownloadUrlByPath(path, session, 0, serviceName, null);
            }
        } catch (Exception e) {
            // The cause is kept so the underlying client error remains visible to callers.
            throw new IllegalArgumentException(e);
        }
    }
}
