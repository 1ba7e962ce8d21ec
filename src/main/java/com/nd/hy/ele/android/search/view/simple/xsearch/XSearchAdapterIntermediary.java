/*
 * Adapts search results into learning cards and, when enabled at construction, adds a right-hand
 * extra area to each card. getViewHolder inflates that area only if the flag is set.
 * populateViewHolder binds the card and, with the flag set, passes this class as the
 * BindExtraViewListener. bindExtraView fills the area's text and image from the right-area fields
 * of a Resource4GlobalVo, the fields XDataProviderManager.mergeData sets. Tapping a clickable text
 * or image posts the configured event with the item's unit id.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.android.refactor.elearning.template.BindExtraViewListener;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.Resource4GlobalVo;
import com.nd.hy.ele.android.search.util.ImageUtils;
import com.nd.hy.ele.android.search.view.simple.SearchAdapterIntermediary;
import com.nd.smartcan.core.restful.LogHandler;

/**
 * @see SearchAdapterIntermediary
 */
public class XSearchAdapterIntermediary extends SearchAdapterIntermediary implements BindExtraViewListener {
    /**
     * 日志TAG
     */
    private static final String TAG = "XSearchAdapterIntermediary";
    /**
     * 当前条目右边额外区域是否可见
     */
    private boolean mExtraViewVisible;
    /**
     * 点击右侧的EventId
     */
    private String mRightAreaClickEvent;

    /**
     * The flag and event name are fixed for the adapter's lifetime. An empty event name makes
     * every right area unclickable.
     */
    public XSearchAdapterIntermediary(boolean extraViewVisible, String rightAreaLickEvent) {
        mExtraViewVisible = extraViewVisible;
        mRightAreaClickEvent = rightAreaLickEvent;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // With the flag off, the card is built with a null extra view.
        View rightView = null;
        if (mExtraViewVisible) {
            rightView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_search_x_item_search_extra, parent, false);
        }
        return LearningCard.createViewHolderWithExtra(parent, viewType, rightView);
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!mExtraViewVisible) {
            // Both branches use the same scene name; only the second passes this adapter as the
            // BindExtraViewListener.
            LearningCard.bindViewHolder(getItem(position), "Scenes10", holder);
        } else {
            LearningCard.bindViewHolder(getItem(position), "Scenes10", holder, this);
        }
    }

    @Override
    public void bindExtraView(View extraView, Object object) {
        if (extraView == null) {
            return;
        }
        // 如果数据不为资源数据的话，直接隐藏右侧布局
        if (!(object instanceof Resource4GlobalVo)) {
            extraView.setVisibility(View.GONE);
            return;
        }

        // Any failure while binding hides the whole area rather than leaving it half filled, for
        // example when a view lookup returns null.
        try {
            Resource4GlobalVo extra = (Resource4GlobalVo) object;
            extraView.setVisibility(View.VISIBLE);
            ImageView ivRight = (ImageView) extraView.findViewById(R.id.iv_search_extra);
            TextView tvRight = (TextView) extraView.findViewById(R.id.tv_search_extra);

            // 右边区域文本
            bindExtraTextView(tvRight, extra);
            // 右边区域文本点击监听
            setExtraTextViewClick(tvRight, extra);
            // 右边区域图片
            bindExtraImageView(ivRight, extra);
            // 右边区域图片点击监听
            setExtraImageViewClick(ivRight, extra);
        } catch (Throwable tr) {
            tr.printStackTrace();
            extraView.setVisibility(View.GONE);
            LogHandler.w(TAG, "数据绑定预留位置视图时发生错误，" + tr.getMessage());
        }
    }

    /**
     * 右边文本数据及可见控制
     * @param tvRight 右边文本控件
     * @param data Resource4GlobalVo数据
     */
    private void bindExtraTextView(TextView tvRight, Resource4GlobalVo data) {
        if (data.rightTextVisible) {
            tvRight.setVisibility(View.VISIBLE);
            // rightText is rendered as HTML. An empty value sets empty text, so a recycled row
            // does not show the previous item's text.
            tvRight.setText(TextUtils.isEmpty(data.rightText) ? "" : Html.fromHtml(data.rightText));
            ImageUtils.setImageOrBg(tvRight, data.rightTextBg);
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    /**
     * 右边图片数据及可见控制
     *
     * @param ivRight 右边图片控件
     * @param data Resource4GlobalVo数据
     */
    private void bindExtraImageView(ImageView ivRight, Resource4GlobalVo data) {
        if (data.rightImageVisible) {
            ivRight.setVisibility(View.VISIBLE);
            ImageUtils.setImageOrBg(ivRight, data.rightImage);
        } else {
            ivRight.setVisibility(View.GONE);
        }
    }

    /**
     * 右边文本可点击的设置
     * @param lblSignUp 右边文本控件
     * @param data Resource4GlobalVo数据
     */
    private void setExtraTextViewClick(TextView lblSignUp, Resource4GlobalVo data) {
        if (data.rightTextVisible) {
            // A click needs both the item's rightClickable flag and a non-empty event name.
            // Otherwise the listener is cleared, so a recycled view does not keep a previous
            // item's click.
            if (data.rightClickable && !TextUtils.isEmpty(mRightAreaClickEvent)) {
                rightClick(lblSignUp, data);
            } else {
                lblSignUp.setOnClickListener(null);
            }
        }
    }

    /**
     * 右边图片可点击设置
     * @param ivRight 右边图片控件
     * @param data Resource4GlobalVo数据
     */
    private void setExtraImageViewClick(ImageView ivRight, Resource4GlobalVo data) {
        if (data.rightImageVisible) {
            if (data.rightClickable && !TextUtils.isEmpty(mRightAreaClickEvent)) {
                rightClick(ivRight, data);
            } else {
                ivRight.setOnClickListener(null);
            }
        }
    }

    /**
     * 右侧区域的点击监听
     *
     * @param viewRight 右侧区域控件
     */
    private void rightClick(View viewRight, final Resource4GlobalVo data) {
        viewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name comes from the constructor, and the payload is the item's unit
                // id, the same id the provider rows are keyed by.
                EventBus.postEvent(mRightAreaClickEvent, data.getUnitId());
            }
        });
    }
}
