/*
 * Search screen over the user's ability exam records, driven by a presenter through the
 * AbilitySearchContract view methods. Every keyword edit asks the presenter to filter search
 * history. The IME search action or a tap on a history entry sends a keyword to handleSearch. The
 * presenter calls back to show or hide the history panel, toggle loading and error tips, and
 * replace or append results. The history panel and the result swipe layout are toggled so that one
 * is shown while the other is hidden. Tapping a result hides the keyboard and opens the result
 * screen for that record's latest session.
 */
package com.nd.ele.android.exp.ability.vp.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.ability.R;
import com.nd.ele.android.exp.ability.utils.SoftInputUtil;
import com.nd.ele.android.exp.ability.vp.base.AbilityBaseCompatActivity;
import com.nd.ele.android.exp.ability.vp.record.AbilityRecordListIntermediary;
import com.nd.ele.android.exp.ability.vp.result.AbilityResultActivity;
import com.nd.ele.android.exp.ability.vp.result.AbilityResultConfig;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.ability.UserAbilityExam;
import com.nd.hy.android.commons.ui.CustomEditText;

import java.util.List;

public class AbilitySearchActivity extends AbilityBaseCompatActivity implements AbilitySearchContract.View {
    private CustomEditText mEtKeyword;
    private TextView mTvCancel;

    private View mLlKeywordHistory;
    private RecyclerView mRvKeywords;

    private AbilitySearchHistoryListIntermediary mKeywordIntermediary;
    private RecyclerViewHeaderFooterAdapter mKeywordAdapter;

    private AbilitySearchContract.Presenter mPresenter;
    private View mRlCleanSearchHistory;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoadingAndTipView mLoadingAndTipView;

    private RecyclerViewHeaderFooterAdapter mResultAdapter;
    private AbilityRecordListIntermediary mResultIntermediary;

    private View mViewLoadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ability_activity_search;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // Views are bound before the presenter is created and started, because the view methods
        // the presenter is given use these fields.
        initViews();

        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new AbilitySearchPresenter(getDataLayer().getAbilityService(),
                this,
                SchedulerProvider.getInstance());
        mPresenter.start();
    }

    private void initViews() {
        mLlKeywordHistory = findView(R.id.ll_keyword_history);
        mRvKeywords = (RecyclerView) findView(R.id.rv_keyword_history);
        mRlCleanSearchHistory = findView(R.id.rl_clean_search_history);
        mRlCleanSearchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbilitySearchActivity.this.mPresenter.clearSearchHistory();
            }
        });

        mTvCancel = (TextView) findView(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEtKeyword = (CustomEditText) findView(R.id.cet_keyword);
        mEtKeyword.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtKeyword.getEditText().setMaxLines(1);
        // Keywords are capped at 50 characters.
        InputFilter[] filters={new InputFilter.LengthFilter(50)};
        mEtKeyword.getEditText().setFilters(filters);
        mEtKeyword.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a search, but returning true consumes every
                // editor action.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    // Surrounding whitespace is trimmed, and an empty result is still passed on;
                    // how it is handled is up to the presenter.
                    String kwd = v.getText().toString().trim();
                    AbilitySearchActivity.this.mPresenter.handleSearch(kwd);
                }
                return true;
            }
        });

        mEtKeyword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change, untrimmed, is sent to the presenter so the history list is filtered
                // as the user types.
                AbilitySearchActivity.this.mPresenter.filterSearchHistory(s.toString());
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mRecyclerView = (RecyclerView) findView(R.id.rv_search_result_list);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The submit time string is converted to milliseconds with TimeUtils.formatLong before it
        // goes into the result config.
        mResultIntermediary = new AbilityRecordListIntermediary(this, new AbilityRecordListIntermediary.OnItemClickListener() {
            @Override
            public void onClick(UserAbilityExam userAbilityExam) {
                hideSoftInput();
                // 跳转到考试结果页
                AbilityResultActivity.launch(AbilitySearchActivity.this,
                        new AbilityResultConfig.Builder()
                                .setSessionId(userAbilityExam.getLatestSessionId())
                                .setUserLatestAnswerTime(TimeUtils.formatLong(userAbilityExam.getLatestSubmitTime()))
                                .build()
                );
            }
        });
        mResultAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mResultIntermediary);
        mRecyclerView.setAdapter(mResultAdapter);

        mViewLoadingMore = LayoutInflater.from(this).inflate(R.layout.ele_exp_ability_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mResultAdapter.addFooter(mViewLoadingMore);

        mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // The offset is the number of results already shown. No total check is made here;
                // whether another page exists is left to the presenter.
                mPresenter.loadMoreEvaluations(mResultIntermediary.getItemCount());
            }
        });
        // The pull-to-refresh gesture is turned off for the results; only the load-more listener
        // is attached.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void setKeywordHistoryList(List<String> keywordHistoryList) {
        if (keywordHistoryList == null || keywordHistoryList.size() == 0 || mRvKeywords == null) {
            hideKeywordHistoryList();
            return;
        }
        if (mKeywordAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvKeywords.setLayoutManager(linearLayoutManager);
            mKeywordIntermediary = new AbilitySearchHistoryListIntermediary(this, new AbilitySearchHistoryListIntermediary.OnItemClickListener() {
                @Override
                public void onClick(String keyword) {
                    // The tapped keyword is put into the box, with the cursor at its end, before
                    // the search runs.
                    AbilitySearchActivity.this.showKeyword(keyword);
                    AbilitySearchActivity.this.mPresenter.handleSearch(keyword);
                }
            });
            mKeywordAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mKeywordIntermediary);
            mRvKeywords.setAdapter(mKeywordAdapter);
        }
        mKeywordIntermediary.setData(keywordHistoryList);
        mKeywordAdapter.notifyDataSetChanged();
        showKeywordHistoryList();
    }

    @Override
    public void hideKeywordHistoryList() {
        if (mLlKeywordHistory != null) {
            mLlKeywordHistory.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showKeywordHistoryList() {
        if (mLlKeywordHistory != null) {
            if (mKeywordIntermediary != null && mKeywordIntermediary.getItemCount() > 0) {
                mLlKeywordHistory.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mLoadingAndTipView.setVisibility(View.GONE);
            } else {
                mLlKeywordHistory.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideSoftInput() {
        SoftInputUtil.hideSoftInput(this, mEtKeyword);
    }

    @Override
    public void showKeyword(String keyword) {
        // Empty keywords leave the box untouched.
        if (mEtKeyword != null && !TextUtils.isEmpty(keyword)) {
            mEtKeyword.setText(keyword);
            mEtKeyword.getEditText().setSelection(keyword.length());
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
    public void showErrorIndicator(Throwable throwable) {
        // The null second argument is passed as is to showFail.
        mLoadingAndTipView.showFail(throwable, null);
    }

    @Override
    public void setLoadingMoreIndicator(boolean isLoadingMore) {
        mSwipeRefreshLayout.setLoadingMore(isLoadingMore);
        mViewLoadingMore.setVisibility(isLoadingMore ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void addEvaluationList(List<UserAbilityExam> evaluationList) {
        mResultIntermediary.addData(evaluationList);
        mResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void reloadEvaluationList(List<UserAbilityExam> evaluationList) {
        mResultIntermediary.setData(evaluationList);
        mResultAdapter.notifyDataSetChanged();
    }
}
