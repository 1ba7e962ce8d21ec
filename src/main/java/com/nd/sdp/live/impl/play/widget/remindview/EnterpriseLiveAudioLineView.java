/*
 * A view for an audio-only live broadcast. It inflates a layout holding the host's avatar, a
 * background ring, an animated GIF layer and a play button, and adds it so it fills this view.
 * init loads the avatar by owner id and stores the listener that the play button reports to.
 * startAnimation resizes the three image layers, spins the avatar and loads the GIF, and
 * clearAnimation stops the spin.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.module_popmenu.utils.ScreenUtil;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

public class EnterpriseLiveAudioLineView extends LinearLayout implements View.OnClickListener {
    private ImageView ivAuthorHead;
    private ImageView ivAuthorHeadBg;
    private ImageView ivAuthorHeadGif;
    private Button btnPlay;

    private Context mContext;
    private LayoutInflater mInflater;
    private View coreView;
    /**
     * Set by init. Until then, taps on the play button do nothing.
     */
    private IEnterpriseLiveAudioView iEnterpriseLiveAudioView;

    public EnterpriseLiveAudioLineView(Context context) {
        this(context, null);
    }

    public EnterpriseLiveAudioLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterpriseLiveAudioLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        mInflater = LayoutInflater.from(context);

        // Inflated with a null root, so the layout's own root params are not applied. The addView
        // below makes it MATCH_PARENT on both axes instead.
        coreView = mInflater.inflate(R.layout.live_layout_reminds_live_audio_enterprise, null);
        ivAuthorHead = (ImageView) coreView.findViewById(R.id.iv_author_head);
        ivAuthorHeadBg = (ImageView) coreView.findViewById(R.id.iv_author_head_bg);
        ivAuthorHeadGif = (ImageView) coreView.findViewById(R.id.iv_author_head_gif);
        btnPlay = (Button) coreView.findViewById(R.id.btn_play);
        btnPlay.setOnClickListener(this);

        addView(coreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A full turn around the view's own centre, which is 0.5 of its width and height.
        rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator li = new LinearInterpolator();
        rotateAnimation.setInterpolator(li);
        // 4000 ms per turn with a linear interpolator gives a steady 90 degrees per second. A
        // repeat count of -1 (INFINITE) keeps it spinning until clearAnimation.
        rotateAnimation.setDuration(4000);        //设置动画持续周期
        rotateAnimation.setRepeatCount(-1);                //设置重复次数
        rotateAnimation.setFillAfter(true);        //动画执行完后是否停留在执行完的状态
        rotateAnimation.setStartOffset(0);        //执行前的等待时间
    }

    public void init(VideoLiveBroadcast videoLiveBroadcast, IEnterpriseLiveAudioView iEnterpriseLiveAudioView) {
        this.iEnterpriseLiveAudioView = iEnterpriseLiveAudioView;

        // The avatar is looked up by the broadcast owner's id, and the circle placeholder shows
        // until it loads.
        NDAvatarLoader.with(mContext)
                .placeHolder(getResources().getDrawable(R.drawable.live_avatar_ic_circle_default))
                .uid(videoLiveBroadcast.getOwner_id())
                .into(ivAuthorHead);
    }

    RotateAnimation rotateAnimation;

    public void startAnimation(int list_item_type) {
        // The casts need the three image views' parent in the layout to be a RelativeLayout, or
        // they throw ClassCastException. The sizes are GIF 95dp, ring 50dp and avatar 40dp, each
        // converted to pixels for the screen density.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivAuthorHeadGif.getLayoutParams();
        lp.width = ScreenUtil.dip2px(mContext, 95);
        lp.height = ScreenUtil.dip2px(mContext, 95);
        ivAuthorHeadGif.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) ivAuthorHeadBg.getLayoutParams();
        lp1.width = ScreenUtil.dip2px(mContext, 50);
        lp1.height = ScreenUtil.dip2px(mContext, 50);
        ivAuthorHeadBg.setLayoutParams(lp1);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) ivAuthorHead.getLayoutParams();
        lp2.width = ScreenUtil.dip2px(mContext, 40);
        lp2.height = ScreenUtil.dip2px(mContext, 40);
        ivAuthorHead.setLayoutParams(lp2);
        // Uses the shared rotateAnimation built in the constructor.
        ivAuthorHead.startAnimation(rotateAnimation);

        // asGif decodes the drawable as an animated GIF. DiskCacheStrategy.SOURCE caches the
        // source data, not resized copies.
        Glide.with(mContext).load(R.drawable.live_audio_line_head_gif)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop().into(ivAuthorHeadGif);
    }

    /**
     * Overrides View.clearAnimation so it stops the avatar's spin rather than an animation on this
     * layout itself.
     */
    @Override
    public void clearAnimation() {
        ivAuthorHead.clearAnimation();
    }

    @Override
    public void onClick(View view) {
        // The play button is the only view registered with this listener.
        if (view.getId() == R.id.btn_play) {
            if (iEnterpriseLiveAudioView != null) {
                iEnterpriseLiveAudioView.audioToStudio();
            }
        }
    }

    public interface IEnterpriseLiveAudioView {
        void audioToStudio();
    }
}
