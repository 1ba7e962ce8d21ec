package com.nd.sdp.android.interfloatview.enums;

/**
 * 显示模式，定义float的展示范围
 */
public enum ShowPattern {
    //只在显示这个界面的时候，创建
    CURRENT_ACTIVITY,
    //在应用在前台运行的时候，显示
    FOREGROUND,
    //在应用在后台运行的时候，显示
    BACKGROUND,
    //在应用所有布局都可以显示
    ALL_TIME
}
