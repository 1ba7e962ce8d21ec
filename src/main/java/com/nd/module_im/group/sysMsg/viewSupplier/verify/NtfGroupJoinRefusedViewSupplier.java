/*
 * Turns a "join request refused" group system message into text naming the owner or admin who
 * refused it. The operator ID taken from the JSON goes through the contact cache proxy. Each name
 * the cache emits is mapped to the refusal string resource with that name inserted. The cache's
 * boolean travels alongside the text in each emitted pair.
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
 * 群验证 - 加群请求被拒绝的通知
 */

public class NtfGroupJoinRefusedViewSupplier extends BaseSysMsgViewSupplier {

    public NtfGroupJoinRefusedViewSupplier(Context context, SystemMessageImpl systemMessage,
                                       BaseSysMsgItemPresenter.View view) {
        super(context, systemMessage, view);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable(){
        return getContentObservable_groupJoinRefused(mContext, mJSONObject);
    }

	/**
	 * 收到群主或管理员拒绝加群
	 *
	 * @param context   上下文
	 * @param jsonObject 消息内容，缺少 gid 时返回 null
	 */
	private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupJoinRefused(final Context context, final JSONObject jsonObject) {
		// A message without a gid makes this method return null instead of an Observable, which is
		// the same behaviour as the accept supplier. Anything that subscribes to
		// getContentObservable must handle that null.
		String guid = jsonObject.optString("gid");
		if(TextUtils.isEmpty(guid)){
			return null;
		}

		String user = jsonObject.optString("operator");// 处理者
		return ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, user)
				.map(new Func1<NameValue, Pair<Boolean, CharSequence>>() {
					@Override
					public Pair<Boolean, CharSequence> call(NameValue nameValue) {
						// Only the name part of the cache result is formatted into the text. The
						// flag is copied as is, so the caller gets whatever the cache reported for
						// this lookup.
						String str = nameValue.second.toString();
						return Pair.create(nameValue.first, context.getString(R.string.im_chat_refuse_group_request, str));
					}
				});
	}
}
