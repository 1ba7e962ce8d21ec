package com.nd.sdp.live.impl.play.widget.remindview;

/**
 * Shared by the live and replay prompt layouts. Each handles only its own subset of these values,
 * and values it does not handle show no prompt.
 */
public enum Style {
    NONE,//无
    LIVE_PRE,//直播预告
      PLAY, //播放中
    LOAD_FAIL, //加载失败
    PLAY_FAIL,//播放失败
    LIVE_CLOSED, //直播结束
    LIVE_PAUSE,//直播暂停
    LIVE_LOADING,//加载中
    NET_IS_MOBILE,//移动网提示
    SWITCH_LINE,//线路切换中
    REPLAY_PAUSE,
    REPLAY_CLOSED,
    LIVE_LOADING_IN_ZHUBO,//主播端加载中
    LOADING,// 加载中
    NO_NETWORK,// 没有网络
    SWITCH_VIDEO,// 切换视频
    PAUSE,
    FINISH,// 播放结束
    PRE_NOTICE//预告
}
