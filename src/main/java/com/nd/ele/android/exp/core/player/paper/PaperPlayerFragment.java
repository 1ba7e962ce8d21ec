/*
 * Hosts a paged exam paper: a view pager shows one quiz page per position, plus an answer card
 * page at the end when the helpers allow one, and the buttons and dialogs around it. A presenter
 * loads the paper and calls back through the view contract with the problem context, the loading
 * and error states and the page count and start page. The page listener and the next and previous
 * event handlers check each page change against drag rules and answer gating, and then commit the
 * change through onQuizPositionChange. The page listener, the adapter's swipe gate and the event
 * handlers all read and update mCurrentPosition and mProblemContext. Submit requests arriving over
 * the event bus are turned into upload warning, manual, no-confirm or auto submit dialogs.
 */
package com.nd.ele.android.exp.core.player.paper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.ai.handler.SilenceHandler;
import com.nd.ele.android.exp.core.ai.model.SubmitEventParam;
import com.nd.ele.android.exp.core.ai.util.AIUncertainUtil;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.FragmentUtils;
import com.nd.ele.android.exp.core.config.ExamSdpConfig;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.data.model.PaperDragRule;
import com.nd.ele.android.exp.core.data.model.QuizDragRule;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.attachment.UploadingWarningDialogFragment;
import com.nd.ele.android.exp.core.extra.card.AnswerCardFragment;
import com.nd.ele.android.exp.core.extra.more.MoreOperateDialogFragment;
import com.nd.ele.android.exp.core.extra.submit.AutoSubmitDialogFragment;
import com.nd.ele.android.exp.core.extra.submit.ManualSubmitDialogFragment;
import com.nd.ele.android.exp.core.extra.submit.NoConfirmSubmitDialogFragment;
import com.nd.ele.android.exp.core.player.quiz.QuizPlayerFragment;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.player.widget.CustomViewPager;
import com.nd.ele.android.exp.core.player.widget.DragImageView;
import com.nd.ele.android.exp.core.provider.ExpPlayerEventProvider;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.device.KeyBoardUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 试卷播放器Fragment
 * <p>试卷播放器Controller部分</p>
 */
public final class PaperPlayerFragment extends BaseExpCoreFragment implements PaperPlayerContract.View {
    /**
     * Used as the log tag and also as the fragment tag of the uploading warning dialog.
     */
    public static final String TAG = "PaperPlayerFragment";
    /**
     * Keeps two pages on each side of the current one alive, so nearby quiz fragments are not
     * rebuilt on every swipe.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 2;

    //View
    private CustomViewPager mVpQuizPlayer;
    /**
     * The previous and next buttons are linked in initEvents, so dragging either one moves both.
     */
    private DragImageView mIvMore;
    private DragImageView mIvPrevious;
    private DragImageView mIvNext;
    private LoadingAndTipView mLoadingAndTipView;

    /**
     * Looked up by session id in afterCreate and removed from the manager again in onDestroy.
     */
    private ExpCoreConfig mExpCoreConfig;

    //presenter
    private PaperPlayerContract.Presenter mPresenter;
    /**
     * Rebuilt on every showQuizPlayer call with the page count the presenter gives.
     */
    private QuizPlayerPagerAdapter mQuizPagerAdapter;

    /**
     * The last page this fragment accepted. onPageSelected compares the new page against it to
     * tell forward from backward before onQuizPositionChange overwrites it. The delayed next and
     * previous jumps also compare against it to drop moves that are out of date.
     */
    private int mCurrentPosition;
    /**
     * Stays true until the first ON_QUIZ_PLAYER_LOAD_FINISHED event arrives. While true,
     * onPageSelected applies no drag rules and commits no position change. onResetPaperPlayer sets
     * it back to true.
     */
    private boolean mFirstQuizPlayerLoadFinish = true;
    /**
     * Set by the presenter through setProblemContext. The adapter, the page listener and the
     * button handlers all read it, so it has to be in place before showQuizPlayer runs.
     */
    private ProblemContext mProblemContext;
    /**
     * Read back from the fragment arguments in afterCreate.
     */
    private boolean isOnlineExam;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_paper_player;
    }

    /**
     * Same as the two-argument form, with the online exam flag off.
     */
    public static PaperPlayerFragment newInstance(ExpCoreConfig config){
        return newInstance(config, false);
    }

    /**
     * Stores the whole config in ExpConfigManager and sets the AI business flag before the
     * fragment exists. Only the session id and the flag go into the arguments, so a re-created
     * fragment finds its config again through the manager. A null config gives an empty session
     * id.
     */
    public static PaperPlayerFragment newInstance(ExpCoreConfig config, boolean isOnlineExam){
        AIManager.getInstance().setBizNeed(isOnlineExam);
        ExpConfigManager.getInstance().setCoreConfig(config);
        return FragmentBuilder.create(new PaperPlayerFragment())
                            .putString("SESSION_ID", config != null ? config.getSessionId() : "")
                            .putBoolean("IS_ONLINE_EXAM", isOnlineExam)
                            .build();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Stays null when there are no arguments, and the config is then looked up with a null
        // session id.
        String sessionId = null;
        if(getArguments() != null){
            sessionId = getArguments().getString("SESSION_ID");
            isOnlineExam = getArguments().getBoolean("IS_ONLINE_EXAM");
        }
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId);
        // With no config found, views, listeners and presenter are never set up. This is why the
        // lifecycle methods check mPresenter for null and postAIEvent checks the pager for null.
        if(mExpCoreConfig == null){
            return;
        }
        // Views must be found before initEvents attaches listeners to them. The presenter is
        // created last because start may call straight back into showQuizPlayer or
        // setLoadingIndicator.
        initView();
        initEvents();
        initPresenter(savedInstanceState);
        // Closes the on-create timing mark and opens the data timing mark.
        ConsumeUtils.iEnd("core_response_on_create");
        ConsumeUtils.iStart("core_response_operate_data");
    }

    private void initEvents() {
        mIvPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the fast click window are ignored, so one tap posts only
                // one navigation event.
                if(FastClickUtils.isFastClick()){
                    return;
                }
                // Received by onPreviousQuiz in this same fragment, which does the bounds check
                // and the delayed move.
                EventBus.postEvent("ele.exp.core.ON_PREVIOUS_QUIZ", mCurrentPosition);
            }
        });
        mIvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtils.isFastClick()){
                    return;
                }
                // For problem type 3 the user may go forward only once the current quiz shows its
                // result. Otherwise a hint is shown. The same rule is applied in isGlideable and
                // in onPageSelected.
                if(mProblemContext.getProblemType() == 3){
                    Quiz quiz = mProblemContext.getQuiz(mCurrentPosition);
                    if(quiz != null && quiz.isShowResult()) {
                        EventBus.postEvent("ele.exp.core.ON_NEXT_QUIZ", mCurrentPosition);
                    } else {
                        showMessage(R.string.ele_exp_core_single_response_analyse_next_hint);
                    }
                } else {
                    EventBus.postEvent("ele.exp.core.ON_NEXT_QUIZ", mCurrentPosition);
                }
            }
        });

        // Each button copies its drag offset onto the other, so the pair moves as one unit.
        mIvPrevious.setDragListener(new DragImageView.DragListener() {
            @Override
            public void onDrag(float dx, float dy) {
                if(mIvNext != null){
                    mIvNext.setTranslationX(dx);
                    mIvNext.setTranslationY(dy);
                }
            }
        });
        mIvNext.setDragListener(new DragImageView.DragListener() {
            @Override
            public void onDrag(float dx, float dy) {
                if(mIvPrevious != null){
                    mIvPrevious.setTranslationX(dx);
                    mIvPrevious.setTranslationY(dy);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mPresenter != null) {
            // The presenter writes its own state into the same bundle, and initPresenter hands
            // that bundle back to it on re-creation.
            mPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        if(mPresenter != null) {
            // Cancels the presenter's subscriptions when the fragment stops, through unSubscribe.
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        if(mPresenter != null){
            // The presenter is torn down first. The config is then removed, so a later lookup by
            // this session id in afterCreate returns nothing.
            mPresenter.onDestroy();
        }
        ExpConfigManager.getInstance().removeCoreConfig(mExpCoreConfig);
        super.onDestroy();
    }

    @Override
    public void showQuizPlayer(int quizCount, int position) {
        // The adapter may add one page to quizCount for the answer card, so the pager count can be
        // quizCount + 1.
        mQuizPagerAdapter = new QuizPlayerPagerAdapter(getChildFragmentManager(), quizCount, mExpCoreConfig.isPagingEnable());
        mVpQuizPlayer.setCloseViewPagerAnim(ExamSdpConfig.INSTANCE.isCloseViewPagerAnim());
        mVpQuizPlayer.setAdapter(mQuizPagerAdapter);
        mVpQuizPlayer.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        // The position is stored before the jump. Because this new page listener is only added
        // after setCurrentItem, the first jump does not run the drag rule logic.
        mCurrentPosition = position;
        mVpQuizPlayer.setCurrentItem(position, false);
        setPreviousNextBtnVisiability(position);
        // For page 0, onQuizPositionChange is not called here, so the presenter and the floating
        // button are not told about the first page at this point.
        if(position > 0){
            onQuizPositionChange(position);
        }
        mVpQuizPlayer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setPreviousNextBtnVisiability(position);
                ExamPlayerAnalyticsUtil.analysisChangeSlide(mExpCoreConfig.getSessionId());
                int currentPosition = position;
                ExpLog.d(TAG, "onPageSelected, position=" + position + "; mCurrentPosition=" + mCurrentPosition);
                // Needs at least two quizzes. The half event fires whenever done × 2 ≥ total, for
                // example 5 of 10. The last question event fires when exactly one quiz is left,
                // for example 9 of 10. Both fire again on every page change while their condition
                // holds.
                if(mProblemContext.getQuizTotalCount() >= 2){
                    if(mProblemContext.getDoneCount() * 2 >= mProblemContext.getQuizTotalCount()){
                        AIManager.getInstance().postEvent(AIConfig.EVENT_ANSWER_HALF);
                    }
                    if(mProblemContext.getQuizTotalCount() - mProblemContext.getDoneCount() == 1){
                        AIManager.getInstance().postEvent(AIConfig.EVENT_LAST_QUESTION);
                    }
                }
                if(PaperPlayerHelper.isAnswerCardPager(mProblemContext, position)){
                    hideKeyboard();
                }
                // Until the first quiz player has loaded, page changes are not checked against
                // rules and mCurrentPosition is not updated.
                if(!mFirstQuizPlayerLoadFinish){
                    boolean isDragRuleResponseType = mProblemContext.isDragRuleResponseType();
                    // The rule is worked out for the page being left (mCurrentPosition), not for
                    // the page just selected.
                    PaperDragRule paperDragRule = DragRuleHelper.canDrag(mProblemContext, mCurrentPosition, isDragRuleResponseType);
                    int targetPosition;
                    // In non-paging mode for problem type 3, a swipe that passes an unanswered
                    // quiz is pushed back. For example, swiping from 2 to 3 while quiz 2 shows no
                    // result sends the pager back to 2. The forward and backward checks below
                    // still use the original position.
                    if(!mExpCoreConfig.isPagingEnable() && mProblemContext.getProblemType() == 3 && position != 0) {
                        currentPosition = position;
                        Quiz quiz = mProblemContext.getQuiz(currentPosition - 1);
                        if (quiz != null && quiz.isShowResult()) {
                            currentPosition = position;
                        } else {
                            currentPosition = position - 1;
                            mVpQuizPlayer.setCurrentItem(currentPosition);
                        }
                    }
                    if(position > mCurrentPosition){
                        //下一题
                        boolean isCanDrag = false;
                        if(paperDragRule != null){
                            ExpLog.d(TAG, "onPageSelectedRight, isCanDrag=" + paperDragRule.isCanDrag() + "; targetPosition=" + paperDragRule.getTargetPosition());
                            targetPosition = paperDragRule.getTargetPosition();
                            isCanDrag = paperDragRule.isCanDrag();
                            if(isCanDrag){
                                //根据规则跳转到下一个有权限做答的试题
                                if(targetPosition > position){//需要跳转到大于position
                                    currentPosition = targetPosition;
                                    // Records the jump from the page being left to the target, so
                                    // a later backward swipe can return to the page being left.
                                    DragRuleHelper.putQuizDragRule(mProblemContext, mCurrentPosition, currentPosition, mExpCoreConfig.getSessionId());
                                    // The answer card is refreshed only when the jump skips pages
                                    // on the way to it. For example, leaving page 3 for an answer
                                    // card at 6 gives 5 > 3, while leaving 5 for 6 does not.
                                    if(PaperPlayerHelper.isAnswerCardPager(mProblemContext, currentPosition) && (currentPosition - 1) > mCurrentPosition){//作答卡解析情况下
                                        EventBus.postEvent("ele.exp.core.REFRESH_ANSWER_CARD");
                                    }
                                    mVpQuizPlayer.setCurrentItem(currentPosition, false);
                                }
                            }else{//不能到达下一题，停留在当前作答题
                                // A forbidden forward move snaps the pager back to the page being
                                // left and shows the rule's tip when it has one.
                                currentPosition = mCurrentPosition;
                                mVpQuizPlayer.setCurrentItem(mCurrentPosition, false);
                                if(!TextUtils.isEmpty(paperDragRule.getTipMsg())) {
                                    showMessage(paperDragRule.getTipMsg());
                                }
                            }
                        }else{//没有拖动规则
                            if(isDragRuleResponseType){//拖动规则仅对作答题有效
                                //保存上一个在拖动之后的位置
                                DragRuleHelper.putQuizDragRule(mProblemContext, mCurrentPosition, currentPosition, mExpCoreConfig.getSessionId());
                            }
                        }

                    }else if(position < mCurrentPosition){
                        if(isDragRuleResponseType) {//拖动规则仅对作答题有效
                            //上一题
                            //根据规则跳转到上一个有权限的试题
                            QuizDragRule quizDragRule = ExpCacheManager.getInstance().getQuizDragRule(mCurrentPosition);
                            // -1 means no recorded jump, and the plain swipe is then kept.
                            int previousPosition = -1;
                            if (quizDragRule != null) {
                                previousPosition = quizDragRule.getPreviousPosition();
                            }
                            ExpLog.d(TAG, "onPageSelectedLeft, previousPosition=" + previousPosition);
                            // Jumps back only to a recorded page before the one swiped to. For
                            // example, leaving 7 for 6 with a recorded previous page of 4 goes to
                            // 4. A recorded 6 or -1 stays on 6.
                            if (previousPosition >= 0 && previousPosition < position) {
                                currentPosition = previousPosition;
                                mVpQuizPlayer.setCurrentItem(previousPosition, false);
                            }
                        }
                    }
                    // Commits the page that was finally settled on. After this, mCurrentPosition
                    // is the new page.
                    onQuizPositionChange(currentPosition);
                    // Hides the soft keyboard when the newly committed page is a response page.
                    if(PaperPlayerHelper.isResponsePager(mProblemContext, mCurrentPosition)){
                        ExpLog.iLocal(TAG, "action=pageSelected; position=" + position);
                        KeyBoardUtil.hideSoftKeyBoard(mVpQuizPlayer);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state){
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        if(PaperPlayerHelper.isResponsePager(mProblemContext, mCurrentPosition)){
                            ExpLog.iLocal(TAG, "action=pageScrollStateChanged; state=SCROLL_STATE_DRAGGING; currentPosition=" + mCurrentPosition);
                        }
                        // When the user starts dragging off the last quiz, the answer card is
                        // asked to refresh before it comes into view.
                        if(isRefreshAnswerCard()){
                            EventBus.postEvent("ele.exp.core.REFRESH_ANSWER_CARD");
                        }
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        if(PaperPlayerHelper.isResponsePager(mProblemContext, mCurrentPosition)){
                            ExpLog.iLocal(TAG, "action=pageScrollStateChanged; state=SCROLL_STATE_IDLE; currentPosition=" + mCurrentPosition);
                        }
                        break;
                }
            }
        });

    }

    private void setPreviousNextBtnVisiability(int position) {
        if(mIvPrevious != null && mIvNext != null){
            // The previous and next buttons are shown only on pages whose player type is IC and
            // are hidden on every other page.
            if(ExpResourceManager.getQuizPlayerType(mProblemContext, position) == QuizPlayerType.IC){
                mIvNext.setVisibility(View.VISIBLE);
                mIvPrevious.setVisibility(View.VISIBLE);
            }else{
                mIvNext.setVisibility(View.GONE);
                mIvPrevious.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable t) {
        // Retry restarts the presenter's loading. It does nothing if no presenter was created.
        mLoadingAndTipView.showFail(t, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if(mPresenter != null){
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void setProblemContext(ProblemContext problemContext) {
        mProblemContext = problemContext;
    }

    protected void initView() {
        mVpQuizPlayer = (CustomViewPager) findView(R.id.vp_paper_player);
        mIvMore = (DragImageView) findView(R.id.iv_more);
        mIvPrevious = (DragImageView) findView(R.id.iv_previous);
        mIvNext = (DragImageView) findView(R.id.iv_next);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    private void initPresenter(Bundle savedInstanceState) {
        // The saved state is passed in so the presenter can restore itself. start begins loading,
        // which ends in callbacks to this view.
        mPresenter = new PaperPlayerPresenter(this, mExpCoreConfig, SchedulerProvider.getInstance(), savedInstanceState, getDataLayer());
        mPresenter.start();
    }

    /**
     * Builds quiz and answer card pages. CustomViewPager also asks it per touch event whether a
     * swipe may move the pager.
     */
    private class QuizPlayerPagerAdapter extends FragmentStatePagerAdapter implements CustomViewPager.GlideControler {
        private int mCount;
        private boolean mPagingEnabled;
        /**
         * The swipe decision for the current gesture. It is reset to true on down and up, and may
         * be set to false on move.
         */
        private boolean mGlideable;
        private float mPreX;
        /**
         * X of the last down event, used to find the swipe direction.
         */
        private float mDownX;

        QuizPlayerPagerAdapter(FragmentManager fragmentManager, int pagerCount, boolean pagingEnabled) {
            super(fragmentManager);
            mCount = pagerCount;
            mPagingEnabled = pagingEnabled;
            // Adds one page at the end for the answer card unless the config dismisses it. For
            // example, 10 quizzes become 11 pages with the card at index 10.
            if(PaperPlayerHelper.showAnswerCardInLastPager(mProblemContext)
                    && !mExpCoreConfig.isDismissAnswerCard()){
                mCount++;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Which index is the answer card page is decided by PaperPlayerHelper, not by
            // comparing with the count here.
            if(PaperPlayerHelper.isAnswerCardPager(mProblemContext, position)){
                return AnswerCardFragment.newInstance(position, mExpCoreConfig.getFloatBtnConfig().isDismissSubmitPaper(), mExpCoreConfig.isPagingEnable());
            }
            return QuizPlayerFragment.newInstance(mExpCoreConfig, position);
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {//忽略恢复状态时的NullPointerException
            // A NullPointerException during restore is swallowed, and the pager then goes on
            // without the restored page state.
            try {
                super.restoreState(state, loader);
            } catch (NullPointerException e) {

            }
        }

        @Override
        public Parcelable saveState() {
            Parcelable state = super.saveState();
            if(state != null && state instanceof Bundle){
                Bundle bundle = (Bundle) state;
                // FragmentStatePagerAdapter keeps the saved states of its page fragments under
                // "states". Removing that key means pages are rebuilt from scratch after restore.
                bundle.remove("states");
                state = bundle;
            }
            return state;
        }

        @Override
        public boolean isGlideable(MotionEvent motionEvent) {
            // Problem type 3 with paging disabled applies answer gating to touches. A left swipe
            // of more than 3 px is allowed only if the current quiz shows its result. A right
            // swipe is blocked only on page 0. For example, down at x=200 and move to x=190 on an
            // unanswered quiz returns false. Events other than down, move and up return the last
            // decision.
            if(mProblemContext.getProblemType() == 3) {
                if(mPagingEnabled){
                    return true;
                }
                switch(motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        mDownX = motionEvent.getX();
                        mGlideable = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentX = motionEvent.getX();
                        if(Math.abs(currentX - mDownX) > 3f) {
                            if (currentX - mDownX < 0) {//向左滑动
                                Quiz quiz = mProblemContext.getQuiz(mCurrentPosition);
                                if(quiz != null && quiz.isShowResult()) {
                                    mGlideable = true;
                                } else {
                                    mGlideable = false;
                                }
                            } else {//向右滑动
                                if (mCurrentPosition == 0) {
                                    mGlideable = false;
                                } else {
                                    mGlideable = true;
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mGlideable = true;
                        break;
                }
                return mGlideable;
            }

            // For all other problem types, swiping simply follows the paging flag.
            return mPagingEnabled;
        }
    };

    private void onQuizPositionChange(int position){
        // Sets the current page, then notifies the presenter and the external event provider. The
        // floating more button shows only where isShowFloatingBtn allows it.
        mCurrentPosition = position;
        mPresenter.onQuizPositionChange(position);
        ExpPlayerEventProvider.postCurrentPositionChange(position);

        boolean showFloatingBtn = isShowFloatingBtn(position);
        mIvMore.setVisibility(showFloatingBtn ? View.VISIBLE : View.GONE);
        // An open more dialog is dismissed when the new page hides the button, such as the answer
        // card page.
        if(!showFloatingBtn){//不显示浮动按钮时，auto dismiss已弹出的更多操作对话框
            Fragment fragment = getChildFragmentManager().findFragmentByTag("MoreOperateDialogFragment");
            if(fragment instanceof DialogFragment){
                ((DialogFragment) fragment).dismiss();
            }
        }
    }

    private void onFirstQuizPlayerLoadFinish(){
        // The problem context is cached and load success is posted with the start answer info
        // before the floating button is set up.
        ExpCacheManager.getInstance().setProblemContext(mProblemContext);
        ExpPlayerEventProvider.postPaperPlayerLoadSuccess(ExpCacheManager.getInstance().getStartAnswerInfo());
        setFloatingBtnState();
    }

    private void setFloatingBtnState(){
        // Sets visibility from the current page, then chooses the icon and click action.
        mIvMore.setVisibility(isShowFloatingBtn(mCurrentPosition) ? View.VISIBLE : View.GONE);
        // Problem types other than 16 to 20 get the general more dialog built from the config's
        // own float button config.
        if((mProblemContext.getProblemType() != 17)
                && (mProblemContext.getProblemType() != 16)
                && (mProblemContext.getProblemType() != 19)
                && (mProblemContext.getProblemType() != 18)
                && (mProblemContext.getProblemType() != 20)) {
            mIvMore.setImageResource(R.drawable.ele_exp_core_selector_more);
            mIvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more dialog is never opened from the answer card page.
                    if(PaperPlayerHelper.isAnswerCardPager(mProblemContext, mCurrentPosition)){
                        ExpLog.d(TAG, "isAnswerCardPager, forbid show MoreOperateDialogFragment");
                        return;
                    }
                    // 更多操作
                    ExpFloatBtnConfig floatBtnConfig = mExpCoreConfig.getFloatBtnConfig();
                    if(floatBtnConfig != null) {
                        floatBtnConfig.setShowCollectQuestion(mExpCoreConfig.isCollectQuestion());
                    }
                    MoreOperateDialogFragment.showDialog(getChildFragmentManager(),
                            new MoreOperateDialogFragment.Config.Builder()
                                    .setSessionId(mExpCoreConfig.getSessionId())
                                    .setCurrentPosition(mCurrentPosition)
                                    .setResponseDescribe(mExpCoreConfig.getResponseDescribe())
                                    .setExamName(mExpCoreConfig.getExamName())
                                    .build(),
                            floatBtnConfig, mExpCoreConfig.isPagingEnable());
                }
            });
            mIvMore.setContentDescription(getString(R.string.ele_exp_core_more));
        } else {
            // With no float button config, the button keeps its visibility but gets no icon or
            // click action.
            ExpFloatBtnConfig expFloatBtnConfig = mExpCoreConfig.getFloatBtnConfig();
            if(expFloatBtnConfig == null) {
                return;
            }
            expFloatBtnConfig.setShowCollectQuestion(mExpCoreConfig.isCollectQuestion());
            // Collect question alone, or feedback and QA together, lead to the more dialog instead
            // of a single action button.
            if(isShowMoreBtn(expFloatBtnConfig)){//至少2个浮动按钮或显示收藏时，显示更多
                mIvMore.setImageResource(R.drawable.ele_exp_core_selector_more);
                mIvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(PaperPlayerHelper.isAnswerCardPager(mProblemContext, mCurrentPosition)){
                            ExpLog.d(TAG, "isAnswerCardPager, forbid show MoreOperateDialogFragment");
                            return;
                        }
                        // 更多操作
                        MoreOperateDialogFragment.showDialog(getChildFragmentManager(),
                                new MoreOperateDialogFragment.Config.Builder()
                                        .setSessionId(mExpCoreConfig.getSessionId())
                                        .setCurrentPosition(mCurrentPosition)
                                        .setResponseDescribe(mExpCoreConfig.getResponseDescribe())
                                        .setExamName(mExpCoreConfig.getExamName())
                                        .build(),
                                new ExpFloatBtnConfig.Builder()
                                        .setDismissAnswerCard(true)
                                        .setDismissDescription(true)
                                        .setDismissSubmitPaper(true)
                                        .setShowMark(false)
                                        .setQaParam(expFloatBtnConfig.getQaParam())
                                        .setShowFeedback(expFloatBtnConfig.isShowFeedback())
                                        .setShowQa(expFloatBtnConfig.isShowQa())
                                        .setShowCollectQuestion(expFloatBtnConfig.isShowCollectQuestion())
                                        .build(),
                                mExpCoreConfig.isPagingEnable());
                    }
                });
                mIvMore.setContentDescription(getString(R.string.ele_exp_core_more));
            } else if(expFloatBtnConfig.isShowQa()){//0个浮动按钮或有一个显示："试题QA"
                mIvMore.setImageResource(R.drawable.ele_exp_core_qa);
                mIvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getActivity() != null){
                            ExpGoPageHelper.launchQaActivity(getActivity(), mExpCoreConfig.getFloatBtnConfig().getQaParam());
                        }
                    }
                });
                mIvMore.setContentDescription(getString(R.string.ele_exp_core_qa));
            }else if(expFloatBtnConfig.isShowFeedback()){//0个浮动按钮或有一个显示："答案纠错"
                mIvMore.setImageResource(R.drawable.ele_exp_core_feedback);
                mIvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Maps the current page to a quiz index, and that index to a quiz id, for
                        // the feedback page.
                        int quizIndex = mProblemContext.getQuizIndexByPosition(mCurrentPosition);
                        ExpGoPageHelper.toFeedback(getContext(), ExpPaperManager.findQuizIdByIndex(quizIndex), mExpCoreConfig.getExamName());
                    }
                });
                mIvMore.setContentDescription(getString(R.string.ele_exp_core_feedback));
            }
        }
    }

    /**
     * Collect question always returns true. Otherwise feedback and QA each count one. For example,
     * both on gives 2 and true, while only one gives 1 and false.
     */
    private boolean isShowMoreBtn(ExpFloatBtnConfig floatBtnConfig){
        int btnCount = 0;
        if(floatBtnConfig.isShowFeedback()){
            btnCount ++;
        }
        if(floatBtnConfig.isShowQa()){
            btnCount ++;
        }
        if(floatBtnConfig.isShowCollectQuestion()){
            return true;
        }
        return btnCount > 1;
    }

    /**
     * Shown when floating buttons or collecting are turned on, except on the answer card page.
     */
    private boolean isShowFloatingBtn(int position){
        return (mExpCoreConfig.isShowFloatingBtn() || mExpCoreConfig.isCollectQuestion())
                    && !PaperPlayerHelper.isAnswerCardPager(mProblemContext, position);
    }

    /**
     * True only on the last quiz, and only if that page is a response page or the problem type is
     * 3.
     */
    private boolean isRefreshAnswerCard(){
        return PaperPlayerHelper.isLastQuiz(mProblemContext, mCurrentPosition)
                && (PaperPlayerHelper.isResponsePager(mProblemContext, mCurrentPosition)
                            || mProblemContext.getProblemType() == 3);
    }

    /**
     * Relays the prepare request to the presenter under the problem core event name.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_PREPARE_QUIZ")
    private void onPrepareQuiz(int position){
        ExpLog.d("PaperPlayerFragment#onPrepareQuiz()", "position: " + position);
        mPresenter.postEvent("problem.core.ON_PREPARE_QUIZ", position);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_QUIZ_PLAYER_LOAD_FINISHED")
    private void onQuizPlayerLoadFinish(){
        // Only the first load finished event runs first-load setup. Later ones are ignored until
        // onResetPaperPlayer sets the flag back.
        if(mFirstQuizPlayerLoadFinish){
            mFirstQuizPlayerLoadFinish = false;
            onFirstQuizPlayerLoadFinish();
        }
    }

    @ReceiveEvents(name = "ele.exp.core.CHANGE_QUIZ_POSITION")
    private void changeQuizPositionEvent(int position){
        // Positions outside 0 to getCurrentQuizCount() - 1 are ignored.
        if(position >= 0 && position < mProblemContext.getCurrentQuizCount()){
            mVpQuizPlayer.setCurrentItem(position, false);
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PREVIOUS_QUIZ")
    private void onPreviousQuiz(final int position){
        if(position < 0 || position >= mProblemContext.getCurrentQuizCount()){
            return;
        }
        // There is nothing before page 0, so a message is shown and no move is scheduled.
        if(position == 0){
            showMessage(R.string.ele_exp_core_no_previous);
            return;
        }
        // Waits for the configured delay off the main thread, then moves on the main thread. The
        // move is dropped if the fragment is no longer added or the user has left the page
        // meanwhile.
        Observable.just(null)
                .delay(mExpCoreConfig.getNextQuizDelayMs(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if(!isAdded()){
                            return;
                        }
                        if(mCurrentPosition == position){
                            mVpQuizPlayer.setCurrentItem(position - 1, false);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @ReceiveEvents(name = "ele.exp.core.ON_NEXT_QUIZ")
    private void onNextQuiz(final int position){
        if(position < 0){
            return;
        }
        // Does nothing on the last page, so the pager never goes past its end.
        if(PaperPlayerHelper.isLastPager(mProblemContext, position)){//最后一页，不再跳转
            return;
        }
        // Refreshes the answer card before leaving the last quiz.
        if(isRefreshAnswerCard()){
            EventBus.postEvent("ele.exp.core.REFRESH_ANSWER_CARD");
        }
        Observable.just(null)
            .delay(mExpCoreConfig.getNextQuizDelayMs(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    if(!isAdded()){
                        return;
                    }
                    // For answerable quizzes, a forward drag rule target beyond the current page
                    // is used and recorded. In every other case the pager moves one page forward.
                    if(mCurrentPosition == position) {
                        if(mProblemContext.isDragRuleResponseType()) {//拖动规则
                            PaperDragRule paperDragRule = DragRuleHelper.canDrag(mProblemContext, mCurrentPosition, true);
                            if (paperDragRule != null && paperDragRule.isCanDrag()) {//可以拖动（跳转）
                                int targetPosition = paperDragRule.getTargetPosition();
                                if (targetPosition > mCurrentPosition) {
                                    DragRuleHelper.putQuizDragRule(mProblemContext, mCurrentPosition, targetPosition, mExpCoreConfig.getSessionId());
                                    if (PaperPlayerHelper.isAnswerCardPager(mProblemContext, targetPosition)
                                            && (targetPosition - 1) > mCurrentPosition) {//作答卡解析情况下
                                        EventBus.postEvent("ele.exp.core.REFRESH_ANSWER_CARD");
                                    }
                                    mVpQuizPlayer.setCurrentItem(paperDragRule.getTargetPosition(), false);
                                    return;
                                }
                            }
                        }
                        mVpQuizPlayer.setCurrentItem(position + 1, false);
                    }
                }
            }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
    }

    @ReceiveEvents(name = "ele.exp.core.ON_MANUAL_SUBMIT_PAPER")
    private void showManualSubmitPaperDialog(){//1 先检测有无未完成的附件 2 全部做完且无需确认: 直接交卷 3 显示手动交卷
        // Ignored while the auto submit dialog is visible, so manual and auto submit are never
        // shown together.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if(FragmentUtils.isVisible(fragmentManager, "AutoSubmitDialogFragment")){
            ExpLog.e(TAG, "AutoSubmitDialogFragment is visible");
            return;
        }

        // Attachments still uploading trigger a warning first. Confirming it continues to the
        // normal submit dialog.
        final int uploadingCount = AttachmentUploadTaskDataManager.getInstance().getUploadingCount(mExpCoreConfig.getSessionId());
        if(uploadingCount > 0) {
            DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
                @Override
                public DialogFragment build() {
                    final UploadingWarningDialogFragment uploadingWarningDialogFragment = UploadingWarningDialogFragment.newInstance(mExpCoreConfig, uploadingCount);
                    uploadingWarningDialogFragment.setOnBtnClickListener(new UploadingWarningDialogFragment.OnBtnClickListener() {
                        @Override
                        public void onSureClicked() {// 附件继续提交
                            showSubmitDialog();
                        }
                    });

                    return uploadingWarningDialogFragment;
                }
            }, TAG);
        } else {
            showSubmitDialog();
        }
    }

    private void showSubmitDialog(){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Counts all done only when the done count equals the total. If the config allows it, the
        // paper is then submitted without confirmation. Otherwise the AI event reports the counts
        // and the manual dialog is shown.
        boolean isAllDone = mProblemContext.getDoneCount() == mProblemContext.getQuizTotalCount();
        if(mExpCoreConfig.isAllDoneSubmitNoConfirm() && isAllDone){
            NoConfirmSubmitDialogFragment.showDialog(fragmentManager, mExpCoreConfig);
        } else {
            int type = isAllDone ? AIConfig.EVENT_COMPLETE_SUBMIT : AIConfig.EVENT_NOT_COMPLETE_SUBMIT;
            AIManager.getInstance().postEvent(type, new SubmitEventParam(mProblemContext.getDoneCount(), mProblemContext.getQuizTotalCount()));
            ManualSubmitDialogFragment.showDialog(getChildFragmentManager(), mExpCoreConfig);
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_AUTO_SUBMIT_PAPER")
    private void showAutoSubmitPaperDialog(){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // The manual dialog lives in this fragment's child manager, so it is looked up there and
        // dismissed, and auto submit takes over.
        Fragment manualSubmitDialogFragment = getChildFragmentManager().findFragmentByTag("ManualSubmitDialogFragment");
        if(manualSubmitDialogFragment instanceof DialogFragment){
            ExpLog.w(TAG, "ManualSubmitDialogFragment is visible, dismiss it.");
            ((DialogFragment)manualSubmitDialogFragment).dismiss();
        }
        StartAnswerInfo startAnswerInfo = ExpCacheManager.getInstance().getStartAnswerInfo();
        // With more than 10 seconds left, the title bar timer is restarted and no auto submit
        // happens. For example, 15 seconds restarts the timer, while 10 seconds shows the dialog.
        if(startAnswerInfo != null && startAnswerInfo.getSurplusAnswerTimeSec("showAutoSubmitPaperDialog") > 10){
            //剩余答题时间超过10秒时，重新开始倒计时
            ExpLog.iLocal(TAG, "action=showAutoSubmitPaperDialog; restart timer, because surplusAnswerTimeSec>10s");
            EventBus.postEvent("ele.exp.core.START_TITLE_BAR_TIMER", startAnswerInfo);
        } else {
            DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
                @Override
                public DialogFragment build() {
                    return AutoSubmitDialogFragment.newInstance(mExpCoreConfig);
                }
            }, "AutoSubmitDialogFragment");
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_NO_CONFIRM_SUBMIT_PAPER")
    private void showNoConfirmSubmitPaperDialog(){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Does nothing while the auto submit dialog is visible.
        if(FragmentUtils.isVisible(fragmentManager, "AutoSubmitDialogFragment")){
            ExpLog.e(TAG, "AutoSubmitDialogFragment is visible");
            return;
        }

        NoConfirmSubmitDialogFragment.showDialog(fragmentManager, mExpCoreConfig);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_RESET_PAPER_PLAYER")
    private void onResetPaperPlayer(){
        // Turns first-load handling back on and points the paper at its first quiz, then asks the
        // presenter to reset.
        mFirstQuizPlayerLoadFinish = true;
        mExpCoreConfig.setLocationQuestionId(ExpPaperManager.findQuizIdByIndex(0));
        mPresenter.postEvent("exp.core.ON_RESET_PAPER_PLAYER");
    }

    private void hideKeyboard(){
        Activity activity = getActivity();
        // Uses the decor view's window token, so the keyboard hides whichever view has focus.
        if(activity != null){
            ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the AI layer which page was showing when the fragment stopped being visible.
        postAIEvent(AIConfig.EVENT_FRAGMENT_INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AIManager.getInstance().show3dCharacter();
        // Coming back from the AI activity skips the visible event once and clears the flag.
        if (SilenceHandler.isFromAIActivity) {
            SilenceHandler.isFromAIActivity = false;
        } else {
            postAIEvent(AIConfig.EVENT_FRAGMENT_VISIBLE);
        }
    }

    private void postAIEvent (int type) {
        // The pager is null when afterCreate returned early for a missing config.
        if (mVpQuizPlayer == null) {
            return;
        }
        AIUncertainUtil.postEvent(type, mVpQuizPlayer.getCurrentItem());
    }
}
