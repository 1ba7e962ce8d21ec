/*
 * Shows a popup with text from a StarLifeDuplicateRewardInfo parcelable and two buttons. OK opens
 * the page at the info's component URL through AppFactory and then closes, while cancel just
 * closes. Without the info the popup closes right after setup. finish applies the theme's close
 * animations like the other reward popups, but this one has no timer and posts no event.
 */
package com.nd.pbl.pblcomponent.reward;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.home.domain.StarLifeDuplicateRewardInfo;
import com.nd.smartcan.appfactory.AppFactory;

import javax.inject.Singleton;

/**
 * 奖励重复弹窗
 */
@Singleton
public class StarLifeDuplicateRewardActivity extends Activity {
    private StarLifeDuplicateRewardInfo mInfo;

    private LinearLayout mllDuplicateReward;
    private TextView mtvContent;
    private Button mbtnOk;
    private Button mbtnCancel;

    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    /**
     * One listener serves both buttons and tells them apart by view id. Clicks on any other view
     * do nothing.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Opens the target page first and closes the popup afterwards. mInfo supplies the URL
            // here.
            if(R.id.starapp_life_btn_duplicate_reward_ok == v.getId()) {
                //去完成
                AppFactory.instance().goPage(StarLifeDuplicateRewardActivity.this, mInfo.getCmpUrl());

                finish();
            } else if(R.id.starapp_life_btn_duplicate_reward_cancel == v.getId()) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.starapp_life_duplicate_reward);

        mllDuplicateReward = (LinearLayout) findViewById(R.id.starapp_life_ll_duplicate_reward_view);
        mtvContent = (TextView) findViewById(R.id.starapp_life_tv_duplicate_reward_content);
        mbtnOk     = (Button) findViewById(R.id.starapp_life_btn_duplicate_reward_ok);
        mbtnCancel =(Button) findViewById(R.id.starapp_life_btn_duplicate_reward_cancel);

        mbtnOk.setOnClickListener(mClickListener);
        mbtnCancel.setOnClickListener(mClickListener);

        // A missing bundle or key leaves mInfo null; that case is handled after setup by closing.
        Bundle extras = getIntent().getExtras();
        if(extras != null && extras.containsKey("KEY_REWARD_INFO")) {
            mInfo = (StarLifeDuplicateRewardInfo) extras.getParcelable("KEY_REWARD_INFO");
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

        // The entry animation starts even when the popup is about to close for lack of info.
        Animation viewInAnim = AnimationUtils.loadAnimation(StarLifeDuplicateRewardActivity.this, R.anim.starapp_life_reward_activity_in);
        mllDuplicateReward.startAnimation(viewInAnim);

        // With no info there is no text to show, so the popup closes immediately.
        if(mInfo != null) {
            mtvContent.setText(mInfo.getContent());
        } else {
            finish();
        }
    }
    @Override
    public void finish() {


        // Unlike the common and special reward popups, there is no countdown to cancel and no
        // "reward_event_next" post.
        super.finish();

        // Applies the resolved close transition. With both ids 0, which happens when the theme
        // defines none, no animation plays.
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }
}
