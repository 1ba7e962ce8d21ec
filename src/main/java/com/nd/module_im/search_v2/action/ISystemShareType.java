package com.nd.module_im.search_v2.action;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.type.ISearchType;

/**
 * 系统分享进来的内容（文件、图片）在选择联系人列表中的转发方式
 */
public interface ISystemShareType {

    /**
     * 点击了搜索结果项
     */
    void onItemClick(View view, SearchResult searchResult, ISearchType searchType, String intentData);

    /**
     * 点击了子类型入口（如"群"），打开该类型的列表
     */
    void onSubItemClick(Context context, ISearchType searchType, String intentData);

    /**
     * 点击了文件助手
     */
    void onFileAssistantClick(Activity activity, ISearchType searchType, String intentData);
}
