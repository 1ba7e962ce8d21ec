/*
 * Shows the PK answering title bar: the player's avatar, score and climbing bar, plus the
 * defender's when the progress type calls for it, around a timer inherited from the base title
 * bar. The config arrives as a serialized argument, decides the layout in initView, and is handed
 * to a PkTitleBarPresenter built in afterCreate. Each question-mark bus event first logs
 * analytics, then asks the presenter to add the player's mark and, in challenge mode, the
 * defender's mark for the same position. The presenter calls back into the score and progress
 * setters here to update the views.
 */
package com.nd.ele.android.exp.pk.vp.container.title;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.PkProgressType;
import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.data.model.UserInfo;
import com.nd.ele.android.exp.core.extra.titlebar.BaseResponseTitleBarFragment;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.vp.widget.RollProgressBar;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

/**
 * 答题的titlebar
 */
public class PkTitleBarFragment extends BaseResponseTitleBarFragment implements PkTitleBarContract.View {

    public static final String TAG = "PkTitleBarFragment";

    private ImageView mIvChallengeAvatar;
    private TextView mTvChallengeScore;
    private RollProgressBar mSbChallenge;

    private RelativeLayout mRlDefender;
    private ImageView mIvDefenderAvatar;
    private TextView mTvDefenderName;
    private TextView mTvDefenderScore;
    private RollProgressBar mSbDefender;
    private View mSeekBarDivider;

    /**
     * titlebar的配置
     */
    @Restore("pk_container_config")
    private PkTitleBarConfig mPkTitleBarConfig;

    private PkTitleBarContract.Presenter mPresenter;

    /**
     * Kept only so analytics can report the latest displayed player score.
     */
    private float mCurrentMineSocre;


    public static PkTitleBarFragment newInstance(PkTitleBarConfig titleBarConfig) {
        return FragmentBuilder.create(new PkTitleBarFragment())
                .putSerializable("pk_container_config", titleBarConfig)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_fragment_titlebar;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // The presenter is created and started before any mark event can arrive, because start
        // loads the question total and the defender marks that every update relies on.
        mPresenter = new PkTitleBarPresenter(this, mPkTitleBarConfig);
        mPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Guards the case where onStop runs before afterCreate has built the presenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    protected StartAnswerInfo getStartAnswerInfo() {
        return mPkTitleBarConfig.getStartAnswerInfo();
    }

    @Override
    protected void initView() {
        super.initView();

        mIvChallengeAvatar = findView(R.id.iv_my_avatar);
        mTvChallengeScore = findView(R.id.tv_my_score_title);
        mRlDefender = findView(R.id.rl_defender);
        mIvDefenderAvatar = findView(R.id.iv_defender_avatar);
        mTvDefenderName = findView(R.id.tv_defender_name);
        mTvDefenderScore = findView(R.id.tv_defender_score);
        mSbChallenge = findView(R.id.sb_challenger);
        mSbDefender = findView(R.id.sb_defender);
        mSeekBarDivider = findView(R.id.view_divider);

        // Both scores start at 0 so the texts show a formatted zero rather than layout defaults.
        setChallengeScore(0);
        setDefenderScore(0);
        setAvatar(mIvChallengeAvatar, UCManagerUtil.getUserAvatar());

        // Tapping the timer posts a manual submit instead of acting on the timer itself.
        mTvTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpExtraEventProvider.postManualSubmit();
            }
        });

        // In ANSWER mode the defender block stays hidden, and the timer is re-anchored to the
        // parent's right and end edges, vertically centered, with a 6dp margin.
        if(mPkTitleBarConfig.getPkProgressType()== PkProgressType.ANSWER){
            //自己答题时，没有防守方头像、名字、爬升进度
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.rightMargin = ResourceUtils.dpToPx(getContext(), 6);
            // setMarginEnd exists only from API 17, so older devices rely on rightMargin alone.
            if (Build.VERSION.SDK_INT>=17) {
                params.setMarginEnd(params.rightMargin);
            }
            mTvTimer.setLayoutParams(params);
        }else {
            //挑战模式 显示防守方
            mRlDefender.setVisibility(View.VISIBLE);

            String defenderAvator = null;
            UserInfo defenderUserInfo = mPkTitleBarConfig.getDefenderUserInfo();
            // If the defender info is missing, the name stays empty and setAvatar receives a null
            // URL.
            if (defenderUserInfo != null) {
                defenderAvator = defenderUserInfo.getIcon();
                mTvDefenderName.setText(defenderUserInfo.getName());
                mTvDefenderName.setContentDescription(defenderUserInfo.getName() + getString(R.string.ele_exp_pk_current_score));
            }
            setAvatar(mIvDefenderAvatar, defenderAvator);

            // WAIT shows a waiting text in smaller 10sp type in place of a score. Every other
            // non-ANSWER type reveals the divider and the defender bar and gives the player's bar
            // an animated thumb.
            if (mPkTitleBarConfig.getPkProgressType() == PkProgressType.WAIT) {
                //对方没答题，防守方的进度条不显示
                mTvDefenderScore.setText(R.string.ele_exp_pk_wait_response);
                mTvDefenderScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            } else {
                mSeekBarDivider.setVisibility(View.VISIBLE);
                mSbDefender.setVisibility(View.VISIBLE);
                //拖动图片
                mSbChallenge.setThumb(getResources().getDrawable(R.drawable.ele_exp_pk_challenge_seekbar_thumb_anim));
            }
        }

    }

    @Override
    protected TextView getTimerView() {
        // The timer button is found in this fragment's layout, and the base class drives it.
        return findView(R.id.btn_timer);
    }

    @Override
    protected void onTimeTick(long second) {

    }

    @Override
    public void setChallengeScore(float score) {
        mCurrentMineSocre = score;
        // Scores arrive as running totals from the presenter, not as per-question values.
        setScore(mTvChallengeScore, score);
    }

    @Override
    public void setDefenderScore(float score) {
        setScore(mTvDefenderScore, score);
    }

    private void setScore(TextView textView, float score) {
        // The score is formatted to one decimal place and placed into the shared score-unit
        // string.
        textView.setText(getString(R.string.ele_exp_core_score_unit, NumberUtil.decimalFormatScore(score, 1)));
    }

    @Override
    public void setChallengeProgress(int progress) {
        // Progress is a 0 to 100 percentage from the presenter, animated over 500 ms.
        mSbChallenge.setProgressAnim(progress, 500);
    }

    @Override
    public void setDefenderProgress(int progress) {
        // This value is already inverted by the presenter, so the defender's bar drops as the
        // defender's correct count rises.
        mSbDefender.setProgressAnim(progress, 500);
    }

    /**
     * Loads the URL as a bitmap, center-cropped, with the empty-avatar placeholder shown until it
     * loads.
     */
    private void setAvatar(final ImageView ivAvatar, String avatarUrl) {
        Glide.with(getContext())
                .load(avatarUrl)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.ele_exp_core_avatar_empty)
                .into(new BitmapImageViewTarget(ivAvatar){
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The loaded bitmap is wrapped in a circular drawable so avatars appear
                        // round instead of square.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(PkTitleBarFragment.this.getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivAvatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    private boolean isPkChallenge(){
        return mPkTitleBarConfig.getPkProgressType()==PkProgressType.CHALLENGE;
    }

    @ReceiveEvents(name = "ele.exp.core.ON_QUESTION_MARK")
    private void updateScoreAndPassRate(QuestionMarkInfo questionMarkInfo) {
        // A null mark is logged and ignored, so neither analytics nor scores change.
        if (questionMarkInfo == null) {
            ExpLog.e("PkTitleBarFragment#updateScoreAndPassRate()", "questionMarkInfo is null");
            return;
        }

        //收集数据
        //每题的分数+总体答题时长
        collectDataNextSubjectClick();

        //在最后一道题点击下一题不需要更新数据
        int currentQuizCount = ExpCacheManager.getInstance().getProblemContext().getCurrentQuizCount();
        // With 10 questions, position 9 (the last) returns here, so the last mark never reaches
        // the presenter, while analytics above were still sent.
        if (questionMarkInfo.getPosition() >= currentQuizCount - 1) {
            return;
        }

        mPresenter.updateChallengeScoreAndPassRate(questionMarkInfo);
        // The defender's mark for the same position is added only in CHALLENGE mode. In WAIT and
        // ANSWER the defender totals never change.
        if (isPkChallenge()) {
            mPresenter.updateDefenderScoreAndPassRate(questionMarkInfo.getPosition());
        }
    }

    private void collectDataNextSubjectClick() {
        // mCountDownTimeSec comes from the base title bar class.
        ExamPlayerAnalyticsUtil.nextSubjectClick(mPkTitleBarConfig.getPkId(),mCurrentMineSocre,mCountDownTimeSec);
    }
}
