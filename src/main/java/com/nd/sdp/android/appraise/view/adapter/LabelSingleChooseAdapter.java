/*
 * Shows labels as rows of text and icon and lets the user pick one ordinary label, with a special
 * add-label entry that reports clicks to an optional listener instead. Each row click on an
 * ordinary label toggles it, clears every other label's isChoose flag and redraws the whole list,
 * so after any click at most one label is chosen. The adapter works directly on the list given to
 * the constructor, so choices are written into the caller's Label objects.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.dto.Label;

import java.util.List;

/**
 * 标签单选的Adapter
 */
public class LabelSingleChooseAdapter extends RecyclerView.Adapter<LabelSingleChooseAdapter.LabelSingleChooseHolder> {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The caller's list, kept by reference; row clicks change the isChoose flags of its items.
	 */
	private List<Label> mLabelList;

	public LabelSingleChooseAdapter(Context context, List<Label> labelList) {
		mContext = context;
		mLabelList = labelList;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Optional; while it is null, clicks on the add-label entry do nothing.
	 */
	private OnNewLabelClickListener mOnNewLabelClickListener;

	public void setOnNewLabelClickListener(OnNewLabelClickListener l) {
		mOnNewLabelClickListener = l;
	}

	@Override
	public LabelSingleChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new LabelSingleChooseHolder(mInflater.inflate(R.layout.apc_item_label_choose, parent, false));
	}

	@Override
	public void onBindViewHolder(LabelSingleChooseHolder holder, int position) {
		// Final so the click listener below can capture it; the listener is set again on every
		// bind, so a recycled row always acts on the item it currently shows.
		final Label label = mLabelList.get(position);
		holder.mLabelTv.setText(label.title);
		if (label.isAddLabel) {
			holder.mLabelTv.setTextColor(mContext.getResources().getColor(R.color.apc_color4));
			holder.mChooseIv.setImageResource(R.drawable.general_stepper_icon_plus_notchose);
			// Replaces the title set above, so the add-label entry shows this fixed hint whatever
			// its title is.
			holder.mLabelTv.setText("添加新标签(最多六个字)");
		} else {
			holder.mLabelTv.setTextColor(mContext.getResources().getColor(R.color.apc_color1));
			if (label.isChoose) {
				holder.mChooseIv.setImageResource(R.drawable.general_checkbox_icon_pressed);
			} else {
				holder.mChooseIv.setImageResource(R.drawable.general_radiobutton_icon_normal);
			}
		}
		holder.mContentRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (label.isAddLabel) {
					if (mOnNewLabelClickListener != null) {
						mOnNewLabelClickListener.onNewLabel();
					}
				} else {
					// Toggling before clearing the rest means clicking the chosen label leaves
					// none chosen, while clicking B when A is chosen sets B true and A false.
					label.isChoose = !label.isChoose;
					for (Label lb : mLabelList) {
						if (lb != label)
							lb.isChoose = false;
					}
					// A full refresh is needed because the icons of other rows change as well.
					notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mLabelList.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (mLabelList == null || mLabelList.isEmpty())
			return 0;
		// Deletable labels get type 1 and others 0; onCreateViewHolder inflates the same layout
		// for both, so the type only keeps the two kinds in separate recycling pools.
		if (mLabelList.get(position).canDelete) {
			return 1;
		}
		return 0;
	}

	class LabelSingleChooseHolder extends RecyclerView.ViewHolder {
		ImageView mChooseIv;
		TextView mLabelTv;
		RelativeLayout mContentRl;

		public LabelSingleChooseHolder(View itemView) {
			super(itemView);
			mContentRl = (RelativeLayout) itemView.findViewById(R.id.rl_content);
			mLabelTv = (TextView) itemView.findViewById(R.id.tv_label);
			mChooseIv = (ImageView) itemView.findViewById(R.id.iv_choose);
		}
	}

	public interface OnNewLabelClickListener {
		void onNewLabel();
	}
}
