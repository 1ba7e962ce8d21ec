/*
 * Runs a keyword search over the user's study records, alongside a history of at most five recent
 * terms kept through GetHistoryAppsStore. Pressing the search key, or tapping a history entry,
 * calls doSearch. doSearch stores mSearchkey, drops any running load, shows the progress bar and
 * calls getListData(true), which pulls pages through requestStudyUnityList. Clearing the text
 * returns to the history list. The history is loaded asynchronously at startup and changed by
 * doHistory, item removal and clear-all. Each change is saved and then redrawn by
 * doListHistotyView.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.vod;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.HistoryData;
import com.nd.hy.android.elearning.mystudy.module.HistoryDataDb;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.GetHistoryAppsStore;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineLearningIntermediary;
import com.nd.hy.android.elearning.mystudy.widget.CustomEditText;
import com.nd.hy.android.elearning.mystudy.widget.SoftKeyboardUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class EleMyStudySearchFragment extends EBaseRecylerViewFragment<Object> implements View.OnClickListener,
        TextView.OnEditorActionListener {
    RelativeLayout mRlConent;
    RelativeLayout mRlRool;
    ImageView mEleIvBack;
    TextView mEleTvCancle;
    CustomEditText mEleEtKeyword;
    RelativeLayout mRlRoot;
    RecyclerView mRvHistory;
    CircularProgressBar mPbLoader;
    RecyclerView mRvMessage;
    private StateViewManager mStateViewManager;
    /**
     * The same comma-separated business-type list that EleMyStudyFragment sends for all units. It
     * is sent unchanged with every search page.
     */
    private String unitBusinessType = "opencourse_2:teaching_course,opencourse_2:exercise_course,opencourse_2" +
            ":live_course,opencourse_2:offline_course,open-course:,auxo-train:,auxo-specialty:,plan:,biz_course:teaching_course,biz_course:e_book";
    /**
     * The in-memory history, newest first. It is replaced when the stored history loads, on
     * clear-all, and when trimming to five.
     */
    List<String> listHistory = new ArrayList<>();
    HistoryAddapter mHistoryAddapter;
    /**
     * requestStudyUnityList reads this on every page, so later pages keep using the term set by
     * the last doSearch.
     */
    String mSearchkey = "";

    public static EleMyStudySearchFragment newInstance() {
        Bundle args = new Bundle();
        EleMyStudySearchFragment fragment = new EleMyStudySearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystydy_mystyduy_search;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView must create mHistoryAddapter before initEvents registers its listener.
        // getHistoryData runs last, so its callback finds the state manager and adapter already
        // built.
        initView();
        initStateViewManager();
        initEvents();
        BaseEleRecylerViewFragment.LoaderConfiguration loaderConfiguration = new BaseEleRecylerViewFragment.LoaderConfiguration.Builder()
                .setisLoadMore(true).setNoMoreValue(this.getString(R.string.ele_mystudy_listview_no_more_data)).build();
        initRecyclerView(loaderConfiguration, mRvMessage, null);
        getHistoryData();
    }

    /**
     * 获取历史数据
     */
    protected void getHistoryData() {
        // Loads the stored history on background schedulers. Errors are swallowed, so the history
        // simply stays empty.
        GetHistoryAppsStore.get().getDbHistoryAppsOb()
                .compose(applyIoSchedulers())
                .subscribe(new Action1<HistoryDataDb>() {
                    @Override
                    public void call(HistoryDataDb historyDataDb) {
                        doHistotyData(historyDataDb);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


    private void doHistotyData(HistoryDataDb historyDataDb) {
        if (historyDataDb != null) {
            List<String> items = historyDataDb.getItems();
            // Only the first five stored terms are kept. For example, eight stored terms show the
            // first five.
            if (items != null && items.size() > 5) {
                items = items.subList(0, 5);
            }
            listHistory = items;
            doListHistotyView(items);
        }
    }

    private void initStateViewManager() {
        // The state views wrap the mRlConent content area. Empty, failure and content states
        // therefore cover both the history list and the results list.
        mStateViewManager = StateViewManager.with(mRlConent)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // Retries are ignored once the fragment is detached from its activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // On retry the content is shown with the progress bar over it, then the
                        // load restarts from the first page.
                        mStateViewManager.showContent();
                        mPbLoader.setVisibility(View.VISIBLE);
                        getListData(true);
                    }
                })
                .empty(R.layout.ele_mystudy_empty_search_study)
                .build();

    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    public void initView() {
        mRlConent = (RelativeLayout) findViewCall(R.id.rl_conent);
        mEleIvBack = (ImageView) findViewCall(R.id.ele_iv_back);
        mEleTvCancle = (TextView) findViewCall(R.id.ele_tv_cancle);
        mEleEtKeyword = (CustomEditText) findViewCall(R.id.ele_et_keyword);
        mRlRoot = (RelativeLayout) findViewCall(R.id.rl_root);
        mRvHistory = (RecyclerView) findViewCall(R.id.rv_history);
        mPbLoader = (CircularProgressBar) findViewCall(R.id.pb_loader);
        mRvMessage = (RecyclerView) findViewCall(R.id.rv_message);
        mRlRool = (RelativeLayout) findViewCall(R.id.rl_rool);
        mRlRool.getRootView().setBackgroundColor(getResources().getColor(R.color.color7));
        // 最大长度为50
        mEleEtKeyword.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEleEtKeyword.getEditText().setMaxLines(1);
        int maxLength = 50;
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        mEleEtKeyword.getEditText().setFilters(filters);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHistory.setLayoutManager(linearLayoutManager);
        mHistoryAddapter = new HistoryAddapter(getContext());
        mRvHistory.setAdapter(mHistoryAddapter);
    }

    @Override
    public void onClick(View v) {

    }

    private void initEvents() {
        mEleIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }
                getActivity().finish();

            }
        });
        mEleTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }
                getActivity().finish();
            }
        });
        mEleEtKeyword.setCustomTextWatcher(new CustomEditText.CustomTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only blank text is acted on here. Typing a non-blank term does not search until
                // the search key is pressed.
                doSearchView(s.toString().trim());
            }
        });
        mEleEtKeyword.getEditText().setOnEditorActionListener(this);
        mHistoryAddapter.setOnHistoryListener(new HistoryAddapter.OnHistoryListener() {
            @Override
            public void clickclearHistory(View view) {
                // Clear-all replaces the list with a new empty one, saves it and redraws. An empty
                // list produces no rows at all.
                listHistory = new ArrayList<>();
                SaveDb(listHistory);
                doListHistotyView(listHistory);
            }

            @Override
            public void clickConentHistory(View view, String data) {
                if (StringUtil.isBlank(data)) {
                    return;
                }
                // A tapped history term is searched but not moved to the front of the history. The
                // setText that follows passes non-blank text to the watcher, which doSearchView
                // ignores.
                doSearch(data);
                mEleEtKeyword.getEditText().setText(data);
                // The cursor goes to the end of the inserted term.
                mEleEtKeyword.getEditText().setSelection(data.length());
                SoftKeyboardUtil.hideSoftKeyboard(getActivity());
            }

            @Override
            public void clickclearHistoryItem(View view, String data) {

                if (StringUtil.isBlank(data)) {
                    return;
                }
                clearHistoryItem(data);

            }
        });
    }

    public void clearHistoryItem(String data) {
        // remove(Object) drops only the first match. doHistory keeps terms unique, so that match
        // is the only one.
        if (listHistory != null && listHistory.contains(data)) {
            listHistory.remove(data);
            SaveDb(listHistory);
            doListHistotyView(listHistory);
        }
    }

    @Override
    public void doActionByFailData(boolean isRefresh, List<Object> listFileData) {
        // The failure view appears only when no items are loaded. The progress bar is hidden in
        // every case.
        if (listFileData == null || listFileData.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        mPbLoader.setVisibility(View.GONE);


    }

    @Override
    public void doActionData(boolean isRefresh, List<Object> data) {
        mPbLoader.setVisibility(View.GONE);
        // The results list becomes visible only when a response arrives, because doSearch hides it
        // while the load runs.
        mRvMessage.setVisibility(View.VISIBLE);
        if (data == null || data.size() == 0) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }

    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int pageNo, int pageSize) {
        return requestStudyUnityList(pageNo, pageSize);
    }


    private Observable<List<Object>> requestStudyUnityList(int pageNo, int pageSize) {

        return PagerResultUserStudyUnitVoStore.get().
                searStudyRecord(pageSize, pageNo, "", mSearchkey, EleMyStudyFragment.EXAM_GROUP, unitBusinessType).
                compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion(true)).
                flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        if (pagerResultUserStudyUnitVo != null) {
                            return Observable.just(pagerResultUserStudyUnitVo.getItems());
                        } else {
                            return Observable.just(null);
                        }
                    }
                });

    }


    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        return new EleStudyMineLearningIntermediary(getContext(), true);
    }

    @Override
    public int getRequestPage() {
        // Same page arithmetic as the list fragment: 30 items with mPageSize 10 asks for page 3.
        return data != null ? data.size() / (mPageSize) : 0;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // 修改回车键功能
                if (textView.getText() != null && !StringUtil.isBlank(textView.getText().toString().trim())) {
                    doSearch(textView.getText().toString().trim());
                    doHistory(textView.getText().toString().trim());
                }
                SoftKeyboardUtil.hideSoftKeyboard(getActivity());
                break;
            default:
                break;
        }

        // Returning false leaves the editor action unconsumed.
        return false;
    }

    /**
     * 历史记录
     */
    protected void doHistory(String conent) {
        if (listHistory == null) {
            listHistory = new ArrayList<>();
        }
        if (listHistory.size() > 0) {
            // The term moves to the front without duplicates. For example, ["a","b","c"] plus a
            // search for "b" becomes ["b","a","c"].
            listHistory.remove(conent);
        }
        listHistory.add(0, conent);
        // The sixth entry is dropped, so the oldest term falls off. The kept list is a subList
        // view of the longer list.
        if (listHistory != null && listHistory.size() > 5) {
            listHistory = listHistory.subList(0, 5);
        }
        SaveDb(listHistory);
        doListHistotyView(listHistory);

    }

    /**
     * 搜索框的改变监听
     */
    protected void doSearchView(String conent) {
        // Blank text cancels any running search and brings back the history view with the progress
        // bar hidden.
        if (StringUtil.isBlank(conent)) {
            stopSubscribe();
            mStateViewManager.showContent();
            mRvHistory.setVisibility(View.VISIBLE);
            mRvMessage.setVisibility(View.GONE);
            mPbLoader.setVisibility(View.GONE);
        }
    }

    protected void doSearch(String conent) {
        // The key is set before getListData so the first request uses it. stopSubscribe runs first
        // so the previous request's subscription is dropped before the new one starts.
        mSearchkey = conent;
        stopSubscribe();
        mStateViewManager.showContent();
        if (StringUtil.isBlank(conent)) {
            mRvHistory.setVisibility(View.VISIBLE);
            mRvMessage.setVisibility(View.GONE);
            mPbLoader.setVisibility(View.GONE);
        } else {
            mRvHistory.setVisibility(View.GONE);
            mRvMessage.setVisibility(View.GONE);
            mPbLoader.setVisibility(View.VISIBLE);
            getListData(true);
        }
    }

    private void stopSubscribe() {
        try {
            // Unsubscribes the list load held in the inherited field only while it is still
            // active. Any exception is logged at debug level.
            if (mSubscriptionBaseGetListData != null && !mSubscriptionBaseGetListData.isUnsubscribed()) {
                mSubscriptionBaseGetListData.unsubscribe();
            }
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
    }

    /**
     * 保存历史记录
     */
    protected void SaveDb(List<String> list) {
        // Saved on background schedulers as fire-and-forget. Both success and failure are ignored.
        GetHistoryAppsStore.get().saveHistoryAppsOb(list)
                .compose(applyIoSchedulers())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 展示搜索历史
     */
    private void doListHistotyView(List<String> list) {

        // The rows are a type 1 row, then one type 2 row per term carrying its key, then a type 3
        // row. For example, two terms give four rows, and an empty or null list gives none.
        List<HistoryData> dataList = new ArrayList<>();

        HistoryData historyData;
        if (list != null && list.size() > 0) {
            historyData = new HistoryData();
            historyData.setType(1);
            dataList.add(historyData);
            for (String s : list) {
                historyData = new HistoryData();
                historyData.setType(2);
                historyData.setKey(s);
                dataList.add(historyData);
            }
            historyData = new HistoryData();
            historyData.setType(3);
            dataList.add(historyData);

        }
        // Shows content first, so the history is visible even when an empty or failure view was on
        // screen.
        mStateViewManager.showContent();
        mHistoryAddapter.setData(dataList);
        mHistoryAddapter.notifyDataSetChanged();
    }

}
