package com.nd.android.sdp.userfeedback.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nd.android.sdp.userfeedback.R;

/**
 * 查看本地大图时底部的操作栏：当前第几张 / 共几张，以及删除当前图片
 */
public class LocalViewActionBar extends RelativeLayout {

    public interface Callback {
        /**
         * 点击删除当前图片；删除后应调用 {@link #afterDelItem(int)}
         */
        void onDelItem(int position, LocalViewActionBar actionBar);
    }

    private final TextView mTvIndex;
    private final ImageView mIvDelete;
    private Callback mCallback;
    private int mTotal;
    private int mPosition;

    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mPosition = position;
            updateIndex();
        }
    };

    /**
     * @param canDelete 是否显示删除按钮
     */
    public LocalViewActionBar(Context context, boolean canDelete) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.userfeedback_local_view_action_bar, this, true);
        mTvIndex = (TextView) findViewById(R.id.userfeedback_tv_index);
        mIvDelete = (ImageView) findViewById(R.id.userfeedback_iv_delete);
        mIvDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        mIvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null && mTotal > 0) {
                    mCallback.onDelItem(mPosition, LocalViewActionBar.this);
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setTotal(int total) {
        mTotal = total;
        updateIndex();
    }

    /**
     * 删除一张后：总数减一，显示 currentPosition 所在的图
     */
    public void afterDelItem(int currentPosition) {
        mTotal = Math.max(0, mTotal - 1);
        mPosition = Math.max(0, Math.min(currentPosition, mTotal - 1));
        updateIndex();
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return mOnPageChangeListener;
    }

    private void updateIndex() {
        mTvIndex.setText(mTotal <= 0 ? "" : (mPosition + 1) + "/" + mTotal);
    }
}
