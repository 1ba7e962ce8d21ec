package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb;

import java.util.List;

/**
 * 用户会话免打扰监听
 */
public interface OnUserNoDisturbChangeListener extends ICommonCallback{

    /**
     * 监听免打扰设置成功
     * 
     * @param result
     */
    void onChange(String cmdID, List<NoDisturb> result, String msg);

    /**
     * 监听免打扰设置失败
     * 
     * @param error
     */
    void onFail(String cmdID, List<NoDisturb> error);

}
