package com.nd.module_im.search_v2.activity;

import android.content.Context;

import com.nd.module_im.R;

/**
 * 头部入口：我的群组
 */
public class CheckContactHeader_MyGroup extends CheckContactHeader_Group {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.im_chat_my_groups);
    }
}
