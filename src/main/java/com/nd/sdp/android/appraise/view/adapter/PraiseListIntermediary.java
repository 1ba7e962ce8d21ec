/*
 * Supplies views and items for a like list shown through RecyclerViewHeaderFooterAdapter, one row
 * per user with avatar and name. Items build up through addAppraisalList until clearData empties
 * the list. Binding loads the avatar by user id, shows the item's name or else looks it up by id,
 * and tags the row so its click listener can open that user's home page.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.appraise.utils.UcUserUtil;
import com.nd.sdp.android.appraise.utils.component.CmpUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞用户列表的中介者
 */

public class PraiseListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<PraiseListIntermediary.AppraisalListViewHolder> {

	private final Context mContext;

	private List<PraiseList.Item> mData = new ArrayList<>();

	private List<PraiseList.Item> getData() {
		return mData;
	}

	/**
	 * itemList must not be null, since List.addAll throws NullPointerException on null; items are
	 * appended after the existing ones.
	 */
	public void addAppraisalList(List<PraiseList.Item> itemList) {
		mData.addAll(itemList);
	}

	public void clearData() {
		mData.clear();
	}

	public PraiseListIntermediary(Context context) {
		mContext = context;
	}

	@Override
	public AppraisalListViewHolder getViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apc_list_item_praise, parent, false);
		return new AppraisalListViewHolder(view);
	}

	@Override
	public void populateViewHolder(AppraisalListViewHolder holder, int position) {
		PraiseList.Item item = getItem(position);
		NDAvatarLoader.with(mContext)
				              .uid(item.getUserId())
				              .forceSize(-1)
				              .into(holder.mIvAvatar);
		if (!TextUtils.isEmpty(item.getName())) {
			holder.mTvName.setText(item.getName());
		} else {
			// Used only when the item carries no name; the user id must be a decimal number, since
			// Long.parseLong throws NumberFormatException otherwise.
			UcUserUtil.setUserNameById(mContext, Long.parseLong(item.getUserId()), holder.mTvName);
		}
		// The click listener set in the holder's constructor reads this tag, so a recycled row
		// opens the user it currently shows.
		holder.mRootView.setTag(item);
	}

	@Override
	public int getItemViewType(int position) {
		// All rows share one layout, so a single view type is enough.
		return 0;
	}

	@Override
	public int getItemCount() {
		return getData() == null ? 0 : getData().size();
	}

	@Override
	public PraiseList.Item getItem(int position) {
		return getData() == null ? null : getData().get(position);
	}

	class AppraisalListViewHolder extends RecyclerView.ViewHolder {

		private ImageView mIvAvatar;
		private TextView mTvName;
		private View mRootView;

		AppraisalListViewHolder(View itemView) {
			super(itemView);
			mRootView = itemView;
			mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
			mTvName = (TextView) itemView.findViewById(R.id.tv_name);
			mRootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//跳转用户主页
					PraiseList.Item item = (PraiseList.Item) view.getTag();
					CmpUtils.goPblHomePage(mContext, item.getUserId());
				}
			});
		}
	}
}
