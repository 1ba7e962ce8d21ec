/*
 * Lists questionnaires in a RecyclerView that supports pull-to-refresh and load-more, and
 * implements the view side of the contract. MineQuestionnairePresenter calls back into it to
 * toggle spinners, to append or replace items, and to show the empty or failure state. Tapping an
 * item stores it in mCurrent and opens a bottom sheet. Its menu choices either open pages by URL
 * or ask for delete confirmation. Edit pages are opened with mUuid, and an edit-success event that
 * carries the same uuid triggers a full reload through the presenter.
 */
package com.nd.ele.android.exp.questionnaire.vp.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.model.questionnaire.ResourceVo;
import com.nd.ele.android.exp.questionnaire.R;
import com.nd.ele.android.exp.questionnaire.utils.MacUtils;
import com.nd.ele.android.exp.questionnaire.vp.base.QuestionnaireBaseActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.sdp.android.common.ui.bottomsheet.NdBottomSheetDialog;
import com.nd.sdp.android.common.ui.bottomsheet.common.NdBottomSheetConstant;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;
import java.util.UUID;

/**
 * 我的问卷页面
 */

public class MineQuestionnaireActivity extends QuestionnaireBaseActivity implements MineQuestionnaireContract.View,
        MineQuestionnaireIntermediary.OnItemClickListener, NdBottomSheetDialog.OnMenuItemClickListener {

    private ExpComSkinHeader mHeader;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoadingAndTipView mLoadingAndTipView;
    private TextView mTvCreate;
    private MineQuestionnaireIntermediary mIntermediary;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;
    private View mViewLoadingMore;
    private MineQuestionnairePresenter mPresenter;
    /**
     * Holds the item from the last tap. Every menu action reads its unit id, so it is set before
     * the bottom sheet is shown.
     */
    private ResourceVo mCurrent;
    /**
     * Random per activity instance. It is passed to the edit component as uuid and compared in
     * refreshList, so only this page reloads when its own edit finishes.
     */
    private String mUuid;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_questionnaire_activity_mine;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        mUuid = UUID.randomUUID().toString();
        initViews();
        initPresenter();
        // Registered after the presenter exists, because refreshList calls mPresenter.start().
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending list and delete requests are cleared only when the page goes away, so a load
        // still running when the page stops still fills the list.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        EventBus.unregisterAnnotatedReceiver(this);
    }

    private void initViews() {
        mHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mRecyclerView = (RecyclerView) findView(R.id.rv_list);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        mTvCreate = (TextView) findView(R.id.tv_create);
        mTvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // Create reuses the edit component with questionnaire_id left empty, unlike the
                // edit menu item, which passes the selected unit id.
                String url = "cmp://com.nd.sdp.component.elearning-exam-player/questionnaire_base_edit"
                        + "?questionnaire_id=" + "&uuid=" + mUuid;
                AppFactory.instance().goPage(MineQuestionnaireActivity.this, url);
            }
        });

        mHeader.bindBackAction(this);
        mHeader.setCenterText(R.string.ele_exp_questionnaire_mine_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mIntermediary = new MineQuestionnaireIntermediary(this);
        mIntermediary.setOnItemClickListener(this);
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // Inflated without a parent and added as the adapter footer. It is kept INVISIBLE rather
        // than GONE, so it still takes up its space at the end of the list.
        mViewLoadingMore = LayoutInflater.from(this).inflate(R.layout.ele_exp_questionnaire_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mRecyclerViewAdapter.addFooter(mViewLoadingMore);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh asks the presenter for the first page without the full-screen
                // loading view that start() shows.
                mPresenter.onRefreshing();
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // The presenter works out which page to request from the number of items already
                // shown.
                mPresenter.onLoadingMore(mIntermediary.getItemCount());
            }
        });
    }

    private void initPresenter() {
        // The channel service serves the list query and the questionnaire service serves deletion.
        // start() at once shows loading and fetches the first page.
        mPresenter = new MineQuestionnairePresenter(getDataLayer().getChannelApiService(),
                getDataLayer().getQuestionnaireServiceService(), this, SchedulerProvider.getInstance());
        mPresenter.start();
    }

    /************************************* View *****************************************************/
    @Override
    public void setLoadingIndicator(boolean isLoading) {
        // Turning loading off also ends whichever list spinner is running, pull refresh or load
        // more, so one call from the presenter clears every indicator.
        if (isLoading) {
            mLoadingAndTipView.showLoadingView();
        } else {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mSwipeRefreshLayout.isLoadingMore()) {
                setLoadingMoreIndicator(false);
            }
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable e) {
        // If items are already listed, a failure only shows a toast and the list stays visible. If
        // the list is empty, the tip view shows the error and its retry runs start() again.
        if (mIntermediary != null && mIntermediary.getItemCount() > 0) {
            ErrorHandlerUtil.showErrorToast(e);
        } else {
            mLoadingAndTipView.showFail(e, new LoadingAndTipView.ClickRetryListener() {
                @Override
                public void onRetry() {
                    if (mPresenter != null) {
                        mPresenter.start();
                    }
                }
            });
        }
    }

    @Override
    public void showEmpty() {
        mLoadingAndTipView.showEmpty(AppContextUtil.getString(R.string.ele_exp_questionnaire_empty));
    }

    @Override
    public void setLoadingMoreIndicator(boolean isLoadingMore) {
        // Pull refresh is disabled while more items load, so the user cannot start both at once.
        // The footer spinner is visible only during that time.
        mSwipeRefreshLayout.setLoadingMore(isLoadingMore);
        mSwipeRefreshLayout.setEnabled(!isLoadingMore);
        mViewLoadingMore.setVisibility(isLoadingMore ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void addQuestionnaireList(List<ResourceVo> items) {
        // Appends to the intermediary's list and redraws every row. Load-more pages arrive this
        // way.
        mIntermediary.addData(items);
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void addQuestionnaireListAndClearOld(List<ResourceVo> items) {
        // Clearing before adding makes a refresh replace the list instead of duplicating it.
        mIntermediary.clearData();
        mIntermediary.addData(items);
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public int getQuestionnaireCount() {
        // Counts list items only, not the footer. The presenter uses this count to compute the
        // load-more page.
        return mIntermediary.getItemCount();
    }

    /************************************* View *****************************************************/

    /************************************* OnItemClick **********************************************/
    @Override
    public void onItemClick(ResourceVo resourceVo) {
        // A null item is ignored and leaves mCurrent unchanged.
        if (resourceVo != null) {
            mCurrent = resourceVo;
            NdBottomSheetDialog sheetDialog = new NdBottomSheetDialog.NdBottomSheetBuilder(this,
                    R.menu.ele_exp_questionnaire_list).setStyle(NdBottomSheetConstant.Style.ListNoIcon)
                    .setCanCancelOutside(true).create();
            sheetDialog.setOnItemClickListener(this);
            sheetDialog.show();
        }
    }

    /************************************* OnItemClick **********************************************/

    /************************************* MenuItemClick ********************************************/
    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.menu_preview) {
            // Builds a web page URL on the questionnaire gateway, with the unit id in hash_url and
            // the app id taken from the AppFactory config map.
            String previewUrl = String.format("%1$s/questionnaire/front_h5/index?hash_url=/stat/%2$s&sdp-app-id=%3$s",
                    formatHost(ExpDataConfig.getInstance().getQuestionnaireGatewayApiUrl()), mCurrent.getUnitId(),
                    AppFactory.instance().getConfigMap().get("appid"));
            previewUrl += "&lang=" + LanguageUtil.getAppLang();
            // The mac is computed over the full URL including lang, so __mac must be the last
            // parameter appended. Anything added after it would change the string it was computed
            // from.
            String mac = MacUtils.getWebMac(previewUrl);
            previewUrl = previewUrl + "&__mac=" + mac;
            AppFactory.instance().goPage(MineQuestionnaireActivity.this, previewUrl);
        } else if (id == R.id.menu_edit) {
            // Same component and uuid as the create button, but with the selected unit id. An
            // edit-success event carrying this uuid then reloads this page.
            String url = "cmp://com.nd.sdp.component.elearning-exam-player/questionnaire_base_edit"
                    + "?questionnaire_id=" + mCurrent.getUnitId() + "&uuid=" + mUuid;
            AppFactory.instance().goPage(MineQuestionnaireActivity.this, url);
        } else if (id == R.id.menu_edit_question) {
            // Opens the paper edit web page, using the same host trimming, lang and mac steps as
            // preview.
            String paperId = mCurrent.getUnitId();
            String url = String.format("%1$s/questionnaire/front_h5/index?hash_url=/paperedit/%2$s&sdp-app-id=%3$s",
                    formatHost(ExpDataConfig.getInstance().getQuestionnaireGatewayApiUrl()), paperId,
                    AppFactory.instance().getConfigMap().get("appid"));
            AppFactory.instance().getLang();
            url += "&lang=" + LanguageUtil.getAppLang();
            String mac = MacUtils.getWebMac(url);
            url = url + "&__mac=" + mac;
            AppFactory.instance().goPage(MineQuestionnaireActivity.this, url);
        } else if (id == R.id.menu_delete) {
            // Deletion runs only from the dialog's confirm button. mCurrent is read at that
            // moment, so it is the item whose sheet was opened last.
            DeleteDialogFragment.showDialog(getSupportFragmentManager(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 调用接口删除问卷
                    mPresenter.deleteQuestionnaire(mCurrent.getUnitId());
                }
            });
        } else if (id == R.id.menu_answer) {
            // Uses the detail path with questionnaire_id as a query parameter instead of hash_url,
            // then adds lang and mac the same way.
            String answerUrl = String.format("%1$s/questionnaire/detail?questionnaire_id=%2$s&sdp-app-id=%3$s",
                    formatHost(ExpDataConfig.getInstance().getQuestionnaireGatewayApiUrl()), mCurrent.getUnitId(),
                    AppFactory.instance().getConfigMap().get("appid"));
            answerUrl += "&lang=" + LanguageUtil.getAppLang();
            String mac = MacUtils.getWebMac(answerUrl);
            answerUrl = answerUrl + "&__mac=" + mac;
            AppFactory.instance().goPage(MineQuestionnaireActivity.this, answerUrl);
        }
    }

    /**
     * Removes one trailing slash so that the formats, whose paths begin with '/', do not produce a
     * double slash. For example, a host ending in "api/" becomes one ending in "api". Null or
     * empty input is returned unchanged.
     */
    private String formatHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return host;
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }
    /************************************* MenuItemClick ********************************************/

    /************************************* EventReceiver ********************************************/
    @ReceiveEvents(name = "ele_exp_questionnaier_edit_success")
    private void refreshList(MapScriptable ms) {
        // Events from edit pages opened by another instance carry a different uuid and are
        // ignored. A missing uuid also fails the equals check.
        String uuid = (String) ms.get("uuid");
        if (mUuid.equals(uuid)) {
            // Clears stored sticky events of this name, then reloads with the full loading view
            // through start().
            EventBus.clearStickyEvents("ele_exp_questionnaier_edit_success");
            // 刷新列表
            mPresenter.start();
        }
    }
    /************************************* EventReceiver ********************************************/
}
