/*
 * RecyclerView adapter that shows one level of picker items as 44dp rows. The checked item is
 * marked with blue text and a visible check icon. setData swaps the list and the checked item, and
 * may auto-select a lone entry by calling the click listener directly. Row taps are forwarded to
 * the listener unless loading is set. The tapped holder is remembered so showLoadAnim can spin its
 * loading icon. closeAnim stops the spin, clears the loading flag and rebinds every row.
 */
package com.nd.sdp.android.common.ui.picker.common.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.addrpicker.R;
import com.nd.sdp.android.common.ui.picker.common.IModel;

import java.util.List;

/**
 * 级联选择器数据适配器
 */
public class RecAdatper<DataModel> extends RecyclerView.Adapter<RecAdatper.TextViewHolder> {

    private Context mContext;
    private List<DataModel> mData;
    /**
     * Matched by reference (==) when rows are bound, but by equals through indexOf in
     * getCheckedIndex.
     */
    private DataModel mCheckedUnit;
    /**
     * While true, row taps are swallowed; only closeAnim or setLoading(false) clears it.
     */
    private boolean isLoading;
    private Animation mAnimation;
    /**
     * Holder of the most recently tapped row; showLoadAnim and closeAnim act on it.
     */
    private TextViewHolder viewHolder;
    private IOnItemClickListener<DataModel> mListener;

    /**
     * Consulted only when a lone item is not an ITreeModel, to decide whether it may be
     * auto-selected.
     */
    private boolean mIsLastPage;

    public void setData(List<DataModel> data, DataModel checkedModel, boolean showSingle) {
        mData = data;
        mCheckedUnit = checkedModel;
        // Auto-selection applies only when showSingle is true and the caller passed no checked
        // item.
        if (showSingle && mCheckedUnit == null) {
            //只有一项数据时自动选中
            if (mData != null && mData.size() == 1) {
                boolean bFeckNextPage = true;
                // A lone tree node is auto-checked only if it is a leaf (no children, or an empty
                // list). For example, a single city that still has districts stays unchecked, so
                // the user must tap it.
                if(mData.get(0) instanceof ITreeModel){
                    List children = ((ITreeModel) mData.get(0)).getChildren();
                    bFeckNextPage = children == null || children.size() == 0;
                }else{
                    bFeckNextPage = mIsLastPage;
                }

                if (bFeckNextPage) {
                    mCheckedUnit = mData.get(0);
                    // The listener runs inside setData, before setData returns to its caller.
                    if (mListener != null) {
                        mListener.onClick(mData.get(0));
                    }
                }
            }
        }
    }

    public void setData(List<DataModel> data, DataModel checkedModel) {
        // Defaults to showSingle = true, so a lone entry may be auto-selected.
        setData(data, checkedModel, true);
    }

    public void setCheckedUnit(DataModel mCheckedUnit) {
        this.mCheckedUnit = mCheckedUnit;
    }

    public int getCheckedIndex() {
        // Gives -1 when there is no list or when the checked item is absent from it.
        return mData != null ? mData.indexOf(mCheckedUnit) : -1;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The layout is inflated without a parent, so the row's size is set by hand below: full
        // width and 44dp high.
        View view = LayoutInflater.from(mContext).inflate(R.layout.com_nd_cmn_ui_picker_addr_list, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.dpToPx(parent.getContext(), 44));
        view.setLayoutParams(layoutParams);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TextViewHolder holder, int position) {
        final DataModel item = getDataItem(position);
        if (item != null) {
            holder.mTv.setText(((IModel) item).getText());

            // Uses reference equality, so an equal but distinct object is not highlighted.
            holder.mTv.setTextColor(holder.mTv.getResources().getColor(mCheckedUnit == item ?
                    R.color.general_button_text_color_blue :
                    R.color.color1));
            holder.mIv.setVisibility(mCheckedUnit == item ? View.VISIBLE : View.INVISIBLE);
            // The loading icon is hidden on every bind, so the full rebind in closeAnim also
            // clears any leftover spinner.
            holder.mIvLoad.setVisibility(View.GONE);
        } else {
            holder.mTv.setText(null);
        }
        // The click handler is attached even for a null item; the item is captured when the row is
        // bound.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder is recorded before the loading check, so showLoadAnim always targets
                // the last tapped row.
                viewHolder = holder;
                if (mListener != null && !isLoading) {
                    mListener.onClick(item);
                }
            }
        });
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mListener = listener;
    }

    public void showLoadAnim() {
        if (viewHolder != null) {
            viewHolder.mIvLoad.setVisibility(View.VISIBLE);
            viewHolder.mIv.setVisibility(View.GONE);
            // The animation is loaded once, with the context saved in onCreateViewHolder, and
            // reused for every row after that.
            if (mAnimation == null) {
                mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.address_load_data_anim);
            }
            viewHolder.mIvLoad.startAnimation(mAnimation);
        }
    }

    public void closeAnim() {
        // If no animation was ever loaded, the icon is left untouched, but the flag is still
        // cleared and all rows are rebound.
        if (viewHolder != null && mAnimation != null) {
            viewHolder.mIvLoad.clearAnimation();
            viewHolder.mIvLoad.setVisibility(View.GONE);
        }
        isLoading = false;
        notifyDataSetChanged();
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    private DataModel getDataItem(int position) {
        // Positions out of range yield null, which onBindViewHolder renders as empty text.
        if (position >= 0 && position < getItemCount()) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    public void setIsLastPage(boolean mIsLastPage) {
        this.mIsLastPage = mIsLastPage;
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {

        public View mItemView;

        public TextView mTv;
        public ImageView mIv;
        public ImageView mIvLoad;

        public TextViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTv = itemView.findViewById(R.id.text);
            mIv = itemView.findViewById(R.id.iv);
            mIvLoad = itemView.findViewById(R.id.iv_load);
        }
    }
}
