/*
 * Shows the wrong-question controls beneath one quiz: an add-to-wrong-set button when the quiz has
 * no cached wrong-question info, or otherwise a panel of its wrong-reason tags with delete and
 * edit actions. Clicks change no data themselves; they post events through ExpPlayerEventProvider.
 * Results come back through bus events and the user-tag refresh listener, and each result is
 * ignored unless it resolves to this fragment's quiz position. On each update or successful
 * delete, the panels shown and the wrong-question info cached in ExpCacheManager are changed
 * together.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.exp.common.widget.FlowLayout;
import com.nd.ele.android.exp.common.widget.TagAdapter;
import com.nd.ele.android.exp.common.widget.TagFlowLayout;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.UserTagCacheManager;
import com.nd.ele.android.exp.core.data.model.AddWrongSetInfo;
import com.nd.ele.android.exp.core.data.model.DeleteWrongQuestionResult;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.provider.ExpPlayerEventProvider;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.WqUserTagProperty;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.List;

public class WrongQuestionBtnFragment extends BaseExpCoreFragment implements UserTagCacheManager.OnUserTagRefreshListener {
    private LinearLayout mLlAddWrongSet;
    private LinearLayout mLlWrongReasons;
    private TextView mTvDeleteWrongSet;
    private RelativeLayout mRlEditWrongReasons;
    private TagFlowLayout mTflWrongReasons;
    private FrameLayout mFlDeleteWrongSetLoading;
    private TextView mTvReasonHint;

    private ExpCoreConfig mExpCoreConfig;
    private ProblemContext mProblemContext;
    /**
     * Index of this quiz in the paper; every lookup of quiz id or wrong-question info goes through
     * it, and events that map to another index are dropped.
     */
    @Restore("quiz_position")
    private int mQuizPosition;

    /**
     * Stores the config in the ExpConfigManager singleton and passes only its session id, which
     * afterCreate uses to read the config back; a null config passes an empty session id instead.
     */
    public static WrongQuestionBtnFragment newInstance(ExpCoreConfig expCoreConfig, int quizPosition) {
        ExpConfigManager.getInstance().setCoreConfig(expCoreConfig);
        // The quiz_position key put here is the same key the @Restore field names.
        return FragmentBuilder.create(new WrongQuestionBtnFragment())
                .putString("SESSION_ID", expCoreConfig != null ? expCoreConfig.getSessionId() : "")
                .putInt("quiz_position", quizPosition)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_wrong_question_btn;
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        super.afterCreate(bundle);
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        String sessionId = getArguments() != null ? getArguments().getString("SESSION_ID") : null;
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId);
        // Without the shared problem context or config, the fragment registers no listener and
        // binds no views, so no click handler or panel below is ever set up.
        if (mProblemContext == null || mExpCoreConfig == null) {
            return;
        }
        //注册用户标签刷新监听器
        UserTagCacheManager.getInstance().addOnWrongReasonRefreshListener(this);

        initView();
        initEvent();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除用户标签刷新监听器
        UserTagCacheManager.getInstance().removeOnWrongReasonRefreshListener(this);
        //清除用户标签
        UserTagCacheManager.getInstance().clear();
    }

    private void initView() {
        mLlAddWrongSet = findView(R.id.ll_add_wrong_set);
        mLlWrongReasons = findView(R.id.ll_wrong_reasons);
        mTvDeleteWrongSet = findView(R.id.tv_delete_wrong_set);
        mRlEditWrongReasons = findView(R.id.rl_edit_wrong_reasons);
        mTflWrongReasons = findView(R.id.tfl_wrong_reason);
        mFlDeleteWrongSetLoading = findView(R.id.fl_delete_wrong_set_loading);
        mTvReasonHint = findView(R.id.tv_reason_hint);
    }

    private void initEvent() {
        //加入错题集
        mLlAddWrongSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add request carries only the quiz id; this fragment's panels switch only
                // later, when a refresh-wrong-reasons event for this quiz arrives.
                String quizId = ExpPaperManager.findQuizIdByIndex(mQuizPosition);
                AddWrongSetInfo addWrongSetInfo = new AddWrongSetInfo(quizId);
                ExpPlayerEventProvider.postAddWrongSet(addWrongSetInfo);
            }
        });
        //删除错题
        mTvDeleteWrongSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete needs both the cached info and its WrongQuestion; if either is missing
                // the tap does nothing and no loading overlay appears.
                WrongQuestionInfo wrongQuestionInfo = ExpPaperManager.findWqInfoByIndex(mQuizPosition);
                if (wrongQuestionInfo == null) {
                    return;
                }
                WrongQuestion wrongQuestion = wrongQuestionInfo.getWrongQuestion();
                if (wrongQuestion == null) {
                    return;
                }
                // The overlay stays up until deleteWrongQuestionCallback reports for this quiz,
                // and it is hidden there whether or not the delete succeeded.
                mFlDeleteWrongSetLoading.setVisibility(View.VISIBLE);
                ExpPlayerEventProvider.postDeleteWrongQuestion(wrongQuestion);
            }
        });
        //编辑错题原因
        mRlEditWrongReasons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WrongQuestionInfo wrongQuestionInfo = ExpPaperManager.findWqInfoByIndex(mQuizPosition);
                if (wrongQuestionInfo == null) {
                    return;
                }
                ExpPlayerEventProvider.postEditWrongReasons(wrongQuestionInfo);
            }
        });
    }

    private void initData() {
        // Cached info decides the starting panel: present shows the reasons panel, absent shows
        // only the add button.
        WrongQuestionInfo wrongQuestionInfo = ExpPaperManager.findWqInfoByIndex(mQuizPosition);
        if (wrongQuestionInfo != null) {
            showWrongReasons(wrongQuestionInfo);
        } else {
            mLlAddWrongSet.setVisibility(View.VISIBLE);
        }
    }

    private void showWrongReasons(WrongQuestionInfo wrongQuestionInfo) {
        if (wrongQuestionInfo == null) {
            return;
        }
        // The user-tag cache turns the info's user tags into display names; the reasons panel
        // replaces the add button before names are checked.
        List<String> names = UserTagCacheManager.getInstance().getWrongReasons(wrongQuestionInfo.getUserTags());
        mLlWrongReasons.setVisibility(View.VISIBLE);
        mLlAddWrongSet.setVisibility(View.GONE);
        // A null or empty name list shows the hint text and hides the tag layout rather than
        // drawing an empty one.
        if (names == null || names.isEmpty()) {
            mTvReasonHint.setVisibility(View.VISIBLE);
            mTflWrongReasons.setVisibility(View.GONE);
            return;
        }
        // A new adapter is built on every call, so each refresh rebuilds all tag views from the
        // current name list.
        TagAdapter adapter = new TagAdapter<String>(names) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvTag = (TextView) LayoutInflater.from(WrongQuestionBtnFragment.this.getContext()).inflate(R.layout.ele_exp_core_tag, parent, false);
                tvTag.setText(s);
                return tvTag;
            }
        };
        mTflWrongReasons.setAdapter(adapter);
        mTvReasonHint.setVisibility(View.GONE);
        mTflWrongReasons.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh(TagType type, UserTag userTag) {
        // Any tag refresh, whatever its type or tag, re-reads this quiz's info and redraws; a null
        // info leaves the view unchanged because showWrongReasons returns at once.
        WrongQuestionInfo wrongQuestionInfo = ExpPaperManager.findWqInfoByIndex(mQuizPosition);
        showWrongReasons(wrongQuestionInfo);
    }

    @Override
    public void onDeleteUserTag(TagType type, UserTag userTag) {
    }

    /**
     * 刷新错题原因
     *
     * @param wqUserTagProperty 错题信息
     */
    @ReceiveEvents(name = "ele_exp_wq_event_refresh_wrong_reasons")
    private void onRefreshWrongReasons(WqUserTagProperty wqUserTagProperty) {
        if (wqUserTagProperty == null) {
            return;
        }
        // An event whose question id maps to another quiz index is ignored.
        int quizIndex = ExpPaperManager.findQuizIndexById(wqUserTagProperty.getId());
        if (quizIndex != mQuizPosition) {
            return;
        }
        WrongQuestionInfo wrongQuestionInfo = ExpPaperManager.findWqInfoByIndex(mQuizPosition);
        // With no cached info, a new one is assembled from the event's question id and
        // wrong-question id so that it can be cached and shown.
        if (wrongQuestionInfo == null) {
            WrongQuestion wrongQuestion = new WrongQuestion();
            wrongQuestion.setQuestionId(wqUserTagProperty.getId());
            wrongQuestion.setWrongQuestionId(wqUserTagProperty.getWrongQuestionId());
            wrongQuestionInfo = new WrongQuestionInfo();
            wrongQuestionInfo.setWrongQuestion(wrongQuestion);
        }
        wrongQuestionInfo.setUserTags(wqUserTagProperty.getUserTags());
        // Caching before drawing keeps later index lookups, such as the delete and edit clicks, in
        // line with what is shown.
        ExpCacheManager.getInstance().putWrongQuestionInfo(mQuizPosition, wrongQuestionInfo);
        showWrongReasons(wrongQuestionInfo);

    }

    /**
     * 删除错题返回值
     *
     * @param deleteWrongQuestionResult 删除错题返回值
     */
    @ReceiveEvents(name = "'ele.exp.core.DELETE_WRONG_QUESTION_CALLBACK")
    private void deleteWrongQuestionCallback(DeleteWrongQuestionResult deleteWrongQuestionResult) {
        if (deleteWrongQuestionResult == null) {
            return;
        }
        int quizIndex = ExpPaperManager.findQuizIndexById(deleteWrongQuestionResult.getQuestionId());
        if (quizIndex != mQuizPosition) {
            return;
        }
        // On failure the reasons panel stays and only the overlay is hidden; on success the cached
        // info for this index is set to null, so the delete and edit clicks then find nothing.
        if (deleteWrongQuestionResult.isSuccess()) {
            mLlWrongReasons.setVisibility(View.GONE);
            mLlAddWrongSet.setVisibility(View.VISIBLE);
            ExpCacheManager.getInstance().putWrongQuestionInfo(mQuizPosition, null);
        }
        mFlDeleteWrongSetLoading.setVisibility(View.GONE);
    }
}
