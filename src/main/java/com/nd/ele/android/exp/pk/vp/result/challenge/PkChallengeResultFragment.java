/*
 * Shows the outcome of one PK challenge from the signed-in user's side. The user's own avatar,
 * score and time go on the "my" side and the opponent's go on the other side. afterCreate finds
 * the views, wires the clicks and creates the presenter, whose start reports back through
 * setLoadingIndicator, showErrorIndicator and refreshView. refreshView works out whether the
 * viewer is the challenger or the defender and places each side's data to match. For a defender it
 * flips the status, then lets refreshPkResult and setPkScore draw the result. The share button
 * appears only when the presenter calls showShareBtn.
 */
package com.nd.ele.android.exp.pk.vp.result.challenge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.ele.android.exp.common.utils.AccessibilityUtils;
import com.nd.ele.android.exp.common.widget.ExpComSimpleHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.utlis.DateUtils;
import com.nd.ele.android.exp.pk.common.utlis.PkUserUtils;
import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class PkChallengeResultFragment extends PkBaseFragment implements PkChallengeResultContract.View, View.OnClickListener {

    private static final String PK_RECORD_ID = "pk_record_id";
    private static final String USER_LATEST_ANSWER_TIME = "user_last_answer_time";
    /**
     * Read back under the same keys that newInstance writes into the arguments; the answer time
     * may be null.
     */
    @Restore(PK_RECORD_ID)
    private String mPkRecordId;
    @Restore(USER_LATEST_ANSWER_TIME)
    private String mUserLatestAnswerTime;

    private ExpComSimpleHeader mShHeader;
    private ImageView mIvPkResult;
    private ImageView mIvMyAvatar;
    private ImageView mIvMyWin;
    private TextView mTvMyName;

    private ImageView mIvChallengerAvatar;
    private ImageView mIvChallengerWin;
    private TextView mTvChallengerName;

    private TextView mTvMyScore;
    private LinearLayout mLlMyPkScore;
    private TextView mTvMyPkScore;
    private TextView mTvMyCostTime;

    private TextView mTvChallengerScoreTitle;
    private TextView mTvChallengerScore;
    private TextView mTvChallengerCostTime;
    private LoadingAndTipView mViewLoadingAndTip;
    private TextView mTvChangeOpponent;
    private TextView mTvResponse;

    private PkChallengeResultPresenter mPresenter;

    public static PkChallengeResultFragment newInstance(String pkRecordId, String userLatestAnswerTime) {

        return FragmentBuilder
                .create(new PkChallengeResultFragment())
                .putString(PK_RECORD_ID, pkRecordId)
                .putString(USER_LATEST_ANSWER_TIME, userLatestAnswerTime)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_challenge_result;
    }

    @Override
    protected void afterCreate(Bundle argments) {
        super.afterCreate(argments);
        // Views must be found before the click wiring and before the presenter starts, since
        // presenter callbacks write straight into these fields.
        initView();
        initClickEvent();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        // Requests in flight are dropped when the screen is destroyed. The retry path calls start again.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * Passes the record id and the answer time text to the presenter and starts loading at once.
     */
    private void initPresenter() {
        mPresenter = new PkChallengeResultPresenter(getDataLayer(), this, SchedulerProvider.getInstance(),
                mPkRecordId, mUserLatestAnswerTime);
        mPresenter.start();
    }


    private void initClickEvent() {
        mShHeader.bindBackAction(getActivity());
        mTvChangeOpponent.setOnClickListener(this);
        mTvResponse.setOnClickListener(this);
    }

    private void initView() {
        mShHeader = (ExpComSimpleHeader) findView(R.id.sh_header);
        mIvPkResult = (ImageView)findView(R.id.iv_result);
        mIvMyAvatar = (ImageView)findView(R.id.iv_result_my_avatar);
        mIvMyWin = (ImageView)findView(R.id.iv_result_my_win);
        mTvMyName = (TextView)findView(R.id.tv_my_name);

        mIvChallengerAvatar = (ImageView)findView(R.id.iv_result_challenger_avatar);
        mIvChallengerWin = (ImageView)findView(R.id.iv_result_challenger_win);
        mTvChallengerName = (TextView)findView(R.id.tv_challenger_name);
        mTvMyScore = (TextView)findView(R.id.tv_my_score);
        mLlMyPkScore = (LinearLayout)findView(R.id.ll_my_pk_score);
        mTvMyPkScore = (TextView)findView(R.id.tv_my_pk_score);
        mTvMyCostTime = (TextView)findView(R.id.tv_my_cost_time);
        mTvChallengerScoreTitle = (TextView)findView(R.id.tv_challenger_score_title);
        mTvChallengerScore = (TextView)findView(R.id.tv_challenger_score);
        mTvChallengerCostTime = (TextView)findView(R.id.tv_challenger_cost_time);
        mViewLoadingAndTip = (LoadingAndTipView)findView(R.id.view_loading_and_tip);
        mTvChangeOpponent = (TextView) findView(R.id.tv_change_opponent);
        mTvResponse = (TextView)findView(R.id.tv_response);
        // The opponent name is kept out of accessibility focus; it is spoken instead through the
        // content description that refreshView sets on the score title.
        AccessibilityUtils.setNoAccessibility(mTvChallengerName);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view inside the fast-click window are dropped, so goChallenge
        // is not called twice.
        if(FastClickUtil.isFastDoubleClick(v.getId())){
            return;
        }
        int id = v.getId();
        // Both buttons call goChallenge and differ only in the flag: true for change opponent,
        // false for respond.
        if (id == R.id.tv_change_opponent) {
            mPresenter.goChallenge(true);

        } else if (id == R.id.tv_response) {
            mPresenter.goChallenge(false);

        }
    }

    @Override
    public void setLoadingIndicator(boolean show) {
        if (show) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e) {
        // Retry reuses the same presenter and calls start again, so a failed load can be repeated
        // without rebuilding the screen.
        mViewLoadingAndTip.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void showToast(String tip) {
        showMessage(tip);
    }

    @Override
    public boolean isAddedFragment() {
        return isAdded();
    }

    @Override
    public void refreshView(PkRecord pkRecord) {

        mShHeader.setCenterText(pkRecord.getName());

        UcUserDisplay challengerInfo = pkRecord.getChallenger();

        boolean isChallenger = false;

        if (challengerInfo != null) {
            // The viewer counts as the challenger when the challenger's user id, as a string,
            // equals the signed-in user id; every later choice of "my" versus opponent view
            // follows this flag. With no challenger the flag stays false and the viewer is treated
            // as the defender.
            isChallenger = String.valueOf(challengerInfo.getUserId()).equals(UcManagerUtil.getUserId());

            //展示挑战者头像
            Glide.with(getContext())
                    .load(challengerInfo.getIcon())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ele_exp_core_avatar_empty)
                    .into(isChallenger ? mIvMyAvatar : mIvChallengerAvatar);
        }

        UcUserDisplay defenderInfo = pkRecord.getDefender();

        // The defender avatar and the opponent name are set only when both sides are present; the
        // opponent is the defender for a challenger and the challenger for a defender.
        if (challengerInfo != null && defenderInfo != null) {
            Glide.with(getContext())
                    .load(defenderInfo.getIcon())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ele_exp_core_avatar_empty)
                    .into(isChallenger ? mIvChallengerAvatar : mIvMyAvatar);

            String userName = PkUserUtils.getUserName(isChallenger ? defenderInfo : challengerInfo);
            mTvChallengerName.setText(userName);

            // The score title's spoken label names the opponent followed by the score unit,
            // standing in for the name view that is hidden from accessibility.
            String nameContentDescription = userName + getString(R.string.ele_exp_pk_score_unit);
            mTvChallengerScoreTitle.setContentDescription(nameContentDescription);
        }

        // For a challenger viewer the defender's score, to one decimal, and cost time fill the
        // opponent column; for a defender viewer they fill the "my" column.
        if (pkRecord.getDefenderPkAnswer() != null && pkRecord.getDefenderPkAnswer().getUserExamSession() != null) {
            UserExamSession defenderUserExamSession = pkRecord.getDefenderPkAnswer().getUserExamSession();
            if (isChallenger) {
                mTvChallengerScore.setText(NumberUtil.decimalFormatScore(defenderUserExamSession.getScore(),1));
                mTvChallengerCostTime.setText(DateUtils.formatCostTime(defenderUserExamSession.getFixCostTime()));
            } else {
                mTvMyScore.setText(NumberUtil.decimalFormatScore(defenderUserExamSession.getScore(),1));
                mTvMyCostTime.setText(DateUtils.formatCostTime(defenderUserExamSession.getFixCostTime()));
            }
        }

        // Mirror of the block above for the challenger's session; a side with no session keeps
        // whatever the layout showed.
        if (pkRecord.getChallengerPkAnswer() != null && pkRecord.getChallengerPkAnswer().getUserExamSession() != null) {
            UserExamSession challengerUserExamSession = pkRecord.getChallengerPkAnswer().getUserExamSession();
            if (isChallenger) {
                mTvMyScore.setText(NumberUtil.decimalFormatScore(challengerUserExamSession.getScore(),1));
                mTvMyCostTime.setText(DateUtils.formatCostTime(challengerUserExamSession.getFixCostTime()));
            } else {
                mTvChallengerScore.setText(NumberUtil.decimalFormatScore(challengerUserExamSession.getScore(),1));
                mTvChallengerCostTime.setText(DateUtils.formatCostTime(challengerUserExamSession.getFixCostTime()));
            }
        }

        //防守者与挑战者的PK状态是取反的，此处将防守者的胜负状态对调。
        if(!isChallenger){
            // For example, a defender viewing a record with status 3 sees 2, so refreshPkResult
            // shows the win badge on the defender's own side; other statuses are left as they are.
            // The new value is written into pkRecord itself.
            switch (pkRecord.getStatus()){
                case 3:
                    pkRecord.setStatus(2);
                    break;
                case 2:
                    pkRecord.setStatus(3);
                    break;
                default:
                    break;
            }
        }

        // 显示pk结果
        int pkStatus = pkRecord.getStatus();
        refreshPkResult(pkStatus);

        // 显示pk积分
        if (pkStatus == 2 || pkStatus == 3 || pkStatus == 4) {
            setPkScore(isChallenger, pkRecord);
        }
    }

    private void refreshPkResult(int pkStatus) {


        // The status also selects the level of the result image's drawable, so the image uses the
        // same numbering.
        mIvPkResult.setImageLevel(pkStatus);

        switch (pkStatus) {
            // Status 2 shows the win badge on the viewer's side and adds the win text to the
            // viewer's name description.
            case 2:
                mIvMyWin.setVisibility(View.VISIBLE);

                mIvChallengerWin.setVisibility(View.GONE);

                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_win_tip));

                mTvMyName.setContentDescription(getString(R.string.ele_exp_pk_me)
                        + getString(R.string.ele_exp_pk_win));

                break;
            // Status 3 moves the badge to the opponent and replaces the score title description
            // set in refreshView, adding the win text after the opponent's name.
            case 3:

                mIvMyWin.setVisibility(View.GONE);

                mIvChallengerWin.setVisibility(View.VISIBLE);

                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_lose_tip));


                mTvChallengerScoreTitle.setContentDescription(mTvChallengerName.getText()
                        + getString(R.string.ele_exp_pk_win) + "," + getString(R.string.ele_exp_pk_score_unit));

                break;
            // Status 4 hides both badges.
            case 4:

                mIvMyWin.setVisibility(View.GONE);

                mIvChallengerWin.setVisibility(View.GONE);

                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_draw_tip));

                break;
            // Any other status hides both badges and puts placeholder texts in the opponent's
            // score and time, overwriting what refreshView may already have set.
            default:

                mIvMyWin.setVisibility(View.GONE);

                mIvChallengerWin.setVisibility(View.GONE);

                mTvChallengerScore.setText(R.string.ele_exp_pk_void);

                mTvChallengerScore.setContentDescription(getString(R.string.ele_exp_pk_none));

                mTvChallengerCostTime.setText(R.string.ele_exp_pk_null);

                mIvPkResult.setContentDescription(getString(R.string.ele_exp_pk_wait_tip));

                break;
        }
    }

    /**
     * 设置积分变化
     */
    private void setPkScore(boolean isChallenger, PkRecord pkRecord) {
        mLlMyPkScore.setVisibility(View.VISIBLE);

        // The points shown are the viewer's own: the challenger's points for a challenger, the
        // defender's points otherwise.
        mTvMyPkScore.setText(NumberUtil.formatPoint(isChallenger ? pkRecord.getChallengerPkPoint() : pkRecord.getDefenderPkPoint()));
    }

    /**
     * Forwards the activity's back-press notice; it expects mPresenter to exist, which holds once
     * afterCreate has run.
     */
    public void onPkReturn() {
        mPresenter.onPkReturn();
    }

    @Override
    public void showShareBtn() {
        // Puts a share icon into the header's right slot; tapping it passes the current context to
        // the presenter's clickShareBtn.
        mShHeader.bindRightView(R.drawable.ele_exp_com_selector_header_share, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clickShareBtn(getContext());
            }
        });
        // The icon has no text, so a content description is added for screen readers.
        mShHeader.getRightView().setContentDescription(getString(R.string.ele_exp_com_share));
    }
}
