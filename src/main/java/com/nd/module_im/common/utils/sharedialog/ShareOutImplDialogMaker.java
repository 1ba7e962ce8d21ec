/*
 * Hands the share targets and message, synchronously, to whatever handles
 * event_ims_select_custom_view, and lets that handler take over the dialog. When the event returns
 * a result, build returns a builder whose custom view is an empty ShareDismissEmptyLayout.
 * ShareDialogBuilder.show recognises that view and does not display the dialog. A null result
 * returns null, so other makers are tried.
 */
package com.nd.module_im.common.utils.sharedialog;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分享到聊天窗口 dialog 创建器 -- 主要通过调用 event_ims_select_custom_view 自定义事件传入分享对象，
 * 基于当前位置作为 dialog 显示处理
 */

public class ShareOutImplDialogMaker implements IShareDialogMaker{
    @Override
    public MaterialDialog.Builder build(Context context, List<Pair<Integer, String>> shareList, String eventName,
                       JSONObject shareMessage) {
        MapScriptable params = new MapScriptable();

        JSONArray uidsArray = new JSONArray();
        JSONArray gidsArray = new JSONArray();

        // Pairs whose first value equals the GROUP type go into gids; all others go into uids.
        for (Pair<Integer, String> pair : shareList){
            if (pair.first == EntityGroupType.GROUP.getValue()){
                gidsArray.put(pair.second);
            } else {
                uidsArray.put(pair.second);
            }
        }
        // The id arrays are sent as JSON strings, while the message goes in as a one-element
        // JSONArray.
        params.put("uids", uidsArray.toString());
        params.put("gids", gidsArray.toString());

        JSONArray array = new JSONArray();

        array.put(shareMessage);
        params.put("message", array);
        MapScriptable[] shareResult =
                AppFactory.instance().triggerEventSync(context, "event_ims_select_custom_view", params);

        if (shareResult != null) {
            Logger.i("ShareOutImplDialogMaker", shareResult.toString());
            return new MaterialDialog.Builder(context)
                    .customView(new ShareDismissEmptyLayout(context), true);
        }

        return null;
    }

    /**
     * Empty marker view with no content of its own.
     */
    public class ShareDismissEmptyLayout extends LinearLayout {

        public ShareDismissEmptyLayout(Context context) {
            super(context);
        }
    }
}
