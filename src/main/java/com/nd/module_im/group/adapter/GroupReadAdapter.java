/*
 * Lists members in a message-read view; each row shows a member's avatar, group nickname and a
 * marker when the member has left the group. The name is fetched as an Rx observable and turned
 * into an ellipsized spannable on the IO scheduler. It is then set on the main thread. That
 * subscription is kept in the row holder and cancelled whenever the row is rebound. The list given
 * to the constructor is held by reference, not copied.
 */
package com.nd.module_im.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.group.views.MsgReadMemberView;
import com.nd.sdp.android.ucx.BusinessNickNameHelper;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class GroupReadAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * A null list yields zero rows.
	 */
	private List<MsgReadMemberView.MemberIncludeIsExit> mUidList;
	private long mGid;

	public GroupReadAdapter(long gid, Context context, List<MsgReadMemberView.MemberIncludeIsExit> uidList){
		this.mUidList = uidList;
		this.mContext = context;
		this.mGid = gid;
	}

	@Override
	public int getCount() {
		return mUidList == null ? 0 : mUidList.size();
	}

	@Override
	public Object getItem(int position) {
		return mUidList == null ? null : mUidList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.im_chat_group_read_user_item, parent, false);
			viewHolder.ivAvatar = (ImageView) convertView.findViewById(R.id.user_item_img_face);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.user_item_tx_name);
			viewHolder.tvIsExitGroup = (TextView) convertView.findViewById(R.id.is_exit_group_text);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final MsgReadMemberView.MemberIncludeIsExit item = mUidList.get(position);
		// Cancels a name request left over from the row's previous item, so a late result cannot
		// overwrite this member's name.
		if (viewHolder.nameSub != null) {
			viewHolder.nameSub.unsubscribe();
		}
		viewHolder.nameSub = GroupMemberNickHelperProxy.getGroupMemberNameObs(""+mGid, item.getUid())
				.map(new Func1<CharSequence, CharSequence>() {
					@Override
					public CharSequence call(CharSequence charSequence) {
						return BusinessNickNameHelper.getBusinessNickNameSpannableString(
								mContext, charSequence.toString(), MAX_ELLIPSIZE_BUSINESS_NAME_LENGTH,
								(int) viewHolder.tvName.getTextSize());
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
				.subscribe(new Action1<CharSequence>() {
					@Override
					public void call(CharSequence nameSpan) {
						viewHolder.tvName.setText(nameSpan);
					}
				}, new Action1<Throwable>() {
					// Errors are only printed, so the name view keeps its current text.
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
					}
				});
		AvatarManger.instance.displayAvatar(MessageEntity.PERSON, item.getUid(), viewHolder.ivAvatar, true);
		viewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AvatarManger.instance.clickAvatar(MessageEntity.PERSON, item.getUid(), mContext);
			}
		});
		// Visibility is set in both directions because recycled rows keep the previous item's
		// state.
		viewHolder.tvIsExitGroup.setVisibility(item.isExit() ? View.VISIBLE : View.GONE);

		return convertView;
	}

	/**
	 * The ellipsize limit passed to the business nickname helper.
	 */
	private static final int MAX_ELLIPSIZE_BUSINESS_NAME_LENGTH = 5;
	private static final class ViewHolder{
		ImageView ivAvatar;
		TextView tvName;
		TextView tvIsExitGroup;
		Subscription nameSub;
	}
}
