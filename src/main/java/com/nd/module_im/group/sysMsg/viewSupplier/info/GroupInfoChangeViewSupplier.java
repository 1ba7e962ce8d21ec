/*
 * Turns a group-info-changed system message into text naming who made the change and listing the
 * group's id, name, introduction, notice and join policy. getContentObservable feeds the stored
 * context and JSON to getContentObservable_groupInfoChange. That method looks up the operator's
 * group nickname and maps it to a pair of the name's resolved flag and the text.
 */
package com.nd.module_im.group.sysMsg.viewSupplier.info;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.im.contactscache.NameValue;
import com.nd.module_im.R;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 群信息-群组资料变更。
 */
public class GroupInfoChangeViewSupplier extends BaseSysMsgViewSupplier {

    public GroupInfoChangeViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View view) {
        super(context, systemMessage, view);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return getContentObservable_groupInfoChange(mContext, mJSONObject);
    }

    /**
     * 获取一条群组消息，该群组资料变更（名称、群公告、群介绍、群通知、加入方式）。
     *
     * @param context     Context.
     * @param jsonContent 系统消息内容。
     * @return 元组，返回操作者名称是否已获取，以及具体内容。
     */
    private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupInfoChange(final Context context, JSONObject jsonContent) {

        // 前置判断
        JSONObject info = jsonContent.optJSONObject("info");
        // Without an info object the method returns null instead of an Observable.
        if (info == null) {
            return null;
        }

        // The operator is read from the top level, while every group field comes from info.
        // optString and optInt give empty text or 0 for missing keys.
        String operator = jsonContent.optString("operator");
        final String gid = info.optString("gid");
        final String notice = info.optString("notice");
        final String introduction = info.optString("introduction");
        final String gname = info.optString("gname");
        final int perm = info.optInt("request_policy");

        return GroupMemberNickHelperProxy.getGroupMemberNameValueObs(gid, operator).map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
            @Override
            public Pair<Boolean, CharSequence> call(NameValue operatorNameValue) {
                String operatorName = operatorNameValue.second.toString();

                // 不管是谁修改的都显示该句话。
                if (perm > 0 && perm < 4) {
                    String[] jionPolicies = context.getResources().getStringArray(R.array.im_chat_group_join_policy);
                    return Pair.create(operatorNameValue.first,
                            context.getString(R.string.im_chat_group_info_changed_detail, operatorName, gid, gname, introduction, notice,
                                    jionPolicies[perm - 1]));
                } else {
                    return Pair.create(operatorNameValue.first,
                            context.getString(R.string.im_chat_group_info_changed_detail, operatorName, gid, gname, introduction, notice, perm));
                }
            }
        });
    }
}
