/*
 * Renders one default-type injected setting row and keeps it in step with a key-value provider.
 * setData stores the item, wires the click listener, registers an observer for the item's key and
 * draws once. Provider changes for that key re-parse the item on the main thread and redraw it.
 * Clicks open the item's url, and detaching from the window unsubscribes the observer and sends
 * the provider an onDestroy update.
 */
package com.nd.module_im.im.widget.settingInject;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.widget.ExtendSwitchCompat;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

/**
 * 设置注入类型对应的view
 */
public class SettingDefaultInjectItemView extends LinearLayout {

    private static final String TAG = "DefaultInjectItem";
    private TextView mTvLabel;
    private TextView mTvSecondLabel;
    private ExtendSwitchCompat mSwitchCompat;
    private SettingInjectItemDataDefault mItemData;
    private IKvDataProvider mProvider;
    /**
     * Optional; told after each redraw whether this row ended up visible, which a
     * SettingInjectItemContainer uses to decide its own visibility.
     */
    private OnVisibilityChangedListener mVisibilityChangedListener;

    public SettingDefaultInjectItemView(Context context) {
        super(context);
        initView();
    }

    public SettingDefaultInjectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SettingDefaultInjectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout must hold tvItemLabel, tvSecondLabel and scItem, and the casts below expect a
        // TextView, a TextView and an ExtendSwitchCompat.
        LayoutInflater.from(getContext()).inflate(R.layout.im_chat_friend_detail_inject_item, this);
        setOrientation(LinearLayout.VERTICAL);
        mTvLabel = (TextView) findViewById(R.id.tvItemLabel);
        mTvSecondLabel = (TextView) findViewById(R.id.tvSecondLabel);
        mSwitchCompat = (ExtendSwitchCompat) findViewById(R.id.scItem);
    }

    /**
     * Expects a non-null item with a non-null provider. The row and its switch share one click
     * listener, so tapping either leads to the same url.
     */
    public void setData(SettingInjectItemDataDefault data) {
        mItemData = data;
        setOnClickListener(mListener);
        mSwitchCompat.setOnClickListener(mListener);
        //观察数据
        mProvider = data.getProvider();
        mProvider.addObserver(mItemData.getKey(), mObserver);
        //主动设置一次
        setViewData(mItemData);
    }

    private void setViewData(final SettingInjectItemDataDefault item) {
        // Each redraw starts with everything hidden, so a type change, for example from switch to
        // two labels, leaves no stale widget showing.
        setVisibility(View.GONE);
        mTvSecondLabel.setVisibility(GONE);
        mSwitchCompat.setVisibility(GONE);
        if(item.isVisible()){
            setVisibility(View.VISIBLE);
        }
        // Fires only after visibility is final, so a listener that inspects this view already sees
        // the new state.
        if(mVisibilityChangedListener != null){
            mVisibilityChangedListener.onVisibilityChanged(getVisibility() == View.VISIBLE);
        }
        String label = mItemData.getLabel();
        Log.d(TAG, "setViewData: " + label);
        mTvLabel.setText(label);
        final int type = item.getType();
        switch (type) {
            case SettingInjectItemType.SWITCH_COMPAT:
                mSwitchCompat.setVisibility(VISIBLE);
                mSwitchCompat.setChecked(mItemData.isChecked());
                break;
            // Unknown type values fall through to here and draw like a one-label row with a right
            // arrow.
            case SettingInjectItemType.TWO_LABEL:
            case SettingInjectItemType.ONE_LABEL:
            default:
                mTvSecondLabel.setVisibility(VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.general_arrow_right_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvSecondLabel.setCompoundDrawables(null, null, drawable, null);
                // Only TWO_LABEL shows second-label text; ONE_LABEL and unknown types clear it and
                // keep just the arrow.
                if (type == SettingInjectItemType.TWO_LABEL) {
                    mTvSecondLabel.setText(item.getSecondLabel());
                } else {
                    mTvSecondLabel.setText("");
                }
                break;
        }
    }

    public void setVisibilityChangedListener(OnVisibilityChangedListener listener){
        this.mVisibilityChangedListener = listener;
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String url = mItemData.getUrl();
            Logger.i(TAG, "click = " + url);
            // An item whose payload had no url field holds an empty string, so clicking it does
            // nothing.
            if(TextUtils.isEmpty(url)){
                return;
            }
            Map<String, String> params = new HashMap<>();
            // The item key is sent as the setting_key parameter together with the url.
            params.put("setting_key",mItemData.getKey());
            CommonUtils.handleUrlEventAndCMP(getContext(), url, params);
        }
    };

    private IKvDataObserver mObserver = new IKvDataObserver() {
        @Override
        public void onChange(KvDataProviderBase dataProviderBase, String fromPos, final String value) {
            Logger.i(TAG, "key = " + fromPos + ",value = " + value);
            // Reports for other keys are ignored. The value is parsed as a full JSON payload, and
            // a null value leaves the item unchanged but still triggers a redraw.
            if (fromPos != null && fromPos.equals(mItemData.getKey())) {
                // Parsing and redraw are posted to the main thread because views may only be
                // touched there, whichever thread the provider reports from.
                RxJavaUtils.startActionOnMainThread(new Action0() {
                    @Override
                    public void call() {
                        mItemData.refresh(value);
                        setViewData(mItemData);
                    }
                });
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mProvider != null){
            mProvider.removeObserver(mObserver);
            // Only a KvDataProviderBase receives the onDestroy update for this key; other provider
            // types are just unsubscribed.
            if (mProvider instanceof KvDataProviderBase) {
                if (mItemData != null) {
                    ((KvDataProviderBase) mProvider).upDate("onDestroy", mItemData.getKey());
                }
            }
        }
    }
}
