/*
 * Search results page that queries channels for resources matching a keyword and lists the
 * channels that have hits. afterCreate reads the keyword from the launch intent, builds the views
 * and state manager, fills the edit box and fires the first request. Later searches from the
 * keyboard's search action go through the same remoteData path. remoteData replaces any in-flight
 * subscription, and its callback swaps the filtered list into the adapter and toggles the empty,
 * content or failure view. Tapping an item opens the matching study module; "more" opens a
 * single-channel page whose result can close this one.
 */
package com.nd.hy.ele.android.search.view.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.ui.CustomEditText;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.ChannelResourceFind;
import com.nd.hy.ele.android.search.module.ChannelResourceFindResult;
import com.nd.hy.ele.android.search.module.ChannelResourceItem;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.store.SearchStore;
import com.nd.hy.ele.android.search.util.SoftInputUtil;
import com.nd.hy.ele.android.search.util.TextUtil;
import com.nd.hy.ele.android.search.util.policy.ModuleCallFactory;
import com.nd.hy.ele.android.search.util.policy.base.MethodProtocol;
import com.nd.hy.ele.android.search.view.DividerItemDecoration;
import com.nd.hy.ele.android.search.view.base.BaseActivity;
import com.nd.hy.ele.android.search.view.channel.adapter.ChannelSearchAdapter;
import com.nd.hy.ele.android.search.view.widget.CustomLoadFailView;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 综合资源搜索结果界面
 */

public class EleChannelResourceSearchActivity extends BaseActivity {
    private TextView tvSearchCancle;
    private CustomEditText mCustomEditText;

    private LinearLayout layoutContent;
    private StateViewManager mStateViewManager;
    private RetryListener mRetryListener;

    private RecyclerView mRecyclerView;
    /**
     * Filtered results shown by the adapter; replaced by a new list on each successful response,
     * and the adapter is handed the new reference too.
     */
    private List<ChannelResourceFindResult> mDatas = new ArrayList<>();
    private ChannelSearchAdapter mChannelSearchAdapter;

    /**
     * Keyword of the most recent search; reused by retry and when launching the "more" page.
     */
    private String mSearchKeyWord = "";

    /**
     * Current request; unsubscribed before a new one starts and on destroy, so earlier responses
     * no longer reach the callbacks.
     */
    private Subscription mSubscription;

    /**
     * Launch helper; the keyword travels under the "searchKeyWord" extra that afterCreate reads
     * back.
     */
    public static void start(Context context, String searchKeyWord) {
        Intent intent = new Intent(context, EleChannelResourceSearchActivity.class);
        intent.putExtra("searchKeyWord", searchKeyWord);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ele_channel_resource_search;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Null if the extra is missing; the value is passed on unchanged to showKeyword and
        // remoteData.
        mSearchKeyWord = getIntent().getStringExtra("searchKeyWord");
        // initView must run before bindListener, which attaches listeners to the views and the
        // adapter created here.
        initView();
        // The state manager is built before the request, so the loading view is already showing
        // when remoteData runs.
        initStateViewManager();
        bindListener();
        showKeyword(mSearchKeyWord);
        remoteData(mSearchKeyWord);
    }


    private void initView() {
        tvSearchCancle = findViewCall(R.id.ele_tv_cancle);
        mCustomEditText = findViewCall(R.id.ele_et_keyword);
        // The keyboard shows a search action, which bindListener handles; input is single-line and
        // capped at 50 characters.
        mCustomEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mCustomEditText.getEditText().setMaxLines(1);
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        mCustomEditText.getEditText().setFilters(filters);
        layoutContent = findViewCall(R.id.layout_channel_source_content);
        mRecyclerView = findViewCall(R.id.rv_channel_source_all_show);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter starts with mDatas; remoteData later replaces both the list and the
        // adapter's reference to it.
        mChannelSearchAdapter = new ChannelSearchAdapter(this, mDatas);
        mRecyclerView.setAdapter(mChannelSearchAdapter);
    }


    private void initStateViewManager() {
        // Retry shows the loading view again and repeats the search for the last keyword.
        mRetryListener = new RetryListener() {
            @Override
            public void onRetry() {
                mStateViewManager.showLoading();
                remoteData(mSearchKeyWord);
            }
        };
        // The state manager swaps its loading, empty, failure and content views inside this
        // layout.
        layoutContent = findViewCall(R.id.layout_channel_source_content);
        mStateViewManager = StateViewManager.with(layoutContent)
                .loadFail(new CustomLoadFailView(this, R.layout.ele_network_error, mRetryListener))
                .empty(R.layout.ele_data_empty)
                .loading(R.layout.ele_page_loading)
                .build();
        // Loading is shown at once and covers the content until the first response arrives.
        mStateViewManager.showLoading();
    }


    private void bindListener() {
        tvSearchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Always returns true, so every editor action is consumed; only the search action starts a
        // query.
        mCustomEditText.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    // The trimmed text becomes the new keyword; a blank keyword still triggers a
                    // search but is not saved to history.
                    mSearchKeyWord = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(mSearchKeyWord)) {
                        mStateViewManager.showLoading();
                        remoteData(mSearchKeyWord);
                        saveSearchKeyword(mSearchKeyWord);//保存搜索历史
                    } else {
                        mStateViewManager.showLoading();
                        remoteData(mSearchKeyWord);
                    }
                    hideSoftInput();
                }
                return true;
            }
        });

        mChannelSearchAdapter.setOnSelectItemListener(new ChannelSearchAdapter.OnSelectItemListener() {
            @Override
            public void onSelectItemClick(int position, int itemPosition) {
                // position selects the channel group, and itemPosition selects the resource within
                // that group's item list.
                ChannelResourceFindResult findResult = mDatas.get(position);
                ChannelResourceItem item = findResult.getItem().getItems().get(itemPosition);
                openSearchItemPage(item);
            }

            @Override
            public void onSearMoreClick(int position) {
                // Opens the single-channel page with this channel id and the current keyword; its
                // result code is checked in onActivityResult.
                ChannelResourceFindResult findResult = mDatas.get(position);
                String resourceID = findResult.getChannelId();
                String resourceKeyword = mSearchKeyWord;
                Intent intent = new Intent(EleChannelResourceSearchActivity.this, EleSingleChannelResourceActivity.class);
                intent.putExtra("channelId", resourceID);
                intent.putExtra("searchKey", resourceKeyword);
                startActivityForResult(intent, 100);
            }
        });

    }


    public void showKeyword(String keyword) {
        // Skips filling when TextUtil.isNullOrEmpty returns true; otherwise sets the text and puts
        // the cursor at its end.
        if (TextUtil.isNullOrEmpty(mCustomEditText.getEditText(), keyword)) {
            return;
        }
        TextUtil.setTextView(this, mCustomEditText.getEditText(), keyword);
        mCustomEditText.getEditText().setSelection(keyword.length());
    }


    private void saveSearchKeyword(String keyword) {
        // Saves the keyword to search history; both the result and any error are ignored.
        SearchStore.get().saveSearchKey(keyword).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }


    public void hideSoftInput() {
        SoftInputUtil.hideSoftInput(this, mCustomEditText);
    }


    private void remoteData(String searchKeyWord) {
        // Builds the query with the keyword as resource name, page number 0 and page size 5.
        ChannelResourceFind find = new ChannelResourceFind();
        find.setResourceName(searchKeyWord);
        find.setPageNumber(0);
        find.setPageSize(5);
        // Cancels the previous request, so only the newest search updates the list.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Results are observed on the main thread because the callback touches views and the
        // adapter.
        mSubscription = getClientApi().getChannelResourceResult(find)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ChannelResourceFindResult>>() {
                    @Override
                    public void call(List<ChannelResourceFindResult> results) {
                        // This also empties the list the adapter still holds. The adapter is
                        // notified whether or not anything survives filtering.
                        mDatas.clear();
                        mDatas = filterResult(results);
                        //刷新adapter
                        mChannelSearchAdapter.setmListDatas(mDatas);
                        mChannelSearchAdapter.notifyDataSetChanged();
                        //为空处理
                        if (mDatas.size() == 0) {
                            // Emptiness is judged after filtering, so a response where every
                            // channel has zero hits shows the empty view.
                            mStateViewManager.showEmpty();
                        } else {
                            mStateViewManager.showContent();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any request error shows the failure view, whose retry listener repeats
                        // the search.
                        mStateViewManager.showLoadFail();
                    }
                });
    }


    /**
     * Keeps only non-null results whose item is non-null and whose total is above zero, preserving
     * order; for example, totals 3, 0 and 2 keep the first and third.
     */
    private List<ChannelResourceFindResult> filterResult(List<ChannelResourceFindResult> results) {
        List<ChannelResourceFindResult> filterResults = new ArrayList<>();
        int size = results.size();
        for (int i = 0; i < size; i++) {
            ChannelResourceFindResult result = results.get(i);
            if (result != null && result.getItem() != null) {
                if (result.getItem().getTotal() > 0) {
                    filterResults.add(result);
                }
            }
        }
        return filterResults;
    }

    //跳转至对应的搜索资源详情页面
    private void openSearchItemPage(ChannelResourceItem item) {
        try {
            // Routes by resource type: "open-course" goes to course study, "auxo-train" to
            // training, and anything else to exam preparation. Each path opens the module's page
            // URI plus the resource id when a URI is set, and otherwise calls the module API
            // directly.
            switch (item.getType()) {
                case "open-course"://跳往课程
                    MethodProtocol getCourseStudy = ModuleCallFactory.getMyStudyFacade().getCourseStudy(false);
                    String cmpUri = getCourseStudy.getCmpUri();
                    if (TextUtils.isEmpty(cmpUri)) {
                        getCourseStudy.doAPICallWithActivity(this, item.getResourceId());
                    } else {
                        AppFactory.instance().goPage(this, cmpUri + item.getResourceId());
                    }
                    break;
                case "auxo-train"://跳往培训
                    MethodProtocol trainCertification = ModuleCallFactory.getMyStudyFacade().getTrainCertification();
                    cmpUri = trainCertification.getCmpUri();
                    if (TextUtils.isEmpty(cmpUri)) {
                        trainCertification.doAPICallWithActivity(this, item.getResourceId(), item.getTitle());
                    } else {
                        AppFactory.instance().goPage(this, cmpUri + item.getResourceId());
                    }
                    break;
                default:
                    MethodProtocol examReady = ModuleCallFactory.getMyStudyFacade().getExamReady();
                    cmpUri = examReady.getCmpUri();
                    if (TextUtils.isEmpty(cmpUri)) {
                        examReady.doAPICall(item.getResourceId());
                    } else {
                        AppFactory.instance().goPage(this, cmpUri + item.getResourceId());
                    }
            }
        } catch (Exception e) {
            // Any exception while routing, including a null type reaching the string switch, is
            // only printed, and the tap then has no effect.
            e.printStackTrace();
        }
    }


    /**
     * Taken from EleSearchServiceManager rather than from the injected mClientApi field.
     */
    public ClientApi getClientApi() {
        return EleSearchServiceManager.getClientApi();
    }


    @Override
    protected void onDestroy() {
        // Stops the pending request before the activity is torn down.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: the opened channel page asks to close this page as well
        if (resultCode == 1) {
            this.finish();
        }
    }
}
