/*
 * Shows a larger reward popup from a StarLifeRewardInfo parcelable. It colours the header
 * background from a hex string, loads the source image, sets the title and lists items through
 * StarLifeSpecialRewardItemAdapter. Like the common popup, it closes itself after TIME
 * milliseconds. Its finish() cancels the countdown, applies the theme's close animations and posts
 * "reward_event_next".
 */
package com.nd.pbl.pblcomponent.reward;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.home.domain.StarLifeRewardInfo;
import com.nd.sdp.star.starmodule.util.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;

import javax.inject.Singleton;

/**
 * 特殊奖励弹窗
 */
@Singleton
public class StarLifeSpecialRewardActivity extends Activity {
    /**
     * Auto-close delay in milliseconds: 2500 closes the popup 2.5 seconds after onCreate.
     */
    private static final int TIME = 2500;

    private StarLifeRewardInfo mInfo;

    private LinearLayout mllCommonReward;
    private View mViewHeadBg;
    private ImageView mivRewardSource;
    private TextView mtvTitle;
    private ListView mlvItems;

    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    Handler handler = new Handler();

    /**
     * Runs once when the delay ends; finish() also removes any pending post of this runnable.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(runnable);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.starapp_life_special_reward);

        mllCommonReward = (LinearLayout) findViewById(R.id.starapp_life_ll_special_reward_view);
        mViewHeadBg = findViewById(R.id.starapp_life_view_special_reward_head_bg);
        mivRewardSource = (ImageView) findViewById(R.id.starapp_life_iv_special_reward_source);
        mtvTitle = (TextView) findViewById(R.id.starapp_life_tv_speical_reward_title);
        mlvItems = (ListView) findViewById(R.id.starapp_life_lv_special_reward);

        Bundle extras = getIntent().getExtras();
        if(extras != null && extras.containsKey("KEY_REWARD_INFO")) {
            mInfo = (StarLifeRewardInfo) extras.getParcelable("KEY_REWARD_INFO");
        }

        if(mInfo != null) {

            // The header view's background has to be a GradientDrawable for this cast to succeed;
            // recolouring it replaces the colour given in XML.
            GradientDrawable drawable = (GradientDrawable) mViewHeadBg.getBackground();
            // color14 is used when the header colour string cannot be parsed.
            long color = getResources().getColor(R.color.color14);

            try {
                // Parsed as hex, and the (int) cast below keeps the low 32 bits as ARGB.
                // "FF3366CC" gives an opaque colour, while "3366CC" has alpha 0 and becomes fully
                // transparent. A leading "#", non-hex text or null throws and falls back to
                // color14.
                color = Long.parseLong(mInfo.getHeadBgColor(), 16);
            } catch (NumberFormatException e) {
                color = getResources().getColor(R.color.color14);
            }
            drawable.setColor((int)color);

            ImageLoader.getInstance().displayImage(mInfo.getRewardSourceUrl(), mivRewardSource, ImageLoaderUtils.getCommonImageOption());
            mtvTitle.setText(mInfo.getRewardDesc());
            // A null item array leaves the list without an adapter; an empty array gives an
            // adapter with no rows.
            if(mInfo.getItems() != null) {
                StarLifeSpecialRewardItemAdapter adapter = new StarLifeSpecialRewardItemAdapter(this, Arrays.asList(mInfo.getItems()));
                mlvItems.setAdapter(adapter);
            }
        }

        // Resolves the close animations from the theme's window animation style, with 0 as the
        // fallback, for use in finish().
        TypedArray styleAttrs = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = styleAttrs.getResourceId(0, 0);
        styleAttrs.recycle();

        styleAttrs = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[]{
                android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation
        });
        activityCloseEnterAnimation = styleAttrs.getResourceId(0, 0);
        activityCloseExitAnimation  = styleAttrs.getResourceId(1, 0);
        styleAttrs.recycle();

        // Starts the countdown; an earlier close goes through finish(), which cancels it.
        handler.postDelayed(runnable, TIME);

        Animation viewInAnim = AnimationUtils.loadAnimation(StarLifeSpecialRewardActivity.this, R.anim.starapp_life_reward_view_in);
        mllCommonReward.startAnimation(viewInAnim);
    }

    @Override
    public void finish() {

        // Cancels the countdown so a manual close is not followed by a second timed finish and a
        // duplicate event.
        handler.removeCallbacks(runnable);
        super.finish();


        // If the theme defines no close animations, both ids are 0 and no transition plays.
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);

        // Uses the same event name as the common reward popup.
        EventBus.postEvent("reward_event_next");
    }
}
