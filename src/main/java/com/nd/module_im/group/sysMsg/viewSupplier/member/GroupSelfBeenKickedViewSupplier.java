/*
 * Builds the text shown to the current user after being removed from a group, as an observable of
 * (flag, message). The group id is the top-level "gid", or "info.gid" when that is empty. The
 * group name is "info.gname", or that id when the name is empty. The operator's name comes either
 * from the group member helper with a change listener or from the contact cache, and each name
 * emission is mapped into one message whose flag is the name's first value.
 */
package com.nd.module_im.group.sysMsg.viewSupplier.member;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 自己被踢出群的提示
 * */
public class GroupSelfBeenKickedViewSupplier extends BaseSysMsgViewSupplier {

	public GroupSelfBeenKickedViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View itemView) {
		super(context, systemMessage, itemView);
	}

	@Override
	public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
		return getContentObservable_groupKicked(mContext, mJSONObject);
	}

	private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupKicked(final Context context, JSONObject jsonObject) {
		final String id = jsonObject.optString("gid");
		JSONObject info = jsonObject.optJSONObject("info");
		// A missing "info" object returns null even when the top-level gid is present.
		if (info == null) {
			return null;
		}
		String gid = info.optString("gid");
		String gname = info.optString("gname");

        final String gid_actual;
        // The top-level id wins: top "100" and info "200" give "100", and "200" is used only when
        // the top-level value is empty.
        if (TextUtils.isEmpty(id)) {
            gid_actual = gid;
        } else {
            gid_actual = id;
        }
		// Both ids empty means no group to name, so null is returned.
		if (TextUtils.isEmpty(gid_actual)) {
			return null;
		}

		final String groupDisplayName;
		if (TextUtils.isEmpty(gname)) {
			groupDisplayName = gid_actual;
		} else {
			groupDisplayName = gname;
		}
		String operatorUid = jsonObject.optString("operator");
        ContactCacheType operatorType = CommonUtils.getContactCacheTypeFromUri(operatorUid);
		Observable<NameValue> operatorObs;
		if (operatorType == ContactCacheType.USER) {
            // This helper emits bare CharSequence names, so each one is wrapped with
            // NameValue.fromKey to match the contact-cache branch's type.
            operatorObs = GroupMemberNickHelperProxy.getGroupMemberNameWithGroupInChangeListener(gid_actual, operatorUid).map(new Func1<CharSequence, NameValue>() {
                @Override
                public NameValue call(CharSequence s) {
                    return NameValue.fromKey(s);
                }
            });
        } else {
            operatorObs = ContactCacheManager.getInstance().getDisplayNameValue(operatorType, operatorUid);
        }
		// Each operator-name emission becomes its own message, so a later name update produces a
		// new pair.
		return operatorObs.map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
			@Override
			public Pair<Boolean, CharSequence> call(NameValue memberNameValue) {
				final String operatorName = memberNameValue.second.toString();
				return Pair.create(memberNameValue.first, context.getString(R.string.im_chat_group_member_removed_self_role, operatorName, groupDisplayName));
			}
		});
	}

}
