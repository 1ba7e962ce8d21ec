/*
 * View for an audio tile that switches between a static icon and a circular animation. Clicks on
 * either the icon or the animation are forwarded to the bound tile, which decides whether to play,
 * stop or download. Play state arrives from the tile through IAudioView: start hides the icon and
 * runs the animation, while stop and completion restore the icon. The icon's visibility doubles as
 * the play state, which is how repeated start or stop calls are ignored.
 */
package com.nd.sdp.im.editwidget.tilePlatter.defaultTile;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.social.audiorecorder.view.CirculateBackgroundView;
import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.IAudioView;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseTransmitProgressView;

/**
 * 默认语音块视图
 *
 * 点击图标或动画时交给语音块处理
 */
public class DefaultIMAudioTileView extends BaseTransmitProgressView implements IAudioView, View.OnClickListener {

    public DefaultIMAudioTileView(Context context) {
        super(context);
    }

    protected ImageView iv_audio_icon;
    protected CirculateBackgroundView cbv_animation;
    protected TextView mTv_duration;

    @Override
    protected int getLayoutId() {
        return R.layout.editwidget_file_audio_item_view;
    }

    @Override
    protected void initView() {
        super.initView();

        // initEvent uses these three references, so it has to run after this lookup.
        iv_audio_icon = (ImageView) findViewById(R.id.iv_audio_icon);
        cbv_animation = (CirculateBackgroundView) findViewById(R.id.cbv_animation);
        mTv_duration = (TextView)findViewById(R.id.tv_duration);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        iv_audio_icon.setOnClickListener(this);
        cbv_animation.setOnAnimationClickListener(mAnimationClickListener);
    }
    @Override
    public void onPlayStart() {
        // 至少保证状态机在开始时不会被多次触发
        if(iv_audio_icon.getVisibility() != View.VISIBLE) {
            return;
        }
        iv_audio_icon.setVisibility(View.GONE);
        cbv_animation.setVisibility(View.VISIBLE);
        cbv_animation.startAnimation();
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayStop() {

        // A visible icon already means stopped, so the call is ignored.
        if(iv_audio_icon.getVisibility() == View.VISIBLE) {
            return;
        }
        iv_audio_icon.setVisibility(View.VISIBLE);
        cbv_animation.endAnimation();
        cbv_animation.setVisibility(View.GONE);
    }

    @Override
    public void onPlayCompleted() {
        // Completion looks the same as a stop in this view.
        onPlayStop();
    }

    @Override
    public void onClick(View v) {
        // A view not yet bound to a tile ignores clicks.
        if (mTile == null) {
            return;
        }
        mTile.onClick(this);
    }

    /**
     * Animation taps are forwarded as a click on this whole view, the same as the icon; true is
     * returned whether or not a tile is bound.
     */
    private CirculateBackgroundView.IOnAnimationClickListener mAnimationClickListener = new CirculateBackgroundView.IOnAnimationClickListener() {
        @Override
        public boolean onClick(CirculateBackgroundView view) {
            if(mTile == null) {
                return  true;
            }
            mTile.onClick(DefaultIMAudioTileView.this);
            return true;
        }
    };
}
