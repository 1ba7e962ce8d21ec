package com.nd.uc.auth2.gridpasswordview;

/**
 * 密码框的样式，明文、圆点等
 */
public enum PasswordType {
    /**
     * Constant order fixes ordinal() and values(); keep it when adding styles.
     */
    NUMBER, // 纯数字密码输入框
    TEXT, // 不可见密码输入框
    TEXTVISIBLE, // 可见密码输入框
    TEXTWEB // 网页密码输入框
}
