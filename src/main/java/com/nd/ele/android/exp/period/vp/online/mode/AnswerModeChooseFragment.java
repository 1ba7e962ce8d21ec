/*
 * Picker content shared by the activity and the dialog. It offers a normal option and a game
 * option. A tap posts which option was picked and then asks the host to close. The flag given to
 * newInstance is read back into isFullscreenMode and used to choose the title size and spacing.
 * The fragment holds no reference to its host; the dismiss event reaches whichever host is showing
 * it.
 */
package com.nd.ele.android.exp.period.vp.online.mode;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.ele.android.exp.common.utils.DimensUtil;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.period.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

/**
 * 选择答题模式
 */

public class AnswerModeChooseFragment extends BaseCoreFragment {

    /**
     * Read back from the value stored under FULLSCREEN_MODE. It is true when the activity creates
     * the fragment and false when the dialog does.
     */
    @Restore(FULLSCREEN_MODE)
    private boolean isFullscreenMode;

    private static final String FULLSCREEN_MODE = "fullscreen_mode";

    private LinearLayout llNormalMode;
    private LinearLayout llGameMode;
    private TextView tvTitile;

    public static AnswerModeChooseFragment newInstance(boolean isFullscreen) {
        return FragmentBuilder.create(new AnswerModeChooseFragment())
                .putBoolean(FULLSCREEN_MODE, isFullscreen)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_view_answer_mode;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        initListener();
    }

    private void initListener() {
        // The boolean tells the response-mode receiver which mode was chosen: true for the normal
        // option, false for the game option. It is posted as sticky, and before the dismiss event,
        // so the choice is already sent when the host closes.
        llNormalMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.postEventSticky("ele_exp_core_go_answer_response_mode_page", true);
                EventBus.postEvent("ele_exp_core_dismiss_answer_mode_page");
            }
        });
        llGameMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.postEventSticky("ele_exp_core_go_answer_response_mode_page", false);
                EventBus.postEvent("ele_exp_core_dismiss_answer_mode_page");
            }
        });
    }

    private void initView() {
        llNormalMode = (LinearLayout) findView(R.id.ll_normal_mode);
        llGameMode = (LinearLayout) findView(R.id.ll_game_mode);
        tvTitile = (TextView) findView(R.id.tv_title);

        // Fullscreen uses dimen fontsize1 with 90 dp above and 120 dp below the title. The dialog
        // uses fontsize14 with 30 dp and 20 dp. getDimensionPixelSize already returns pixels,
        // which is why the unit is COMPLEX_UNIT_PX.
        if (isFullscreenMode) {
            tvTitile.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fontsize1));
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, DimensUtil.dip2px(getContext(), 90), 0, DimensUtil.dip2px(getContext(), 120));
            // The margins are copied into LinearLayout params, which requires the title's parent
            // to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lp);
            tvTitile.setLayoutParams(layoutParams);
        } else {
            tvTitile.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fontsize14));
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, DimensUtil.dip2px(getContext(), 30), 0, DimensUtil.dip2px(getContext(), 20));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lp);
            tvTitile.setLayoutParams(layoutParams);
        }
    }
}
