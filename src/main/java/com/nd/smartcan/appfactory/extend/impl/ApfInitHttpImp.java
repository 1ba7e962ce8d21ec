package com.nd.smartcan.appfactory.extend.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IApfInitHttp;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.BeforeSendHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;

/**
 * 应用http请求的初始化：请求头 sdp-pkg-id 带上配置中的应用包id（pkgid）
 */
public class ApfInitHttpImp implements IApfInitHttp {

    private volatile String mPkgId = "";

    @Override
    public void initialPkgId() {
        mPkgId = Uri.encode(AppFactory.instance().getEnvironment(ProtocolConstant.PKG_ID, ""));
    }

    @Override
    public void initialSDPHeader() {
        SecurityDelegate.getInstance().addBeforeSendHandler(new BeforeSendHandler() {
            @Override
            public void handle(IRequestDelegate delegate) throws ResourceException {
                if (delegate != null && !TextUtils.isEmpty(mPkgId)) {
                    delegate.setRequestHead(ProtocolConstant.SDP_PKG_ID, mPkgId);
                }
            }
        });
    }
}
