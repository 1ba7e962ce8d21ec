package com.nd.module_popup.util;

/**
 * 弹窗模块的公共常量
 */
public interface Constants {
}
