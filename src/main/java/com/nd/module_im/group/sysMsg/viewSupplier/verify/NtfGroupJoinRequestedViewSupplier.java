/*
 * Produces the text that a group owner or admin sees when someone applies to join, and supplies
 * the presenter for its accept and refuse actions. The content path reads the applicant ID, the
 * group name and an optional note from the message JSON. It resolves the applicant's display name
 * through the contact cache and picks one of two string resources. The action presenter is built
 * lazily and reused.
 */
package com.nd.module_im.group.sysMsg.viewSupplier.verify;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.R;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.NtfGroupRequestItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.module_im.sysMsg.ISysMsgActionPresenter;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 申请加群时，群主或管理员收到的消息
 *
 * 带有接受/拒绝操作
 */

public class NtfGroupJoinRequestedViewSupplier extends BaseSysMsgViewSupplier {

    public NtfGroupJoinRequestedViewSupplier(Context context, SystemMessageImpl systemMessage,
                                       BaseSysMsgItemPresenter.View view) {
        super(context, systemMessage, view);
    }

    @Override
    public ISysMsgActionPresenter getActionPresenter(){
        // With no view there is nothing to act on, so no presenter is made. Otherwise the
        // presenter is created on the first call and kept in mActionPresenter, so every later call
        // returns that same instance and its state.
        if(mView == null){
            return null;
        }

        if(mActionPresenter == null){
            mActionPresenter = new NtfGroupRequestItemPresenter(mContext, mView, mSystemMessage);
        }

        return mActionPresenter;
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable(){
        return getContentObservable_groupJoinRequested(mContext, mJSONObject);
    }


	/**
	 * 申请加群时，群主或管理员收到的消息
	 * @param context   上下文
	 * @param jsonObject 消息内容，缺少 gid 时返回 null
	 */
	private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupJoinRequested(final Context context, final JSONObject jsonObject) {

		// A missing gid returns null rather than an Observable. When gid is present it also serves
		// as the fallback group name below.
		String gid = jsonObject.optString("gid");
		if(TextUtils.isEmpty(gid)){
			return null;
		}

		String guid = jsonObject.optString("uri");//申请人UID
		// The group name is read from group_info.gname. If group_info is absent or gname is empty,
		// the gid is shown instead; for example, a message with gid 123 and no group_info displays
		// 123 as the group name.
		JSONObject groupInfoJsonObj = jsonObject.optJSONObject("group_info");
		String groupName = null;
		if(groupInfoJsonObj != null) {
			groupName = groupInfoJsonObj.optString("gname");
		}
		if(TextUtils.isEmpty(groupName)){
			groupName = gid;
		}
		final String gname = groupName;

		final String note = jsonObject.optString("note");// 申请理由
		return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, guid)
			.map(new Func1<NameValue, Pair<Boolean,CharSequence>>() {
			@Override
			public Pair<Boolean, CharSequence> call(NameValue nameValue) {
				String name = nameValue.second.toString();

				// When the note is empty, the two-argument text (applicant and group) is used.
				// When a note is present, the three-argument variant adds the note after the group
				// name.
				if (TextUtils.isEmpty(note)) {
					return Pair.create(nameValue.first, context.getString(R.string.im_chat_request_join_group, name, gname));
				} else{
					return Pair.create(nameValue.first, context.getString(R.string.im_chat_request_join_group_with_note, name, gname, note));
				}
			}
		});
	}
}
