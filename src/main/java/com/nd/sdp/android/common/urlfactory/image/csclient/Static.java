package com.nd.sdp.android.common.urlfactory.image.csclient;

import android.text.TextUtils;

import com.nd.sdp.android.common.urlfactory.image.Utils;

import java.util.UUID;

/**
 * @hide
 * 静态资源的下载Url
 */
public final class Static {

    /**
     * 路径
     */
    protected String path;

    /**
     * 下载的Session
     */
    protected UUID session;

    /**
     * 尺寸
     */
    private int size;

    /**
     * 类型
     */
    private String ext = Utils.ext();

    /**
     * 服务名称
     */
    private String serviceName;

    private final ICSClient mCSClient;

    /**
     * 构造函数
     *
     * @param serviceName 服务名称
     */
    Static(String serviceName) {
        this.serviceName = serviceName;
        this.mCSClient = new CSClientImpl();
    }

    /**
     * 图片路径
     *
     * @param path 图片路径
     * @return 绑定参数
     */
    public Static path(String path) {
        this.path = path;
        return this;
    }

    /**
     * 下载的凭证
     *
     * @param session 用户Session
     * @return 绑定参数
     */
    public Static session(UUID session) {
        this.session = session;
        return this;
    }

    /**
     * 设置大小的尺寸
     *
     * @param width 加载控件的宽度
     * @return 绑定参数
     */
    public Static size(int width) {
        // The width is bucketed through Utils. If it is unset, size is 0.
        this.size = Utils.getSizeFromWidth(width).getSize();
        return this;
    }

    /**
     * 图片格式
     *
     * @param ext 图片格式后缀
     * @return 绑定参数
     */
    public Static ext(String ext) {
        this.ext = ext;
        return this;
    }

    /**
     * 获取Url
     *
     * @return 获取图片的Url
     */
    public String url() {
        // Only a path is accepted here; there is no dentryId alternative. A null or empty path
        // throws.
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("Path can not be null");
        }
        try {
            // The session may be null, in which case no IGetSession is passed.
            return mCSClient.staticUrl(serviceName, path, session, size, ext);
        } catch (Exception e) {
            // The cause is kept when the exception is rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
    }
}
