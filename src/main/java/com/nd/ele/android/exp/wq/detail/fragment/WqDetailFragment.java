/*
 * Shows one wrong question in detail: the question with the user's answer and marks, a note, wrong
 * reasons, custom tags, its source, a wrong count, and mastered and key buttons. A
 * WqDetailPresenter is built in afterCreate and started at once. It loads the data and calls back
 * into the show and set methods here, while click handlers forward user actions to it. Later
 * changes arrive three ways: sticky EventBus events, the UserTagCacheManager listener, and resumes
 * after the first. Click handlers are wired, and the mastered and key buttons drawn, only when
 * MyselfUtil.isMe accepts mUserId. The adapter and presenter subscriptions are released in
 * onDestroyView; the cache listener is removed and the shared cache cleared in onDestroy.
 */
package com.nd.ele.android.exp.wq.detail.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.FlowLayout;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.TagAdapter;
import com.nd.ele.android.exp.common.widget.TagFlowLayout;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerSubmitManager;
import com.nd.ele.android.exp.core.data.manager.ExpCodeTableManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.data.manager.UserTagCacheManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapterManager;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.wq.Source;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.WqUserTagProperty;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;
import com.nd.ele.android.exp.wq.model.Component;
import com.nd.ele.android.exp.wq.model.NoteReturn;
import com.nd.ele.android.exp.wq.model.RefreshWqDetailTotalInfo;
import com.nd.ele.android.exp.wq.selecttag.SelectTagDialogFragment;
import com.nd.ele.android.exp.wq.utils.MyselfUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.UnknownQuizType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Acts as the View side of WqDetailContract for its presenter. It also listens to the singleton
 * UserTagCacheManager so tag edits made elsewhere reach this screen.
 */
public class WqDetailFragment extends BaseWqFragment implements WqDetailContract.View, UserTagCacheManager.OnUserTagRefreshListener {

    public static final String WRONG_QUESTION_ID = "wrong_question_id";
    public static final String INDEX = "index";
    public static final String TOTAL = "total";
    public static final String USER_ID = "user_id";
    public static final String COMPONENT = "component";
    public static final String QUESTION_SET_TYPE = "question_set_type";

    /**
     * The player that renders the current question. It is replaced on every showQuestionAndAnswer
     * call and destroyed in onDestroyView, so at most one is live per fragment.
     */
    QuizPlayerAdapter mQuizPlayerAdapter;

    private FrameLayout mFlQuestionContent;
    private LinearLayout mLlWrongReasons;
    private TagFlowLayout mTflWrongReason;
    private LinearLayout mLlCustomTags;
    private TagFlowLayout mTflCustomTags;
    private RelativeLayout mRlNote;
    private TextView mTvNote;
    private TextView mTvSource;
    private LinearLayout mLlWrongCount;
    private TextView mTvWrongCount;
    private LoadingAndTipView mLoadingAndTipView;
    private TextView mTvNoteHint;
    private TextView mTvReasonHint;
    private TextView mTvCustomTagHint;
    private TextView mTvIsMastered;
    private TextView mTvIsMarkKey;

    private WqDetailContract.Presenter mPresenter;

    @Restore(WRONG_QUESTION_ID)
    private String mWrongQuestionId;
    @Restore(INDEX)
    private int mIndex;
    @Restore(TOTAL)
    private int mTotal;
    @Restore(USER_ID)
    private String mUserId;
    @Restore(COMPONENT)
    private String mComponent;
    @Restore(QUESTION_SET_TYPE)
    private String mQuestionSetType;


    /**
     * Lets onReadyResume skip the first resume, since mPresenter.start in afterCreate already
     * loads everything.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_fragment_wq_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initViews();
        if (isShowSelf()) {
            initEvents();
        }
        // The presenter is built only after initViews has looked up the views, because its
        // callbacks write into those fields. mIndex is not passed to it and stays local to this
        // fragment.
        mPresenter = new WqDetailPresenter(getDataLayer(), this, mWrongQuestionId, mComponent, mTotal, mUserId);
        mPresenter.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so the listener outlives any single
        // view between those calls.
        UserTagCacheManager.getInstance().addOnWrongReasonRefreshListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserTagCacheManager.getInstance().removeOnWrongReasonRefreshListener(this);
        // clear() empties the singleton cache shared by every user of UserTagCacheManager, not
        // just this fragment's entries.
        UserTagCacheManager.getInstance().clear();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // The first resume comes right after start() and is ignored. Later resumes, such as
        // returning from the tag dialog, re-read the wrong reasons through the presenter.
        if (isFirst) {
            isFirst = false;
            return;
        }
        mPresenter.refreshWrongReasonsView();
    }


    private void initViews() {
        mFlQuestionContent = ((FrameLayout) findView(R.id.fl_question_content));
        mLlWrongReasons = ((LinearLayout) findView(R.id.ll_wrong_reason));
        mTflWrongReason = ((TagFlowLayout) findView(R.id.tfl_wrong_reason));
        mLlCustomTags = ((LinearLayout) findView(R.id.ll_custom_tags));
        mTflCustomTags = ((TagFlowLayout) findView(R.id.tfl_custom_tags));
        mTvCustomTagHint = ((TextView) findView(R.id.tv_custom_tag_hint));
        mRlNote = ((RelativeLayout) findView(R.id.rl_note));
        mTvNote = ((TextView) findView(R.id.tv_note));
        mTvSource = ((TextView) findView(R.id.tv_source));
        mLlWrongCount = ((LinearLayout) findView(R.id.ll_wrong_count));
        mTvWrongCount = ((TextView) findView(R.id.tv_wrong_count));
        mLoadingAndTipView = ((LoadingAndTipView) findView(R.id.view_loading_and_tip));
        mTvNoteHint = ((TextView) findView(R.id.tv_note_hint));
        mTvReasonHint = ((TextView) findView(R.id.tv_reason_hint));
        mTvIsMastered = ((TextView) findView(R.id.tv_is_mastered));
        mTvIsMarkKey = ((TextView) findView(R.id.tv_is_mark_key));
        // For another user's question, the mastered and key buttons and the note row are hidden.
        // initEvents is also skipped, so none of these views get click handlers.
        if (!isShowSelf()) {
            mTvIsMastered.setVisibility(View.GONE);
            mTvIsMarkKey.setVisibility(View.GONE);
            mRlNote.setVisibility(View.GONE);
        }
        setWrongCountVisiable(true);
        // In the collect_questions set the wrong reason block is hidden; every other set type,
        // including a null one, shows it.
        if ("collect_questions".equals(mQuestionSetType)) {
            setWrongReasonVisiable(false);
        } else {
            setWrongReasonVisiable(true);
        }
    }

    /**
     * Each handler only forwards to the presenter, which decides what to show next, for example
     * through showSelectWrongReason or showNote.
     */
    private void initEvents() {
        mRlNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleNoteClick();
            }
        });

        mLlWrongReasons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleWrongReasonClick();
            }
        });

        mLlCustomTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleCustomTagsClick();
            }
        });

        mTvIsMarkKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleMarkKeyClick();
            }
        });

        mTvIsMastered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleMarkMasteredClick();
            }
        });
    }

    public boolean isShowSelf() {
        return MyselfUtil.isMe(mUserId);
    }

    @Override
    public void showQuestionAndAnswer(Question data, List<UserAnswerInfo.Sub> answerInfoList, UserQuestionMark mark, int total, String userPaperAnswerId) {
        // Rebuilds the player from scratch on each call, so old question views never stack up in
        // the container.
        mFlQuestionContent.removeAllViews();
        ProblemContext pc = new ProblemContext();
        pc.setTotalQuizCount(total);
        // Only the quiz and answer at mIndex are filled in. The total is set so the player knows
        // the set size even though it holds a single quiz.
        pc.setProblemType(17);
        Quiz quiz = ExpResourceManager.transformQuestionToQuiz(data);
        pc.updateQuizByIndex(mIndex, quiz);
        // With no answer list, no Answer is stored and the question is shown unanswered. The mark
        // is then ignored even if present.
        if (answerInfoList != null) {
            Answer answer = new Answer();
            answer.setContent(ExpAnswerSubmitManager.restoreUserAnswerJson(answerInfoList));
            if (mark != null) {
                answer.setResult(ExpCodeTableManager.transformAnswerResult(mark.getStatus()));
                List<UserQuestionMark.Sub> subList = mark.getSubs();
                if (subList != null) {
                    // Sub marks are matched to sub answers by position j. A missing sub answer
                    // gets a placeholder of UnknownQuizType so its result can still be set; both
                    // creation branches produce the same placeholder. Null entries in the mark
                    // list are skipped without shifting later positions.
                    for (int j = 0; j < subList.size(); j++) {
                        UserQuestionMark.Sub sub = subList.get(j);
                        if (sub != null) {
                            Answer subAnswer = answer.getSubAnswer(j);
                            if (subAnswer == null) {
                                if (quiz.getSubQuestion(j) != null) {
                                    subAnswer = new Answer(new UnknownQuizType());
                                }
                                if (subAnswer == null) {
                                    subAnswer = new Answer(new UnknownQuizType());
                                }
                                answer.addSubAnswer(j, subAnswer);
                            }
                            subAnswer.setResult(ExpCodeTableManager.transformAnswerResult(sub.getStatus()));
                        }
                    }
                }
            }
            pc.updateAnswerByIndex(mIndex, answer);
        }
        QuizPlayerType customQuizPlayerType = ExpResourceManager.getQuizPlayerType(pc, mIndex);
        ExpCoreConfig build = new ExpCoreConfig.Builder()
                .setDismissBottomScrollArrowhead(true)
                .setDismissCompositeSeparate(true)
                .setResultMode(-1)
                .setIsMarkCando(false)
                .setUserPaperAnswerId(userPaperAnswerId)
                .build();
        // The previous adapter is destroyed before a new one is looked up, so its resources are
        // freed even if the lookup below fails.
        if (mQuizPlayerAdapter != null) {
            mQuizPlayerAdapter.onDestroy();
            mQuizPlayerAdapter = null;
        }
        QuizPlayerAdapter quizPlayerAdapter = QuizPlayerAdapterManager.getInstance().findQuizPlayerAdapter(customQuizPlayerType,
                getContext(), pc, build, false);
        mQuizPlayerAdapter = quizPlayerAdapter;
        // If no adapter matches the player type, the error is logged and the container stays
        // empty, since it was already cleared above.
        if (this.mQuizPlayerAdapter == null) {
            ExpLog.e("WqDetailFragment", "quizPlayerAdapter is null.");
            return;
        }
        View quizView = this.mQuizPlayerAdapter.getQuizView(mIndex);
        mFlQuestionContent.addView(quizView);
    }

    @Override
    public void showNote(String note) {
        // The note row is made visible on every call. An empty or null note swaps the text for the
        // hint view instead of showing a blank line.
        mRlNote.setVisibility(View.VISIBLE);
        if (mTvNote != null && !TextUtils.isEmpty(note)) {
            mTvNote.setText(note);

            mTvNote.setVisibility(View.VISIBLE);
            mTvNoteHint.setVisibility(View.GONE);
        } else {
            mTvNote.setVisibility(View.GONE);
            mTvNoteHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToastMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showToastMessage(int messageId) {
        showMessage(messageId);
    }

    @Override
    public void showWrongReason(List<String> reasons) {
        // A null or empty list hides the tag layout and shows the hint. Otherwise a fresh adapter
        // replaces any earlier tags, each inflated from the shared tag layout.
        if (reasons != null && !reasons.isEmpty()) {
            mTflWrongReason.setVisibility(View.VISIBLE);
            mTvReasonHint.setVisibility(View.GONE);
            TagAdapter<String> adapter = new TagAdapter<String>(reasons) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ele_exp_wq_tag, parent, false);
                    tv.setText(s);
                    return tv;
                }
            };
            mTflWrongReason.setAdapter(adapter);
        } else {
            mTflWrongReason.setVisibility(View.GONE);
            mTvReasonHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCustomTags(List<String> customTags) {
        // Same scheme as showWrongReason, but applied to the custom tag layout and its own hint.
        if (customTags != null && !customTags.isEmpty()) {
            mTflCustomTags.setVisibility(View.VISIBLE);
            mTvCustomTagHint.setVisibility(View.GONE);
            TagAdapter<String> adapter = new TagAdapter<String>(customTags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ele_exp_wq_tag, parent, false);
                    tv.setText(s);
                    return tv;
                }
            };
            mTflCustomTags.setAdapter(adapter);
        } else {
            mTflCustomTags.setVisibility(View.GONE);
            mTvCustomTagHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSelectWrongReason(String itemId, ArrayList<UserTag> tags) {
        // Without a FragmentManager no dialog is shown. The tags are copied into a new list, with
        // null treated as empty, before going to SelectTagDialogFragment. The question id is
        // handed over as a single-item Observable.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            List<UserTag> selectTags = new ArrayList<>();
            if (tags != null) {
                selectTags.addAll(tags);
            }
            String title = getString(R.string.ele_exp_wq_title_select_reason);
            SelectTagDialogFragment.showDialog(fm, itemId, selectTags, Observable.just(mWrongQuestionId), TagType.WRONG_REASON, title);
        }
    }

    @Override
    public void showSelectCustomTags(String itemId, ArrayList<UserTag> tags) {
        // Same as showSelectWrongReason, but with the custom tag title and TagType.CUSTOM.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            List<UserTag> selectTags = new ArrayList<>();
            if (tags != null) {
                selectTags.addAll(tags);
            }
            String title = getString(R.string.ele_exp_wq_title_select_custom_tag);
            SelectTagDialogFragment.showDialog(fm, itemId, selectTags, Observable.just(mWrongQuestionId), TagType.CUSTOM, title);
        }
    }

    @Override
    public void showSource(Source source) {
        // A null source shows the fixed unknown-source text and skips the coloring below.
        if (source == null) {
            mTvSource.setText(R.string.ele_exp_wq_unknow_source);
            return;
        }
        StringBuffer sbSource = new StringBuffer();
        sbSource.append("[");
        // A component that is none of the three known ones leaves empty brackets, giving "[]"
        // followed by the label.
        if (Component.COURSE.getName().equals(source.getComponent())) {
            sbSource.append(getString(R.string.ele_exp_wq_component_course));
        } else if (Component.HOMEWORK.getName().equals(source.getComponent())) {
            sbSource.append(getString(R.string.ele_exp_wq_component_homework));
        } else if (Component.ONLINE_EXAM.getName().equals(source.getComponent())) {
            sbSource.append(getString(R.string.ele_exp_wq_component_online_exam));
        }
        sbSource.append("]");
        // left marks where the bracketed part ends. For "[Course]Unit 1", left is "[Course]" of
        // length 8. Characters 0 to 8 get color3 and characters 8 to 14, the label, get color1.
        String left = sbSource.toString();
        sbSource.append(source.getLabel());
        SpannableString ss = new SpannableString(sbSource.toString());
        ForegroundColorSpan fcs = new ForegroundColorSpan(AppContextUtil.getColor
                (R.color.ele_exp_color1));
        int all = sbSource.toString().length();
        ss.setSpan(fcs, left.length(), all, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fcs = new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color3));
        ss.setSpan(fcs, 0, left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSource.setText(ss);
    }

    @Override
    public void showWrongCount(int wrongCount, int questionCount) {
        // The text is built in three parts: the prefix formatted with wrongCount, then
        // questionCount, then the unit string. left and mid record the cut points between them.
        String left = getString(R.string.ele_exp_wq_wrong_count_prefix, wrongCount);
        StringBuffer sb = new StringBuffer(left);
        sb.append(questionCount);
        String mid = sb.toString();
        sb.append(getString(R.string.ele_exp_wq_wrong_count_unit));
        String all = sb.toString();
        SpannableString ss = new SpannableString(all);
        // The prefix and unit are drawn in color2 and the question count in color13. For example,
        // with a 6-character prefix and questionCount 12, the spans are 0 to 6, 6 to 8 and 8 to
        // the end.
        ForegroundColorSpan fcs = new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color2));
        int start = 0;
        int end = left.length();
        ss.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fcs = new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color13));
        start = left.length();
        end = mid.length();
        ss.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fcs = new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_color2));
        start = mid.length();
        end = all.length();
        ss.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWrongCount.setText(ss);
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
    public void showErrorIndicator(Throwable e) {
        // Retry restarts the whole load through start() rather than resuming a partial one. The
        // null check covers a failure reported before the presenter is assigned.
        mLoadingAndTipView.showFail(e, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            }
        });
    }

    @Override
    public void showIsMastered(boolean isMastered) {
        // For another user's question these buttons are hidden and unwired, so no state is drawn.
        if (!isShowSelf()) {
            return;
        }
        // The true branch shows the not-master text with the stroked background; the false branch
        // shows the mastered text with the blue selector background.
        if (isMastered) {
            mTvIsMastered.setText(getString(R.string.ele_exp_wq_mark_not_master));
            mTvIsMastered.setTextColor(getResources().getColor(R.color.ele_exp_color14));
            mTvIsMastered.setBackgroundDrawable(getResources().getDrawable(R.drawable.ele_exp_wq_bg_white_blue_stroke));
        } else {
            mTvIsMastered.setText(getString(R.string.ele_exp_wq_mark_mastered));
            mTvIsMastered.setTextColor(getResources().getColor(R.color.ele_exp_color7));
            mTvIsMastered.setBackgroundDrawable(getResources().getDrawable(R.drawable.ele_exp_wq_bg_detail_bottom_btn_selecotr_blue));
        }
    }

    @Override
    public void showIsMarkKey(boolean isMarkKey) {
        // Follows the same pattern as showIsMastered, with the key texts.
        if (!isShowSelf()) {
            return;
        }
        if (isMarkKey) {
            mTvIsMarkKey.setText(getString(R.string.ele_exp_wq_mark_not_key));
            mTvIsMarkKey.setTextColor(getResources().getColor(R.color.ele_exp_color14));
            mTvIsMarkKey.setBackgroundDrawable(getResources().getDrawable(R.drawable.ele_exp_wq_bg_white_blue_stroke));
        } else {
            mTvIsMarkKey.setText(getString(R.string.ele_exp_wq_mark_key));
            mTvIsMarkKey.setTextColor(getResources().getColor(R.color.ele_exp_color7));
            mTvIsMarkKey.setBackgroundDrawable(getResources().getDrawable(R.drawable.ele_exp_wq_bg_detail_bottom_btn_selecotr_blue));
        }
    }

    @Override
    public void refreshTotal(int total) {
        // The total is set before the question is refreshed, so the rebuilt ProblemContext uses
        // the new count.
        mPresenter.setTotal(total);
        mPresenter.refreshQuestion();
    }

    @Override
    public void setWrongCountVisiable(boolean visiable) {
        // Each visibility setter is null-safe, so it does nothing if called before initViews has
        // looked up the view.
        if (mLlWrongCount != null)
            mLlWrongCount.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setWrongReasonVisiable(boolean visiable) {
        if (mLlWrongReasons != null)
            mLlWrongReasons.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCustomTagsVisiable(boolean visiable) {
        if (mLlCustomTags != null)
            mLlCustomTags.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * The sticky event is cleared only when the presenter reports it handled it. Otherwise it
     * stays on the bus for a later receiver.
     */
    @ReceiveEvents(name = "ele_exp_wq_event_refresh_user_tags")
    private void refreshWrongReasons(WqUserTagProperty property) {
        if (mPresenter.refreshUserTags(property)) {
            EventBus.clearStickyEvents("ele_exp_wq_event_refresh_user_tags");
        }
    }

    /**
     * Same rule as refreshWrongReasons: the sticky note event is cleared only once the presenter
     * has applied it.
     */
    @ReceiveEvents(name = "ele_exp_wq_event_refresh_note")
    private void refreshNote(NoteReturn noteReturn) {
        if (mPresenter.refreshNote(noteReturn)) {
            EventBus.clearStickyEvents("ele_exp_wq_event_refresh_note");
        }
    }

    /**
     * Only the fragment whose mIndex matches the event acts on it. It clears the sticky event
     * before refreshing, so the refresh is not repeated.
     */
    @ReceiveEvents(name = "ele_exp_wq_event_refresh_total")
    private void refrehsTotal(RefreshWqDetailTotalInfo info) {
        if (info != null && info.getIndex() == mIndex) {
            EventBus.clearStickyEvents("ele_exp_wq_event_refresh_total");
            refreshTotal(info.getTotal());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mQuizPlayerAdapter != null) {
            mQuizPlayerAdapter.onDestroy();
            mQuizPlayerAdapter = null;
        }
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }


    @Override
    public void onRefresh(TagType type, UserTag userTag) {
        // Every tag type and tag leads to the same full refresh of the reasons view; the arguments
        // are not read here.
        if (mPresenter != null) {
            mPresenter.refreshWrongReasonsView();
        }
    }

    @Override
    public void onDeleteUserTag(TagType type, UserTag userTag) {
        if (mPresenter != null) {
            mPresenter.deleteUserTag(type, userTag);
        }
    }
}
