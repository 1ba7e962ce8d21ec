/*
 * Routes shared file data to a chosen target. Each of the three entry points builds the same
 * extras through getImageBundle with REPOST_CONTENT_TYPE_FILE and the given data string. An item
 * click passes them to the search type's onClick, and a sub-item click opens SelectContactActivity
 * for that search type. The file assistant click opens a chat for a fixed contact id and finishes
 * the current activity.
 */
package com.nd.module_im.search_v2.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.ChatFragment_FileAssistant;
import com.nd.module_im.search_v2.activity.SelectContactActivity;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.type.ISearchType;
import com.nd.sdp.android.common.res.StyleUtils;

/**
 * 分享列表项文件转发实现类
 */
public class SystemShareFileType implements ISystemShareType {

    @Override
    public void onItemClick(View view, SearchResult searchResult, ISearchType searchType, String intentData) {
        searchType.onClick(view, searchResult, getImageBundle(view.getContext(), ChatFragment.REPOST_CONTENT_TYPE_FILE, intentData, searchType));
    }

    @Override
    public void onSubItemClick(Context mContext, ISearchType searchType, String intentData) {
        // The context may be a theme wrapper, so it is unwrapped to the Activity that starts the
        // sub-type screen.
        Activity fromActivity = StyleUtils.contextThemeWrapperToActivity(mContext);
        Bundle extras = getImageBundle(mContext, ChatFragment.REPOST_CONTENT_TYPE_FILE, intentData, searchType);

        SelectContactActivity.startSubtype(fromActivity, extras, searchType);
    }

    @Override
    public void onFileAssistantClick(Activity mContext, ISearchType searchType, String intentData) {
        // The chat target is a fixed literal id, not taken from any search result.
        Intent intent = ActivityUtil.getChatIntent(mContext,
                "281474976720003", null, null,
                ChatFragment_FileAssistant.class);
        intent.putExtras(getImageBundle(mContext, ChatFragment.REPOST_CONTENT_TYPE_FILE, intentData, searchType));
        mContext.startActivity(intent);
        // Finishing removes the share screen, so back from the chat does not return to it.
        mContext.finish();
    }

    //文件转发数据bundle
    private Bundle getImageBundle(Context context, String repostContentType, String intentData, ISearchType type) {
        Bundle extras = new Bundle();
        extras.putString("repost_content_type", repostContentType);
        extras.putString("repost_data", intentData);
        extras.putInt("repost_type", 1);
        extras.putSerializable("search_type", type);
        extras.putString("title", context.getString(R.string.im_chat_forward));
        extras.putSerializable("sub_search_type", type);

        return extras;
    }
}
