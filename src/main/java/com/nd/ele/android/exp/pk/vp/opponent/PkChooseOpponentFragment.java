/*
 * Shows the user and a PK opponent side by side, with score, win rate, accuracy, avatar and org,
 * and lets the user accept the match or back out. afterCreate finds the views, wires the clicks,
 * then builds and starts the presenter. The presenter calls back into the View methods here to
 * toggle loading, show failures, fill in both players and write the rule line. Taps are forwarded
 * to the presenter, and onStop clears its pending requests.
 */
package com.nd.ele.android.exp.pk.vp.opponent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

/**
 * 选择对手
 */

public class PkChooseOpponentFragment extends PkBaseFragment implements PkChooseOpponentContract.View,
        View.OnClickListener {

    /**
     * These argument keys match the ones the activity uses. newInstance writes them and the
     * restored fields below read them back.
     */
    private static final String PK_RECORD_ID = "pk_record_id";
    private static final String PK_RIVAL_ID = "rival_id";

    @Restore(PK_RECORD_ID)
    private String mPkId;

    @Restore(PK_RIVAL_ID)
    private String mRivalId;

    private ExpComSimpleHeader mShHeader;

    private TextView mTvOpponentScore;
    private TextView mTvOpponentWinRate;
    private TextView mTvOpponentAccuracyRate;

    private TextView mTvMyScore;
    private TextView mTvMyWinRate;
    private TextView mTvMyAccuracyRate;

    private TextView mTvOpponentName;
    private TextView mTvMyOrg;
    private TextView mTvOpponentOrg;

    private TextView mTvCancle;
    private TextView mTvResponse;

    private ImageView mIvOpponentAvatar;
    private ImageView mIvMyAvatar;
    private LoadingAndTipView mViewLoadingAndTip;
    private TextView mTvPkRule;

    private PkChooseOpponentPresenter mPresenter;

    /**
     * Both ids go into the fragment arguments. A null or empty rivalId is kept as is and later
     * tells the presenter to request a random match.
     */
    public static PkChooseOpponentFragment newInstance(String pkId, String rivalId) {
        return FragmentBuilder.create(new PkChooseOpponentFragment())
                .putString(PK_RECORD_ID, pkId)
                .putString(PK_RIVAL_ID, rivalId)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_choose_opponent;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be found before listeners are attached and before the
        // presenter starts, because start at once calls setLoadingIndicator on mViewLoadingAndTip.
        super.afterCreate(savedInstanceState);
        initView();
        initClickEvent();
        initPresenter();
    }

    private void initClickEvent() {
        // The header back action closes the host activity. The cancel button does the same through
        // onBackPressed.
        mShHeader.bindBackAction(getActivity());
        mTvCancle.setOnClickListener(this);
        mTvResponse.setOnClickListener(this);
    }

    private void initView() {
        mShHeader = (ExpComSimpleHeader) findView(R.id.sh_header);
        mTvOpponentScore = (TextView) findView(R.id.tv_opponent_pk_score);
        mTvOpponentWinRate = (TextView) findView(R.id.tv_opponent_pk_win_rate);
        mTvOpponentAccuracyRate = (TextView) findView(R.id.tv_opponent_pk_accuracy_rate);

        mTvMyScore = (TextView) findView(R.id.tv_my_pk_score);
        mTvMyWinRate = (TextView) findView(R.id.tv_my_pk_win_rate);
        mTvMyAccuracyRate = (TextView) findView(R.id.tv_my_pk_accuracy_rate);

        mTvOpponentName = (TextView) findView(R.id.tv_opponent_name);
        mTvMyOrg = (TextView) findView(R.id.tv_my_org);
        mTvOpponentOrg = (TextView) findView(R.id.tv_opponent_org);

        mTvCancle = (TextView) findView(R.id.tv_cancle);
        mTvResponse = (TextView) findView(R.id.tv_response);

        mIvOpponentAvatar = (ImageView) findView(R.id.iv_pk_opponent_avatar);
        mIvMyAvatar = (ImageView) findView(R.id.iv_pk_my_avatar);

        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        mTvPkRule = (TextView) findView(R.id.tv_pk_rule);

        mShHeader.setCenterText(R.string.ele_exp_pk_random_match_opponent);

        // The score heading gets a spoken label of the "me" text plus the "scored" text. The
        // opponent heading gets its label in refreshView once the rival's name is known.
        final View scoreTitle = findView(R.id.tv_my_score_title);
        scoreTitle.setContentDescription(getString(R.string.ele_exp_pk_me) + getString(R.string.ele_exp_pk_scoreed));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the presenter's subscriptions cancels in-flight loads, so results that arrive
        // after the screen stops are not delivered.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void initPresenter() {
        // The presenter receives the restored ids. An empty mRivalId makes it match a random
        // opponent instead of loading a chosen rival.
        mPresenter = new PkChooseOpponentPresenter(getDataLayer(), this, SchedulerProvider.getInstance(), mPkId,
                mRivalId);

        mPresenter.start();
    }

    @Override
    public void onClick(android.view.View v) {
        // Cancel leaves the screen. Respond starts the challenge, or shows the forbid dialog on a
        // first answer. The header's right action asks for a new random opponent.
        int id = v.getId();
        if (id == R.id.tv_cancle) {
            getActivity().onBackPressed();

        } else if (id == R.id.tv_response) {
            mPresenter.goChallenge();

        } else if (id == R.id.tv_header_right) {
            mPresenter.randomMatch();
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e, boolean isCancelable) {
        // A cancelable failure offers retry, which reruns start: loading is shown again and the
        // detail, user, opponent and prediction chain is fetched from the beginning. Otherwise the
        // failure is shown without a retry action.
        if (isCancelable) {
            mViewLoadingAndTip.showFail(e, new LoadingAndTipView.ClickRetryListener() {
                @Override
                public void onRetry() {
                    if (mPresenter != null) {
                        mPresenter.start();
                    }
                }
            });
        } else {
            mViewLoadingAndTip.showFail(e, null);
        }
    }

    @Override
    public void setPkRule(int remainAnswerTimes, String winPoint, String drawnPoint, String losePoint) {

        // A count from 0 to 999 picks the rule text that includes the count, so 3 yields that text
        // with 3. A count of -1, or of 1000 or more, uses the no-restrictions text, which leaves
        // the count out.
        if (remainAnswerTimes != -1 && remainAnswerTimes < 1000) {
            mTvPkRule.setText(getString(R.string.ele_exp_pk_rule, remainAnswerTimes, winPoint, drawnPoint, losePoint));
        } else {
            mTvPkRule.setText(getString(R.string.ele_exp_pk_rule_no_restrictions_chance, winPoint, drawnPoint,
                    losePoint));
        }

    }

    @Override
    public void showToast(String message) {
        showMessage(message);
    }

    @Override
    public boolean isAddedFragment() {
        return isAdded();
    }

    @Override
    public void refreshView(PkUser myUser, PkUser opponentUser) {

        if (myUser != null) {
            // Score is formatted to one decimal place, while accuracy and win rate go through the
            // percent formatter.
            mTvMyScore.setText(NumberUtil.decimalFormatScore(myUser.getPkPoint(), 1));
            mTvMyAccuracyRate.setText(NumberUtil.formatPercent(myUser.getPrecisionRate()));
            mTvMyWinRate.setText(NumberUtil.formatPercent(myUser.getWinRate()));

            // Avatar and org are set only when the display info exists. The empty-avatar
            // placeholder shows while Glide loads the icon.
            if (myUser.getUcUserDisplay() != null) {
                Glide.with(getContext())
                        .load(myUser.getUcUserDisplay().getIcon())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.ele_exp_core_avatar_empty)
                        .into(mIvMyAvatar);

                if (myUser.getUcUserDisplay().getOrgExinfo() != null) {
                    mTvMyOrg.setText(getString(R.string.ele_exp_pk_org, myUser.getUcUserDisplay().getOrgExinfo().getNodeName
                            ()));
                }
            }

            // The opponent block is nested inside the myUser check, so opponent stats are written
            // only when the user's own record is also present.
            if (opponentUser != null) {
                mTvOpponentScore.setText(NumberUtil.decimalFormatScore(opponentUser.getPkPoint(), 1));
                mTvOpponentAccuracyRate.setText(NumberUtil.formatPercent(opponentUser.getPrecisionRate()));
                mTvOpponentWinRate.setText(NumberUtil.formatPercent(opponentUser.getWinRate()));

                if (opponentUser.getUcUserDisplay() != null) {
                    // The opponent's name and icon come through PkUserUtils rather than the raw
                    // display fields. The name also becomes the spoken label of the opponent score
                    // heading.
                    final String userName = PkUserUtils.getUserName(opponentUser.getUcUserDisplay());
                    mTvOpponentName.setText(userName);

                    final View scoreTitle = findView(R.id.tv_opponent_score_title);
                    scoreTitle.setContentDescription(userName + getString(R.string.ele_exp_pk_scoreed));

                    Glide.with(getContext())
                            .load(PkUserUtils.getIcon(opponentUser.getUcUserDisplay()))
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.drawable.ele_exp_core_avatar_empty)
                            .into(mIvOpponentAvatar);

                    if (opponentUser.getUcUserDisplay().getOrgExinfo() != null) {
                        mTvOpponentOrg.setText(getString(R.string.ele_exp_pk_org, opponentUser.getUcUserDisplay()
                                .getOrgExinfo().getNodeName()));
                    }
                }
            }
        }
    }

    @Override
    public void showPkForbidDialog(final String pkId, final String name) {
        // The builder creates the dialog only when DialogUtils asks for it, and the fixed tag
        // names it in the fragment manager.
        DialogUtils.safeShowDialogFragment(getFragmentManager(), new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return PkForbidDialogFragment.newInstance(pkId, name);
            }
        }, "PkForbidDialogFragment");
    }
}
