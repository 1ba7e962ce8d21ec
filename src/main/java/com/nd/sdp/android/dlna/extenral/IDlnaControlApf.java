/*
 * Contract for the screen-casting controller that DlnaUseManager loads by reflection: callers pass
 * settings through a DlnaParamsBuilder, open the control or device screens with a Context, read
 * back state, URL and JSON business parameters, and can force casting to end.
 */
package com.nd.sdp.android.dlna.extenral;

import android.content.Context;

import com.nd.sdp.android.dlna.extenral.inter.DlnaControlState;
import com.nd.sdp.android.dlna.extenral.inter.DlnaParamsBuilder;
import com.nd.sdp.android.dlna.extenral.inter.IFloatViewOperateListener;

public interface IDlnaControlApf {
    //唤起投屏界面
    public void startControlActivity(Context context);
    //唤起设备列表
    public void startDeviceActivity(Context context);
    //获取投屏状态
    public DlnaControlState getDlnaState();
    //获取扩展业务参数（json）
    public String getDlnaBusinessParam();
    //获取当前视频链接
    public String getDlnaUrl();
    //获取浮窗监听器
    public IFloatViewOperateListener getFloatViewOperateListener();
    //设置投屏参数
    public void setDlnaParams(DlnaParamsBuilder paramsBuilder);
    //强制退出投屏
    public void exitScreen();
}
