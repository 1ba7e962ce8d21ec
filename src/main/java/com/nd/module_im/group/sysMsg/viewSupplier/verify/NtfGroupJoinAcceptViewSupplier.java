/*
 * Turns a "join request accepted" group system message into text naming the user who handled it.
 * The handler's user ID is read from the message JSON and resolved to a display name through the
 * contact cache proxy. That name is then formatted into a string resource. The returned Observable
 * emits one pair per name value that the cache emits: the cache's boolean and the formatted text.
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
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 群验证 - 加群请求被接受的通知
 */

public class NtfGroupJoinAcceptViewSupplier extends BaseSysMsgViewSupplier {

    public NtfGroupJoinAcceptViewSupplier(Context context, SystemMessageImpl systemMessage,
                                       BaseSysMsgItemPresenter.View view) {
        super(context, systemMessage, view);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable(){
        return getContentObservable_groupJoinAccept(mContext, mJSONObject);
    }


	/**
	 * 收到别人审批加群
	 *
	 * @param context   上下文
	 * @param jsonObject 消息内容，缺少 gid 时返回 null
	 */
	private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupJoinAccept(final Context context, final JSONObject jsonObject) {
		// If gid is missing or empty, this returns null rather than an empty Observable. Callers
		// of getContentObservable therefore have to check for null before subscribing. The gid
		// value is used only for this check.
		String guid = jsonObject.optString("gid");
		if(TextUtils.isEmpty(guid)){
			return null;
		}

		final String user = jsonObject.optString("operator");// 处理者

		return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, user)
			.map(new Func1<NameValue, Pair<Boolean,CharSequence>>() {

			@Override
			public Pair<Boolean, CharSequence> call(NameValue nameValue) {
				// The second element of the name value is turned into a string and used as the
				// single format argument. Its first element is passed through unchanged as the
				// pair's flag.
				String sb = nameValue.second.toString();
				return Pair.create(nameValue.first,context.getString(R.string.im_chat_accept_group_request, sb));
			}
		});

	}
}
