/*
 * Shows labels for writing an appraisal as tags whose layout, colors and backgrounds come from a
 * WriteAppraisalLabelAdapterConfig. Clicking the add-label entry calls an optional listener;
 * clicking an ordinary label toggles it, and when the word appraise model's isMulti is 0 it also
 * clears all other labels, otherwise several may stay chosen. On ink displays unchosen labels use
 * gray styling instead of the config's. Each holder's click listener is attached once and acts on
 * holder.label, which binding keeps current.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.dto.Label;
import com.nd.sdp.android.appraise.model.dto.WordAppraiseModel;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.view.adapter.config.WriteAppraisalLabelAdapterConfig;

import java.util.List;

/**
 * 写评价标签的Adapter
 */

public class WriteAppraisalLabelAdapter extends RecyclerView.Adapter<WriteAppraisalLabelAdapter.LabelHolder> {

	private LayoutInflater mInflater;
	private List<Label> mLabelList;
	/**
	 * Default config until setAdapterConfig replaces it; the item layout is read only when holders
	 * are created, so a later config changes colors but not existing rows' layout.
	 */
	private WriteAppraisalLabelAdapterConfig mAdapterConfig = new WriteAppraisalLabelAdapterConfig();
	private Context mContext;
	private WordAppraiseModel mWordAppraiseModel;
	/**
	 * Computed once in the constructor and reused on every bind.
	 */
	private boolean isInkDisplay;

	public WriteAppraisalLabelAdapter(Context context, List<Label> labelList, WordAppraiseModel wordAppraiseModel) {
		this.mLabelList = labelList;
		this.mContext = context;
		this.mWordAppraiseModel = wordAppraiseModel;
		this.mInflater = LayoutInflater.from(context);
		isInkDisplay = CommonUtils.isInkDisplay(context);
	}

	public void setAdapterConfig(WriteAppraisalLabelAdapterConfig adapterConfig) {
		// A null config is ignored and the current one kept.
		if (adapterConfig != null)
			mAdapterConfig = adapterConfig;
	}

	private OnNewLabelClickListener mOnNewLabelClickListener;

	public void setOnNewLabelClickListener(OnNewLabelClickListener l) {
	    mOnNewLabelClickListener = l;
	}

	@Override
	public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Final so the listener can reach the holder's current label, which onBindViewHolder sets.
		final LabelHolder labelHolder = new LabelHolder(mInflater.inflate(mAdapterConfig.item_custom_label, parent, false));
		labelHolder.labelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (labelHolder.label.isAddLabel) {
					if (mOnNewLabelClickListener != null) {
                        mOnNewLabelClickListener.onNewLabel();
					}
				} else {
					labelHolder.label.isChoose = !labelHolder.label.isChoose;
					// isMulti 0 means single choice: with A chosen, clicking B leaves only B; any
					// other value leaves A chosen too.
					if (mWordAppraiseModel.isMulti == 0) {
						for (Label l : mLabelList) {
							if (l != labelHolder.label) {
								l.isChoose = false;
							}
						}
					}
					// Full refresh because other labels' styles may have changed.
					notifyDataSetChanged();
				}
			}
		});
		return labelHolder;
	}

	@Override
	public void onBindViewHolder(LabelHolder holder, int position) {
		Label label = mLabelList.get(position);
		// Needed by the click listener set in onCreateViewHolder to know which item this row now
		// holds.
		holder.label = label;
		holder.labelTv.setText(label.title);
		// Checked first, so an add-label entry keeps its add style even if isChoose is true.
		if (label.isAddLabel) {
			holder.labelTv.setTextColor(mContext.getResources().getColor(mAdapterConfig.add_label_text_color));
			holder.labelParent.setBackgroundResource(mAdapterConfig.add_label_bg);
		} else if (label.isChoose) {
			holder.labelTv.setTextColor(mContext.getResources().getColor(mAdapterConfig.choose_label_text_color));
			holder.labelParent.setBackgroundResource(mAdapterConfig.choose_label_bg);
		} else {
			// The ink display override applies only to unchosen labels; chosen and add-label
			// styles always come from the config.
			holder.labelTv.setTextColor(mContext.getResources().getColor(isInkDisplay
                    ? R.color.apc_gray : mAdapterConfig.normal_label_text_color));
            holder.labelParent.setBackgroundResource(isInkDisplay
                    ? R.drawable.apc_bg_custom_label_inactive_gray : mAdapterConfig.normal_label_bg);
		}
	}

	@Override
	public int getItemCount() {
		return mLabelList.size();
	}

	class LabelHolder extends RecyclerView.ViewHolder {
		Label label;
		TextView labelTv;
		View labelParent;
		public LabelHolder(View itemView) {
			super(itemView);
			labelParent = itemView.findViewById(R.id.label_parent);
			labelTv = (TextView) itemView.findViewById(R.id.tv_custom_label);
		}
	}

	public interface OnNewLabelClickListener {
		void onNewLabel();
	}
}
