/*
 * Builds the text for a member-left system message, covering both leaving and removal, from the
 * operator's display name. getActualContentObservable passes the stored context and JSON to
 * getContentObservable_groupMemberExited. That method picks a name source by the operator's
 * contact type and maps each emitted name into the removed-member sentence.
 */
package com.nd.module_im.group.sysMsg.viewSupplier.member;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.group.sysMsg.viewSupplier.BaseGroupSysMsgViewSupplier;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 群成员-成员退出群（包括被删除）。
 */
public class GroupMemberExitedViewSupplier extends BaseGroupSysMsgViewSupplier {

    public GroupMemberExitedViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View view) {
        super(context, systemMessage, view);
    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> getActualContentObservable(Context context, JSONObject content) {
        // Uses the inherited mContext and mJSONObject fields, not the parameters.
        return getContentObservable_groupMemberExited(mContext, mJSONObject);
    }

    /**
     * 获取一条群组消息，有成员退出群组（自己主动退出或者被删除）。
     *
     * @param context     Context.
     * @param jsonContent 系统消息内容。
     * @return 元组，first 固定为 true，second 为该条消息对应的显示内容。
     */
    private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupMemberExited(final Context context, final JSONObject jsonContent) {
        String gid = jsonContent.optString("gid");
        // Only the top-level gid is read, with no info fallback; an empty value gives null instead
        // of an Observable.
        if (TextUtils.isEmpty(gid)) {
            return null;
        }

        // 退出者的显示
        String operatorId = jsonContent.optString("operator");
        ContactCacheType operatorType = CommonUtils.getContactCacheTypeFromUri(operatorId);
        Observable<CharSequence> leaverObs;
        // A USER operator is resolved as a group member through the lookup that takes an update
        // listener; any other contact type goes through the contact cache's display name.
        if (operatorType == ContactCacheType.USER) {
            leaverObs = GroupMemberNickHelperProxy.getGroupMemberNameObsWithUpdateListener(gid, operatorId);
        } else {
            leaverObs = ContactCacheManager.getInstance().getDisplayName(operatorType, operatorId);
        }

        return leaverObs.map(new Func1<CharSequence, Pair<Boolean, CharSequence>>() {
            @Override
            public Pair<Boolean, CharSequence> call(CharSequence leaverName) {
                // The resolved flag is fixed at true, and each name the source emits produces its
                // own pair.
                return Pair.create(true, context.getString(R.string.im_chat_group_member_removed, leaverName));
            }
        });
    }
}
