/*
 * Backs the list of a single tab in a tree picker. It holds the current level's items and the
 * checked item, and it draws each row with its text, a highlight colour and a check icon when that
 * row is the checked item. Row taps go to one click listener. setData can select a lone leaf item
 * by itself and report it to that listener as a tap, so the listener and the last-page flag must
 * be set before setData for that to take effect. Every bound item is cast to IModel to read its
 * text.
 */
package com.nd.sdp.android.ele.addr.picker.common.tree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.ele.addr.picker.R;
import com.nd.sdp.android.ele.addr.picker.common.IModel;

import java.util.List;

/**
 * 基本列表适配器
 *
 */
public class RecAdatper<DataModel> extends RecyclerView.Adapter<RecAdatper.TextViewHolder> {

	/** 列表中的数据。 */
	private List<DataModel> mData;

	/** 单击事件监听器。 */
	private IOnItemClickListener<DataModel> mListener;

	/** 当前选中项。 */
	private DataModel mCheckedUnit;

	/**
	 * Consulted only when a lone item is not an ITreeModel, to decide whether that item is a final
	 * level.
	 */
	private boolean mIsLastPage;

	/**
	 * 设置列表数据。
	 *
	 * @param units
	 *            新的列表数据。
	 * @param checkedItem
	 *            当前选中项。
	 */
	public void setData(List<DataModel> units, DataModel checkedItem) {
		// Keeps the caller's list reference, so changes made to that list show up here after the
		// next notify call.
		mData = units;
		mCheckedUnit = checkedItem;
		// Auto-selection only happens when no item is checked and there is exactly one item. A
		// single ITreeModel with no children and no async flag becomes checked and is sent to the
		// listener as if tapped. With children or with async data it stays unchecked.
		if (mCheckedUnit == null && mData != null && mData.size() == 1) {
            //唯一项为最后一级时自动选中
            boolean flag = true;
			if (mData.get(0) instanceof ITreeModel) {
                ITreeModel model = (ITreeModel) mData.get(0);
                List list = model.getChildren();
                if (model.isAsyncData() || (list != null && list.size() != 0)) {
                    flag = false;
                }
            } else {
                flag = mIsLastPage;
            }
			//当前地理单元。
			if (flag) {
				mCheckedUnit = mData.get(0);
				if (mListener != null) {
					mListener.onClick(mData.get(0));
				}
			}
		}
	}

	/**
	 * 设置当前选择地理单元。
	 *
	 * @param checkedUnit
	 *            地理单元。
	 */
	public void setCheckedUnit(DataModel checkedUnit) {
		mCheckedUnit = checkedUnit;
	}

	/**
	 * 选中单元的索引。
	 *
	 * @return 选中单元的索引, 无选中单元时返回-1。
	 */
	public int getCheckedIndex() {
		if (mData != null) {
			// indexOf uses equals, so a null checked item, or one absent from the list, also gives
			// -1.
			return mData.indexOf(mCheckedUnit);
		}
		return -1;
	}

	@Override
	public TextViewHolder onCreateViewHolder(ViewGroup parent,
											 int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.ele_picker_addr_list, null);
		// Layout params are set here, giving a full-width row 44dp high, because the row view is
		// inflated without a parent.
		view.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ResourceUtils.dpToPx(parent.getContext(), 44)));
		return new TextViewHolder(view);

	}

	@Override
	public void onBindViewHolder(TextViewHolder holder,
								 int position) {
        final DataModel item = getDataItem(position);
		if(item != null) {
            IModel model = (IModel) item;
            holder.mTv.setText(model.getText());
            // The checked test uses identity (==), so a row is highlighted only when the checked
            // item is the same object as the one held in the list.
            holder.mTv.setTextColor(holder.mTv.getResources().getColor(mCheckedUnit == item ? R.color.general_button_text_color_blue :R.color.color1));
            holder.mIv.setVisibility(mCheckedUnit == item ? View.VISIBLE : View.INVISIBLE);
		} else {
			holder.mTv.setText(null);
		}
		// A new listener is attached on every bind so that a recycled holder reports the item it
		// shows now, not the one it showed before.
		holder.mItemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onClick(item);
				}
			}
		});
	}

	/**
	 * 设置单击事件监听器。
	 *
	 * @param listener
	 *            新的监听器。
	 */
	public void setOnItemClickListener(IOnItemClickListener listener) {
		mListener = listener;
	}

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}

	public static class TextViewHolder extends RecyclerView.ViewHolder{
		public View mItemView;
		public TextView mTv;
		public ImageView mIv;
		public TextViewHolder(View itemView) {
			super(itemView);
			mItemView = itemView;
			mTv = (TextView) itemView.findViewById(R.id.text);
			mIv = (ImageView) itemView.findViewById(R.id.iv);
		}
	}

    /**
     * Positions outside 0 to count-1 return null instead of throwing.
     */
    private DataModel getDataItem(int position) {
            if (position < 0 || position >= getItemCount()) {
                return null;
            }
            return mData.get(position);
    }

    public void setIsLastPage(boolean isLastPage) {
        mIsLastPage = isLastPage;
    }
}
