package com.nd.sdp.android.common.ui.gallery.pagerloader.plugin;

import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;

/**
 * Loader 插件：对 Loader 追加配置（如手势、类型），返回继续链式调用的 Loader
 */
public interface LoaderPlugin {

    Loader apply(Loader loader);
}
