/*
 * Immutable Uploadable built from the constructor's arguments. Only the local path and the token
 * getter are required. The MD5, remote store name and service name are passed through as given.
 */
package com.nd.android.im.filecollection.sdk.transferer;

import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.IGetToken;

public class UploadEntity implements Uploadable {

    private IGetToken mTokenGetter = null;
    /**
     * The constructor always overwrites these "" defaults, so they hold null whenever null was
     * passed in.
     */
    private String mMd5 = "";
    private String mRemoteStoreName = "";
    private String mServiceName = "";
    private String mLocalPath = "";

    public UploadEntity(IGetToken pTokenGetter, String md5,
                        String pRemoteStoreName, String pServiceName,
                        String pLocalPath) {
        super();
        // A null or empty local path, or a null token getter, is rejected with
        // IllegalArgumentException. No other argument is checked.
        if (TextUtils.isEmpty(pLocalPath) || pTokenGetter == null) {
            throw new IllegalArgumentException("path or token getter can not be null");
        }
        mTokenGetter = pTokenGetter;
        mMd5 = md5;
        mRemoteStoreName = pRemoteStoreName;
        mServiceName = pServiceName;
        mLocalPath = pLocalPath;
    }

    /**
     * 获取标识符，可用于区分不同的需要上传的文件
     *
     * @return 对应的标签
     */
    @Override
    public String getTag() {
        // Every instance returns the same empty tag, so the tag cannot tell two entities apart.
        return "";
    }

    /**
     * 获取上传需要的Token获取方式
     *
     * @return Token的获取方式
     */
    @Override
    public IGetToken getTokenTaker() {
        return mTokenGetter;
    }

    /**
     * 获取上传文件的MD5
     *
     * @return md5
     */
    @Override
    public String getMd5() {
        return mMd5;
    }

    /**
     * 获取上传文件在远端的存储仓库名称
     *
     * @return 远端存储仓库的名称
     */
    @Override
    public String getRemoteStoreName() {
        return mRemoteStoreName;
    }

    /**
     * 获取当前服务的服务名称
     *
     * @return 服务名称
     */
    @Override
    public String getServiceName() {
        return mServiceName;
    }

    /**
     * 获取要上传的文件在本地的路径
     *
     * @return 本地路径
     */
    @Override
    public String getFileLocalPath() {
        return mLocalPath;
    }
}
