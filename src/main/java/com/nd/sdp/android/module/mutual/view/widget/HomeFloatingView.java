/*
 * Floating home-screen icon that inflates its own layout and shows or hides itself from an
 * EleFloatIconInfo. Tapping the image opens that info's cmpUrl through EleAppFactory. updateIcon
 * stores the info and loads its icon with Glide, and gotoPage later reads the stored info, so the
 * click target is whatever was bound last.
 */
package com.nd.sdp.android.module.mutual.view.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.model.EleFloatIconInfo;

public class HomeFloatingView extends FrameLayout {

    private ImageView mDvFloatImg;
    private ImageView mDvImgLoading;
    private EleFloatIconInfo mFloatIconInfo;
    /**
     * Kept from the constructor for the Glide requests and for page navigation.
     */
    private Context mContext;

    /**
     * Each constructor inflates the layout into this view before initView looks up the children,
     * so that order must stay.
     */
    public HomeFloatingView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.ele_mf_layout_float_view, this, true);
        initView();
    }

    public HomeFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.ele_mf_layout_float_view, this, true);
        initView();
    }

    public HomeFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.ele_mf_layout_float_view, this, true);
        initView();
    }

    private void initView() {
        mDvFloatImg = (ImageView) findViewById(R.id.mf_dv_float_img);
        mDvImgLoading = (ImageView) findViewById(R.id.mf_dv_loading);
        mDvFloatImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPage();
            }
        });
    }

    public void bindInfo(EleFloatIconInfo floatIconInfo) {
        this.mFloatIconInfo = floatIconInfo;
    }

    public void updateIcon(EleFloatIconInfo floatIconInfo) {
        bindInfo(floatIconInfo);
        // Only showType 1 shows the view, and any other value hides it with GONE. The info is
        // still bound when hidden, so a later gotoPage call would use it.
        if (floatIconInfo.getShowType() == 1) {
            this.setVisibility(View.VISIBLE);
            // With a null URL no load starts, and the image keeps whatever it showed before.
            if (floatIconInfo.getIconUrl() != null) {
                Glide.with(mContext)
                        .load(Uri.parse(floatIconInfo.getIconUrl()))   //设置图片路径
                        .placeholder(R.drawable.ele_mf_icon_float_default)
                        .error(R.drawable.ele_mf_icon_float_default)
                        .crossFade()
                        .into(mDvFloatImg);
                mDvFloatImg.setTag(floatIconInfo.getIconUrl());
            }

        } else {
            this.setVisibility(View.GONE);
        }
    }

    public void gotoPage() {
        // Does nothing until info with a non-null cmpUrl has been bound.
        if (mFloatIconInfo != null && mFloatIconInfo.getCmpUrl() != null) {
            String cmpUrl = mFloatIconInfo.getCmpUrl();
            EleAppFactory.getInstance().goPage(mContext, cmpUrl);
        }
    }

}
