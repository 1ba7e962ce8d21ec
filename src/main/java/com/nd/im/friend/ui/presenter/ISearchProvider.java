package com.nd.im.friend.ui.presenter;

import java.util.List;

/**
 * 搜索结果provider
 */
public interface ISearchProvider {

    /**
     * 搜索
     */
    List<SearchResult> search(String s) throws Exception;
}
