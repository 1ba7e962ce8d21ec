/*
 * Shows a banner at the top of a chat with a title and up to two text buttons, filled from a
 * ChatTopTipViewData whose JSON comes from a key-value provider. setData stores the data,
 * registers an observer for its key and renders it. When the provider later reports a new value
 * for that key, the observer re-parses it on the main thread and renders again. A click hides the
 * banner if hideOnClick names that control, then opens the matching URL with the raw data and key
 * as parameters. The observer is removed when the view leaves the window.
 */
package com.nd.module_im.im.widget.chat_top_tip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

public class ChatTopTipView extends LinearLayout {
    private IKvDataProvider mProvider;
    private TextView mButtonLeft;
    private TextView mButtonRight;
    private TextView mTvTitle;
    /**
     * Changes for other keys are ignored, and so is any change that arrives before setData has
     * stored data. The re-parse and re-render are posted to the main thread because they touch
     * views.
     */
    private IKvDataObserver mObserver = new IKvDataObserver() {
        @Override
        public void onChange(KvDataProviderBase kvDataProviderBase, final String key, final String value) {

            if (key == null || mData == null) {
                return;
            }
            if (!key.equals(mData.getKey())) {
                return;
            }

            RxJavaUtils.startActionOnMainThread(new Action0() {
                @Override
                public void call() {
                    mData.refreshData(value);
                    setViewData(mData);
                }
            });
        }
    };
    private ChatTopTipViewData mData;

    public ChatTopTipView(Context context) {
        super(context);
        initView();
    }

    public ChatTopTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatTopTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The template is inflated with this layout as its attached parent, so the three views below
     * are found among its children. Every constructor runs this before setData can be used.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_chat_top_tip_view_template, this, true);

        mTvTitle = (TextView) findViewById(R.id.tvTipTitle);
        mButtonLeft = (TextView) findViewById(R.id.tvButton1);
        mButtonRight = (TextView) findViewById(R.id.tvButton2);
    }

    /**
     * Null data returns before anything is rendered. Data without a provider is stored but neither
     * observed nor rendered, so the view keeps whatever it showed before.
     */
    public void setData(ChatTopTipViewData pData) {
        mData = pData;
        if (mData == null) {
            return;
        }

        mProvider = mData.getProvider();
        if (mProvider == null) {
            return;
        }

        mProvider.addObserver(mData.getKey(), mObserver);
        setViewData(mData);
    }

    /**
     * The banner and both buttons are hidden first so that each re-render starts from a clean
     * state. For example, if a refresh empties "right", the right button ends up hidden.
     */
    private void setViewData(final ChatTopTipViewData pData) {
        setVisibility(View.GONE);
        mButtonLeft.setVisibility(GONE);
        mButtonRight.setVisibility(GONE);

        if (pData.isVisible()) {
            setVisibility(View.VISIBLE);
        }

        mTvTitle.setText(pData.getTitle());
        // One map is shared by all three click listeners, and each listener adds chat_tip_key to
        // it just before dispatching the URL.
        final Map param = new HashMap();
        param.put("data", pData.getData());

        if (!TextUtils.isEmpty(pData.getButtonLeft())) {
            mButtonLeft.setVisibility(View.VISIBLE);
            mButtonLeft.setText(pData.getButtonLeft());
            mButtonLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding happens before the URL check, so with hideOnClick "left" and an empty
                    // leftUrl the click still dismisses the banner and opens nothing.
                    if (pData.isHideOnClickLeft()) {
                        setVisibility(GONE);
                    }
                    if (TextUtils.isEmpty(pData.getUrlLeft())) {
                        return;
                    }
                    param.put("chat_tip_key",pData.getKey());
                    CommonUtils.handleUrlEventAndCMP(getContext(), pData.getUrlLeft(), param);
                }
            });
        }

        if (!TextUtils.isEmpty(pData.getButtonRight())) {
            mButtonRight.setVisibility(View.VISIBLE);
            mButtonRight.setText(pData.getButtonRight());
            mButtonRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pData.isHideOnClickRight()) {
                        setVisibility(GONE);
                    }
                    if (TextUtils.isEmpty(pData.getUrlRight())) {
                        return;
                    }
                    param.put("chat_tip_key",pData.getKey());
                    CommonUtils.handleUrlEventAndCMP(getContext(), pData.getUrlRight(), param);
                }
            });
        }

        // The title listener is attached on every render, even when the title is empty.
        mTvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pData.isHideOnClickLabel()) {
                    setVisibility(GONE);
                }
                String url = pData.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                param.put("chat_tip_key",pData.getKey());
                CommonUtils.handleUrlEventAndCMP(getContext(), url, param);
            }
        });
    }

    /**
     * Only the observer is removed here. Re-attaching the view does not register it again unless
     * setData is called again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mProvider != null) {
            mProvider.removeObserver(mObserver);
        }
    }


}
