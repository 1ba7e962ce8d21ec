/*
 * Builds a grid of avatars for users who liked an appraisal, capped at COLUMN_NUM * ROW_NUM cells.
 * setData copies at most 32 items and appends a "more" item when the list reaches that size.
 * Binding puts the more icon on the last cell and loads avatars elsewhere, tagging each view with
 * its item. The holder's click listener reads that tag to open either the full like list or the
 * user's home page.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.activity.PraiseListActivity;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.appraise.utils.component.CmpUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞用户列表头像adapter
 * <p>根据List<PraiseList.Item>添加的数据的大小，如果达到COLUMN_NUM * ROW_NUM - 1,则把最后一个位置设置为“显示更多...”</p>
 */
public class PraiseAvatarGridAdapter extends RecyclerView.Adapter<PraiseAvatarGridAdapter.PraiseViewHolder> {

	private Context mContext;

	/**
	 * Never null; setData refills it in place.
	 */
	private List<PraiseList.Item> mPraiseLists = new ArrayList<>();

	/**
	 * Appraisal id passed to the like list screen; kept from the last non-null setData call.
	 */
	private String mAppraisalId;

	public static final int COLUMN_NUM = 11;
	public static final int ROW_NUM = 3;

	public PraiseAvatarGridAdapter(Context context) {
		mContext = context;
	}

	/**
	 * 设置数据，会更新数据
	 */
	public void setData(String id, List<PraiseList.Item> itemList) {
		// A null list returns early, keeping the previous items and id.
		if (itemList == null) {
			return;
		}
		mAppraisalId = id;
		mPraiseLists.clear();
		//超过规定的行数就把最后一个位置设置为显示更多
		if (itemList.size() >= COLUMN_NUM * ROW_NUM - 1) {
			for (int index = 0; index < COLUMN_NUM * ROW_NUM - 1; index++) {
				mPraiseLists.add(itemList.get(index));
			}
			mPraiseLists.add(new PraiseList.Item(true));
		} else {
			// The RecyclerView is not notified here, so callers refresh it after setData.
			mPraiseLists.addAll(itemList);
		}
	}

	@Override
	public PraiseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView avatarIv = new ImageView(mContext);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				mContext.getResources().getDimensionPixelSize(R.dimen.apc_praise_avatar_size),
				mContext.getResources().getDimensionPixelSize(R.dimen.apc_praise_avatar_size));
		// Only top and right padding are set, spacing avatars apart inside a square cell of
		// apc_praise_avatar_size.
		avatarIv.setPadding(0, mContext.getResources().getDimensionPixelSize(R.dimen.apc_praise_avatar_padding), mContext.getResources().getDimensionPixelSize(R.dimen.apc_praise_avatar_padding), 0);
		avatarIv.setLayoutParams(lp);
		avatarIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return new PraiseViewHolder(avatarIv);
	}

	@Override
	public void onBindViewHolder(PraiseViewHolder holder, int position) {
		PraiseList.Item dataItem = mPraiseLists.get(position);
		if (dataItem != null) {
			// Index 32 is only reached when setData appended the more item, since shorter lists
			// stop before it.
			if (position == COLUMN_NUM * ROW_NUM - 1) {
				holder.mIvAvatar.setImageResource(R.drawable.apc_selector_avatar_more);
			} else {
				if (dataItem.getUserId() != null) {
					NDAvatarLoader.with(mContext)
							              .uid(dataItem.getUserId())
							              .forceSize(-1)
							              .into(holder.mIvAvatar);
				}
			}
			// The click listener created with the holder reads this tag, so it always matches the
			// bound item.
			holder.mIvAvatar.setTag(dataItem);
		}

	}

	@Override
	public int getItemCount() {
		return mPraiseLists == null ? 0 : mPraiseLists.size();
	}

	class PraiseViewHolder extends RecyclerView.ViewHolder {

		private ImageView mIvAvatar;

		PraiseViewHolder(View itemView) {
			super(itemView);
			mIvAvatar = (ImageView) itemView;
			mIvAvatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Object tag = v.getTag();
					if (tag != null && tag instanceof PraiseList.Item) {
						PraiseList.Item dataItem = (PraiseList.Item) tag;
						if (dataItem.isMore()) {
							//跳转点赞列表界面
							PraiseListActivity.launch(mContext, mAppraisalId == null ? dataItem.getId() : mAppraisalId);
						} else {
							//跳转用户主页
							CmpUtils.goPblHomePage(mContext, dataItem.getUserId());
						}
					}
				}
			});
		}
	}
}
