package com.nd.sdp.android.common.search_widget.provider;

import java.util.Iterator;

/**
 * 插件中的搜索源：由插件自己的 ClassLoader 加载
 */
public interface IPluginSearchProvider {

    Iterator<ISearchProvider> iterator(ClassLoader classLoader);
}
