package com.nd.module_im.im.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动到末尾附近时通知加载更多的适配器
 */
public abstract class EndlessAdapter extends BaseAdapter {

    public interface OnEndlessListener {
        /**
         * 滑动到距离末尾不足阈值的位置
         */
        void onReachThreshold();
    }

    private boolean mEndlessEnabled = true;
    private int mEndlessThreshold = 5;
    private OnEndlessListener mOnEndlessListener;

    public EndlessAdapter(int headerCount, int footerCount) {
        super(headerCount, footerCount);
    }

    public void setEndlessEnabled(boolean enabled) {
        mEndlessEnabled = enabled;
    }

    public boolean isEndlessEnabled() {
        return mEndlessEnabled;
    }

    public void setEndlessThreshold(int threshold) {
        mEndlessThreshold = threshold;
    }

    public void setOnEndlessListener(OnEndlessListener listener) {
        mOnEndlessListener = listener;
    }

    /**
     * 下一页已加载：刷新列表
     */
    public void onNext() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (mEndlessEnabled && mOnEndlessListener != null
                && position >= getHeaderCount() + getContentItemCount() - mEndlessThreshold) {
            // 只触发一次，加载完成后由调用方重新打开
            mEndlessEnabled = false;
            mOnEndlessListener.onReachThreshold();
        }
    }
}
