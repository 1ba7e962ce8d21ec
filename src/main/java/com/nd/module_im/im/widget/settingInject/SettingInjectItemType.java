package com.nd.module_im.im.widget.settingInject;

/**
 * 设置注入项类型常量
 */
public class SettingInjectItemType {

    /**
     * 只有一项label
     */
    public static final int ONE_LABEL = 0;

    /**
     * 有两项label
     */
    public static final int TWO_LABEL = 1;
    /**
     * switch开关
     */
    public static final int SWITCH_COMPAT = 2;
}
