/*
 * Shows an audio tile as a static icon while idle and as a CirculateBackgroundView animation while
 * playing, with a text field for the duration. A click on either the icon or the animation is
 * passed to the owning tile's onClick, and the tile decides whether to play or stop. initView must
 * run before initEvent and before the play callbacks, because both use the views it looks up.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.social.audiorecorder.view.CirculateBackgroundView;
import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.IAudioView;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseTransmitProgressView;

public class AbsAudioTokenTileView extends BaseTransmitProgressView implements IAudioView, View.OnClickListener {

    protected ImageView iv_audio_icon;
    protected CirculateBackgroundView cbv_animation;
    protected TextView mTv_duration;

    protected CirculateBackgroundView.IOnAnimationClickListener mAnimationClickListener = new CirculateBackgroundView.IOnAnimationClickListener() {

        @Override
        public boolean onClick(CirculateBackgroundView circulateBackgroundView) {
            // When no tile is attached, the click is dropped.
            if (mTile == null) {
                return true;
            }
            mTile.onClick(AbsAudioTokenTileView.this);
            return true;
        }

    };


    public AbsAudioTokenTileView(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        super.initData();
        // This line reads mTile, so a tile must be attached before initData runs.
        setEditable(mTile.isEditable());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.editwidget_file_audio_item_view;
    }

    @Override
    protected void initView() {
        super.initView();
        iv_audio_icon = (ImageView) findViewById(R.id.iv_audio_icon);
        cbv_animation = (CirculateBackgroundView) findViewById(R.id.cbv_animation);
        mTv_duration = (TextView) findViewById(R.id.tv_duration);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        iv_audio_icon.setOnClickListener(this);
        cbv_animation.setOnAnimationClickListener(mAnimationClickListener);
    }

    @Override
    public void onPlayStart() {
        // The icon's visibility acts as the playing flag, with visible meaning idle. A repeated
        // start or stop call therefore does nothing.
        if (iv_audio_icon.getVisibility() != View.VISIBLE) {
            return;
        }
        iv_audio_icon.setVisibility(View.GONE);
        cbv_animation.setVisibility(View.VISIBLE);
        cbv_animation.startAnimation();
    }

    @Override
    public void onPlayStop() {
        if (iv_audio_icon.getVisibility() == View.VISIBLE) {
            return;
        }
        iv_audio_icon.setVisibility(View.VISIBLE);
        cbv_animation.endAnimation();
        cbv_animation.setVisibility(View.GONE);
    }

    @Override
    public void onPlayCompleted() {
        // A finished playback returns to the idle state in the same way as a stop.
        onPlayStop();
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onClick(View view) {
        if (mTile == null) {
            return;
        }
        mTile.onClick(this);
    }
}
