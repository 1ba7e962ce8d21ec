/*
 * Builds a download URL for a sized image through a fluent chain in which each setter stores one
 * field and returns this. url() then asks its own CSClientImpl for a dentry-based or path-based
 * URL. Size stays 0 until size() is called, and ext starts from Utils.ext(). Any failure from the
 * client surfaces as IllegalArgumentException.
 */
package com.nd.sdp.android.common.urlfactory.image.csclient;

import android.text.TextUtils;

import com.nd.sdp.android.common.urlfactory.image.Utils;

import java.util.UUID;

/**
 * @hide
 * 绑定内容服务Url,提供使用ICS的接口下载照片的Url
 */
public final class Down {

    /**
     * 图片ID
     */
    private String dentryId;

    /**
     * 图片路径
     */
    private String path;

    /**
     * 用户Session下载
     */
    private UUID session;

    /**
     * 图片尺寸
     */
    private int size;

    /**
     * 图片类型
     */
    private String ext = Utils.ext();

    /**
     * 服务名称
     */
    private String serviceName;

    /**
     * Each builder creates its own client in the constructor. CSClientImpl holds no fields, so
     * nothing is shared between builders.
     */
    private final ICSClient mIcsManager;

    Down(String serviceName) {
        this.serviceName = serviceName;
        this.mIcsManager = new CSClientImpl();
    }

    /**
     * 设置图片大小尺寸参数
     *
     * @param width 加载控件宽度
     * @return 绑定参数
     */
    public Down size(int width) {
        // Stores the size value of the bucket Utils picks for the control width, not the width
        // itself.
        this.size = Utils.getSizeFromWidth(width).getSize();
        return this;
    }

    /**
     * 图片格式
     *
     * @param ext 图片格式
     * @return 绑定参数
     */
    public Down ext(String ext) {
        this.ext = ext;
        return this;
    }

    /**
     * 图片ID
     *
     * @param dentryId 图片ID
     * @return 绑定参数
     */
    public Down dentryId(String dentryId) {
        this.dentryId = dentryId;
        return this;
    }

    /**
     * 图片地址
     *
     * @param path 图片地址
     * @return 绑定参数
     */
    public Down path(String path) {
        this.path = path;
        return this;
    }

    /**
     * Session
     *
     * @param session 用户凭证
     * @return 绑定参数
     */
    public Down session(UUID session) {
        this.session = session;
        return this;
    }

    /**
     * 获取图片的Url
     *
     * @return 地址
     */
    public String url() {
        // TextUtils.isEmpty treats null and "" alike, so at least one of dentryId or path must be
        // non-empty.
        if (TextUtils.isEmpty(dentryId) && TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("Dentry and Path can not both null");
        }
        try {
            // dentryId takes precedence when both are set, and path is used only when dentryId is
            // empty.
            if (!TextUtils.isEmpty(dentryId)) {
                return mIcsManager.clientDownloadUrlByDentry(dentryId, session, size, serviceName, ext);
            } else {
                return mIcsManager.clientDownloadUrlByPath(path, session, size, serviceName, ext);
            }
        } catch (Exception e) {
            // Checked exceptions from the client are rethrown unchecked, with the original
            // exception kept as the cause.
            throw new IllegalArgumentException(e);
        }
    }

}
