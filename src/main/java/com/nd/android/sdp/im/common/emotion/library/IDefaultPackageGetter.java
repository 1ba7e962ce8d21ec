package com.nd.android.sdp.im.common.emotion.library;

import java.util.List;

/**
 * 默认表情包：用户下载的表情包中，这些包排在其他下载包之前
 */
public interface IDefaultPackageGetter {

    List<String> getDefaultPackageIds();
}
