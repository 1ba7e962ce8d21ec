/*
 * Shows the praise entries of one appraisal in a list with pull-to-refresh and load-more. The
 * appraisal id is read from saved state or the launch intent, then passed to the presenter on
 * start, on refresh and on load-more. The presenter answers through the view methods here: it
 * clears or appends entries and switches the refresh and load-more indicators. A refresh may first
 * clear the cached list, and it reloads only after that clearing reports back.
 */
package com.nd.sdp.android.appraise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiActivity;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.constract.PraiseListView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.appraise.presenter.PraiseListPresenter;
import com.nd.sdp.android.appraise.utils.ContextUtil;
import com.nd.sdp.android.appraise.view.adapter.PraiseListIntermediary;
import com.nd.sdp.android.appraise.view.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.appraise.view.widget.SwipeRefreshLayoutPlus;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 点赞列表页面
 */
public class PraiseListActivity extends CustomLemonMvpDiActivity<PraiseListView, PraiseListPresenter> implements PraiseListView {

    /**
     * Used as the key for both the launch extra and the saved state, so initData reads either
     * bundle with the same lookup.
     */
    private static final String APPRAISAL_ID = "appraisal_id";

    private ImageView mIvBack;
    private TextView mTvTitle;
    private SwipeRefreshLayoutPlus mSrlList;
    private RecyclerView mRvList;

    private PraiseListIntermediary mIntermediary;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    private View mViewLoadingMore;

    /**
     * Stays null when neither bundle has the key; it is passed on to the presenter as it is.
     */
    private String mAppraisalId;

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Puts the id under APPRAISAL_ID and starts the screen with FLAG_ACTIVITY_NEW_TASK set by
     * setFlags, whatever kind of context is passed.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, PraiseListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(APPRAISAL_ID, id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apc_activity_praise_list);
        initData(savedInstanceState);
        initView();
        initEvent();
        mPresenter.start(mAppraisalId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(APPRAISAL_ID, mAppraisalId);
    }

    /**
     * When a saved bundle exists, the intent extras are ignored; if both are null, the id stays
     * null.
     */
    private void initData(Bundle extra) {
        //没有恢复的实例时从 Intent 中获取
        if (extra == null) {
            extra = getIntent().getExtras();
        }
        if (extra != null) {
            mAppraisalId = extra.getString(APPRAISAL_ID);
        }
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mSrlList = (SwipeRefreshLayoutPlus) findViewById(R.id.srl_list);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        mRvList.setLayoutManager(layoutManager);
        mIntermediary = new PraiseListIntermediary(getBaseContext());
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mRvList.setAdapter(mAdapter);

        // The footer starts INVISIBLE, so it keeps its space without showing, until
        // setLoadingMoreIndicator(true).
        mViewLoadingMore = LayoutInflater.from(getBaseContext()).inflate(R.layout.apc_item_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mAdapter.addFooter(mViewLoadingMore);

        mSrlList.setColorSchemeResources(R.color.apc_color14, R.color.apc_color17);
    }

    private void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText(R.string.apc_praise_detail);
        mSrlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads from the start; both branches share this Runnable so the reload runs
                // once, either right away or after the cache is cleared.
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.start(mAppraisalId);
                    }
                };

                if (CacheDaoClearManager.isCacheDaoEnable()) {
                    // The reload runs in the value consumer for any emitted Boolean, true or
                    // false, so fresh data is fetched only after the cache clear has reported.
                    mPresenter.clearPraiseListCache(mAppraisalId).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            runnable.run();
                        }
                    });
                } else {
                    runnable.run();
                }
            }
        });
        mSrlList.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // Passes the number of entries already held, e.g. 20 when 20 rows are shown.
                mPresenter.onLoadingMore(mAppraisalId, mIntermediary.getItemCount());
            }
        });
    }

    @Override
    public void clearPraiseList() {
        mIntermediary.clearData();
    }

    @Override
    public void addPraiseList(List<PraiseList.Item> praiseList) {
        // Appends to what is already held, then redraws the whole list.
        mIntermediary.addAppraisalList(praiseList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadingMoreIndicator(boolean active) {
        mSrlList.setLoadingMore(active);
        mSrlList.setEnabled(!active);
        mViewLoadingMore.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setSwipeRefreshLayoutIndicator(boolean active) {
        mSrlList.setEnabled(!active);
        mSrlList.setRefreshing(active);
    }
}
