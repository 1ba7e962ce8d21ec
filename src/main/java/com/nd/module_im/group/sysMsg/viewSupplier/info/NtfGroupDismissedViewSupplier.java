/*
 * Produces the text for a group-dismissed system message from the group id and name in its info
 * object. No name lookup is made, so the resolved flag is always true.
 */
package com.nd.module_im.group.sysMsg.viewSupplier.info;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;

/**
 * 群信息-群组解散。
 */
public class NtfGroupDismissedViewSupplier extends BaseSysMsgViewSupplier {

    public NtfGroupDismissedViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View view) {
        super(context, systemMessage, view);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return getContentObservable_groupDismissed(mContext, mJSONObject);
    }

    /**
     * 获取一条群组消息，该群组被解散。
     *
     * @param context     Context.
     * @param jsonContent 系统消息内容。
     * @return 元组，first 固定为 true，second 为该条消息对应的显示内容。
     */
    private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupDismissed(Context context, JSONObject jsonContent) {
        JSONObject info = jsonContent.optJSONObject("info");
        // A missing info object, or an empty info.gid, yields null rather than an Observable.
        if (info == null) {
            return null;
        }

        // 前置判断
        String gid = info.optString("gid");
        if (TextUtils.isEmpty(gid)) {
            return null;
        }

        String gname = info.optString("gname");
        // An empty group name falls back to the group id, e.g. gid "1001" with no gname shows
        // "1001".
        if (TextUtils.isEmpty(gname)) {
            gname = gid;
        }

        // Observable.just emits this single pair and completes.
        return Observable.just(Pair.create(true, context.getString(R.string.im_chat_group_dimissed, gname)));
    }
}
