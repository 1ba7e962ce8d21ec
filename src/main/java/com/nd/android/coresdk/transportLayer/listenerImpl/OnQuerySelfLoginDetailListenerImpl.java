package com.nd.android.coresdk.transportLayer.listenerImpl;

import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.business.ip.LoginDetailInfo;
import com.nd.android.coresdk.business.ip.MultiLogin;
import com.nd.android.coresdk.business.ip.MultiLoginImpl;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.Platform;
import com.nd.sdp.im.imcore.callback.OnQuerySelfLoginDetailListener;
import com.nd.sdp.im.transportlayer.aidl.instream.LoginDetail;
import com.nd.sdp.im.transportlayer.aidl.instream.LoginedDeviceInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询自己登录详情回调实现类：转成LoginDetailInfo交给多端登录业务
 */
public class OnQuerySelfLoginDetailListenerImpl implements OnQuerySelfLoginDetailListener {

    /**
     * A null list (the query failed) is passed on as null.
     */
    @Override
    public void onResponse(List<LoginDetailItem> details) {
        List<LoginDetailInfo> infoList = null;
        if (details != null) {
            infoList = new ArrayList<>();
            for (LoginDetailItem item : details) {
                LoginDetailInfo info = new LoginDetailInfo();
                info.platform = Platform.getType(item.getPlatform());
                info.pointId = item.getPointId();
                LoginDetail detail = item.getLoginDetail();
                if (detail != null) {
                    info.loginTime = detail.getLoginTime();
                    info.loginAddress = detail.getLoginAddr();
                    LoginedDeviceInfo deviceInfo = detail.getDeviceInfo();
                    if (deviceInfo != null) {
                        info.deviceName = deviceInfo.getDeviceName();
                        info.version = deviceInfo.getVersion();
                    }
                }
                infoList.add(info);
            }
        }
        MultiLoginImpl multiLogin = (MultiLoginImpl) Instance.get(CoreBusinessManager.class).getBusiness(MultiLogin.class);
        multiLogin.onQuerySelfLoginInfoResult(infoList);
    }
}
