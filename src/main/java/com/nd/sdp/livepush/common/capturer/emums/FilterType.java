package com.nd.sdp.livepush.common.capturer.emums;

/**
 * None is declared first, so it has ordinal zero.
 */
public enum FilterType {

    None,//无
    Beauty //美颜
}
