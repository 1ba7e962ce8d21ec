package com.nd.module_im.search_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.module_im.search_v2.pojo.SearchResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人页的头部入口（群组、组织...）：点击后打开对应的选择页，返回选中的联系人
 */
public interface ICheckContactHeader extends Serializable {

    String getTitle(Context context);

    /**
     * @param selected 当前已选中的联系人
     */
    void onClick(Activity activity, int requestCode, ArrayList<SearchResult> selected);

    /**
     * @return 入口选择页返回(RESULT_OK)的联系人，没有时为空列表
     */
    List<SearchResult> getResult(Intent data);
}
