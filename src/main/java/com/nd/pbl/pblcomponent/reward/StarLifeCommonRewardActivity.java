/*
 * Shows a reward popup built from a StarLifeRewardInfo parcelable under "KEY_REWARD_INFO": a
 * source image, a title and one inflated row per reward item. onCreate resolves the theme's close
 * animations, starts a TIME-millisecond countdown and plays the entry animation on the content
 * layout. When the countdown ends the runnable calls finish(). finish() cancels any pending
 * countdown, applies the stored close animations and posts "reward_event_next" on the EventBus, so
 * each call to finish, whether from the timer or otherwise, sends that event.
 */
package com.nd.pbl.pblcomponent.reward;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.home.domain.StarLifeRewardInfo;
import com.nd.sdp.star.starmodule.util.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Singleton;

/**
 * 普通奖励弹窗
 */
@Singleton
public class StarLifeCommonRewardActivity extends Activity {

    /**
     * Auto-close delay in milliseconds: 2500 closes the popup 2.5 seconds after onCreate.
     */
    private static final int TIME = 2500;

    private StarLifeRewardInfo mInfo;

    private LinearLayout mllCommonReward;
    private ImageView mivRewardType;
    private TextView mtvTitle;
    private LinearLayout mllRewardItems;

    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    /**
     * Created while the activity is built, so its posts run on the activity's main thread.
     */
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

        setContentView(R.layout.starapp_life_common_reward);

        mllCommonReward = (LinearLayout) findViewById(R.id.starapp_life_ll_common_reward_view);
        mivRewardType = (ImageView) findViewById(R.id.starapp_life_iv_common_reward_source);
        mtvTitle = (TextView) findViewById(R.id.starapp_life_tv_common_reward_title);
        mllRewardItems = (LinearLayout) findViewById(R.id.starapp_life_ll_common_reward_items);

        Bundle extras = getIntent().getExtras();
        // If the extras or the key are missing, mInfo stays null, so the layout keeps its default
        // content but still closes on the timer.
        if(extras != null && extras.containsKey("KEY_REWARD_INFO")) {
            mInfo = (StarLifeRewardInfo) extras.getParcelable("KEY_REWARD_INFO");
        }

        if(mInfo != null) {
            ImageLoader.getInstance().displayImage(mInfo.getRewardSourceUrl(), mivRewardType, ImageLoaderUtils.getCommonImageOption());
            mtvTitle.setText(mInfo.getRewardDesc());
            makeItems(mInfo.getItems());
        }

        // The close animations live inside the theme's window animation style, so that style's
        // resource id is read first; 0 is the fallback when the attribute is absent.
        TypedArray styleAttrs = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = styleAttrs.getResourceId(0, 0);
        styleAttrs.recycle();

        styleAttrs = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[]{
                android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation
        });
        // These ids are stored so finish() can apply them through overridePendingTransition.
        activityCloseEnterAnimation = styleAttrs.getResourceId(0, 0);
        activityCloseExitAnimation  = styleAttrs.getResourceId(1, 0);
        styleAttrs.recycle();
        
        // Starts the countdown; an earlier close goes through finish(), which cancels it so the
        // runnable does not finish a second time.
        handler.postDelayed(runnable, TIME);

        Animation viewInAnim = AnimationUtils.loadAnimation(StarLifeCommonRewardActivity.this, R.anim.starapp_life_reward_view_in);
        mllCommonReward.startAnimation(viewInAnim);
    }

    /**
     * Adds one row to mllRewardItems per item, in array order; a null or empty array adds nothing.
     * Inflating with a null parent drops the layout_* params on the row's XML root.
     */
    private void makeItems(StarLifeRewardInfo.RewardItem[] items) {
        if(items != null && items.length > 0) {

            for(StarLifeRewardInfo.RewardItem item : items) {
                View item_view = LayoutInflater.from(this).inflate(R.layout.starapp_life_common_reward_item, null);

                ImageLoader.getInstance().displayImage(item.getItemIconUrl(), (ImageView)item_view.findViewById(R.id.starapp_life_iv_common_reward_item_icon),
                        ImageLoaderUtils.getCommonImageOption());
                StringBuilder builder = new StringBuilder();
                builder.append(item.getItemDesc());
                // Only positive values get an explicit plus. For desc "Coins", 5 gives "Coins+5",
                // 0 gives "Coins0" and -3 gives "Coins-3", because the minus comes from the number
                // itself.
                if(item.getRewardValue() > 0) {
                    builder.append("+");
                }
                builder.append(item.getRewardValue());
                ((TextView)item_view.findViewById(R.id.starapp_life_tv_common_reward_item_desc)).setText(builder.toString());

                mllRewardItems.addView(item_view);
            }
        }
    }

    @Override
    public void finish() {
        // Cancels the countdown so a manual close is not followed by a second timed finish and a
        // duplicate event.
        handler.removeCallbacks(runnable);
        super.finish();

        // Called right after super.finish() so these transitions replace the default ones for this
        // close. If the theme lacks them, both ids are 0 and no animation plays.
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);

        // Tells EventBus subscribers that this popup has closed.
        EventBus.postEvent("reward_event_next");
    }
}
