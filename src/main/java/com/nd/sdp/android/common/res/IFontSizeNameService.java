package com.nd.sdp.android.common.res;

/**
 * 字号档位的显示名称，由使用方通过服务加载器提供；为空时使用 sdp-common 自带的名称
 */
public interface IFontSizeNameService {

    String[] getNameArr();
}
