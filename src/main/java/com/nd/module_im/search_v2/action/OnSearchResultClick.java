package com.nd.module_im.search_v2.action;

import android.os.Bundle;
import android.view.View;

import com.nd.module_im.search_v2.pojo.SearchResult;

/**
 * 搜索结果点击处理，按Class传递，点击时新建实例，须有无参构造
 */
public interface OnSearchResultClick<T extends SearchResult> {

    void onClick(View view, T result, Bundle resultTypeData);
}
