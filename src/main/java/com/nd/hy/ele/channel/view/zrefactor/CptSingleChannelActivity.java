/*
 * Builds the launch Intent for a single-channel screen whose only content is the fragment from
 * onCreateFragment. Both start overloads pack their arguments into a Bundle under fixed string
 * keys for the fragment side to read back. The full overload passes title, library, mode, sort,
 * tag, back-button and style values, while the short one sets only the channel id and two fixed
 * flags.
 */
package com.nd.hy.ele.channel.view.zrefactor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.base.BaseSingleFragmentActivity;

public class CptSingleChannelActivity extends BaseSingleFragmentActivity<CptChannelFragmet> {


    @Override
    protected CptChannelFragmet onCreateFragment() {
        return CptChannelFragmet.newInstance(true);
    }



    /**
     *
     * @param context
     * @param title ：资源库频道标题
     * @param channelId：资源库频道id
     * @param libraryId：资源库id
     * @param resourceMode：是否查看单个资源 ，true-查看单个频道，false-查看Module对象集合
     * @param toolbar： 是否需要标题栏
     * @param showBackBtn ：是否显示返回按钮，(false,true)
     * @param sortStatus 排序方式，解析为整数，无法解析时为-1
     * @param tagId 标签id
     * @param ui_type 界面风格
     */
    public static void start(Context context,
                             String title,
                             String channelId,
                             String libraryId,
                             boolean resourceMode,
                             boolean toolbar,
                             String showBackBtn,
                             String sortStatus,
                             String tagId,
                             String ui_type) {

        final Intent intent = new Intent(context, CptSingleChannelActivity.class);
        // A non-Activity context, such as an application context, has no task to join, so the
        // framework requires FLAG_ACTIVITY_NEW_TASK there and startActivity fails without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("title", title);
        bundle.putSerializable("channel_id", channelId);
        // Concatenating with "" stores the booleans as the strings "true" or "false", so readers
        // must fetch a String, not a boolean.
        bundle.putSerializable("toolbar", toolbar + "");
        bundle.putSerializable("library_id", libraryId);
        bundle.putSerializable("resourceMode", resourceMode + "");
        // A missing or non-numeric sortStatus becomes -1, and the result is stored boxed as an
        // Integer.
        bundle.putSerializable("key_sort_status", StringUtil.parseStringToInt(sortStatus,-1));
        // single_page is true from either overload.
        bundle.putSerializable("single_page", true);
        bundle.putSerializable("tag_id",tagId);
        bundle.putSerializable("show_back_btn",showBackBtn);
        bundle.putSerializable("ui_type",ui_type);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Only channel_id, single_page and toolbar (as the string "true") are set here, so title,
     * library_id, the sort key and the other keys are absent from the extras.
     */
    public static void start(Context context, String channelId) {
        final Intent intent = new Intent(context, CptSingleChannelActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("channel_id", channelId);
        bundle.putSerializable("single_page", true);
        bundle.putSerializable("toolbar", "true");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
