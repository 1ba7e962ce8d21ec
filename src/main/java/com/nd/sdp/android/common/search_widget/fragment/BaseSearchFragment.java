/*
 * Base fragment for a search result list. It inflates a layout holding a RecyclerView backed by a
 * SectionedRecyclerViewAdapter, an empty-result container and its text. It implements the
 * presenter view contract, so a presenter can add sections, toggle a trailing progress section,
 * show or hide the empty view and reach the host callback. Search mode and extra params are read
 * from the arguments in onCreate, views are built in onCreateView, and the host context must
 * implement ISearchFragmentCallback at attach time. A touch listener on the list hides the soft
 * keyboard after a vertical drag and then calls the onSearchListScrolled hook, which subclasses
 * override.
 */
package com.nd.sdp.android.common.search_widget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.R;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.presenter.IBaseSearchFragmentPresenter;
import com.nd.sdp.android.common.search_widget.section.ProgressSection;
import com.nd.sdp.android.common.search_widget.section.Section;
import com.nd.sdp.android.common.search_widget.section.SectionedRecyclerViewAdapter;

import rx.Observable;

/**
 * Class BaseSearchFragment
 * <p>
 * 构建一个SearchFragment.
 * view中包含列表、搜索列表为空时的提示view、Progress状态时的底部加载progress。
 * </p>
 */

public class BaseSearchFragment extends Fragment implements IBaseSearchFragmentPresenter.IView {
    /**
     * Argument keys shared with the subclasses' newInstance methods: search mode is stored as a
     * Serializable and extra params as a nested Bundle, and initData reads both back.
     */
    protected static final String PARAM_PASSED_SEARCH_MODE = "PARAM_PASSED_SEARCH_MODE";
    protected static final String PARAM_EXTRA_PARAMS = "PARAM_EXTRA_PARAMS";
    /**
     * Tag under which the progress section is kept in the adapter's section map, so
     * hideProgressBar can find it and remove it by the same key.
     */
    private static final String PROGRESS_SECTION = "PROGRESS_SECTION";
    private static final String TAG = BaseSearchFragment.class.getSimpleName();
    protected SectionedRecyclerViewAdapter mSectionAdapter;
    protected RecyclerView mSearchListView;
    protected RelativeLayout mEmptyContainer;
    protected TextView mNoResultTextView;
    protected String mKeyword;
    protected SearchMode mPassedSearchMode;
    protected LinearLayoutManager mLayoutManager;
    protected Bundle mExtraParams;
    private ISearchFragmentCallback mSearchFragmentCallback;
    /**
     * Drag detector for the list, so the soft keyboard goes away once the user starts scrolling
     * results.
     */
    private View.OnTouchListener mContentTouchListener = new View.OnTouchListener() {
        private float mLastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only the down position is recorded, so every move event is measured against
                    // the point where the touch started, not against the previous move.
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag of more than 50 pixels from the down point counts as scrolling; the
                    // keyboard is hidden and the hook called only if some view in the activity
                    // holds focus.
                    if (Math.abs(event.getY() - mLastY) > 50) {
                        final FragmentActivity activity = getActivity();
                        View focusView = activity.getCurrentFocus();
                        if (focusView != null) {
                            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            //隐藏软键盘
                            manager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            //清除焦点
                            onSearchListScrolled();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the RecyclerView still receives it
            // and scrolls normally.
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * 初始化 extraParams 与 passedSearchMode.
     */
    protected void initData() {
        // Needs the arguments Bundle set by a subclass newInstance; running from onCreate means
        // both fields are filled before onActivityCreated builds a presenter from them.
        mExtraParams = getArguments().getBundle(PARAM_EXTRA_PARAMS);
        mPassedSearchMode = (SearchMode) getArguments().getSerializable(PARAM_PASSED_SEARCH_MODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_widget_fragment_search, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * 构建列表view.
     *
     * @param rootView 根view
     */
    protected void initView(View rootView) {
        mSearchListView = (RecyclerView) rootView.findViewById(R.id.rv_search_list);
        mSectionAdapter = new SectionedRecyclerViewAdapter();
        mSearchListView.setAdapter(mSectionAdapter);
        mLayoutManager = new LinearLayoutManager(getActivity());
        // With this flag the layout manager recycles its child views into the pool when the
        // RecyclerView is detached from the window.
        mLayoutManager.setRecycleChildrenOnDetach(true);
        mSearchListView.setLayoutManager(mLayoutManager);
        mSearchListView.setOnTouchListener(mContentTouchListener);
        mEmptyContainer = (RelativeLayout) rootView.findViewById(R.id.empty_container);
        mNoResultTextView = (TextView) rootView.findViewById(R.id.tv_no_result_mark);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that lacks the callback fails at once; subclasses add their own
        // stricter interface check after this one.
        if (!(context instanceof ISearchFragmentCallback)) {
            throw new RuntimeException(context.toString()
                    + " must implement ISearchFragmentCallback");
        }

        mSearchFragmentCallback = (ISearchFragmentCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no host reference after detach; getSearchFragmentCallback
        // returns null from then on.
        mSearchFragmentCallback = null;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public ISearchFragmentCallback getSearchFragmentCallback() {
        return mSearchFragmentCallback;
    }

    /**
     * 展示底部progress条.
     */
    @Override
    public void showProgressBar() {
        ProgressSection progressSection = new ProgressSection();
        mSectionAdapter.addSection(PROGRESS_SECTION, progressSection);
        // Only the last adapter position is reported: with 10 rows after adding, position 9 is
        // notified as inserted.
        mSectionAdapter.notifyItemInserted(mSectionAdapter.getItemCount() - 1);
    }

    /**
     * 设置recycleview背景色.
     *
     * @param overLayerColorResId 背景颜色资源id
     */
    @Override
    public void setRecycleViewBackground(int overLayerColorResId) {
        int resColor = ContextCompat.getColor(getContext(), overLayerColorResId);
        mSearchListView.setBackgroundColor(resColor);
    }

    /**
     * 隐藏底部progress条.
     */
    @Override
    public void hideProgressBar() {
        // Removes by tag straight from the section map; if no progress section is present, the
        // result is null and no notification is sent.
        Section removedSection = mSectionAdapter.getSectionsMap().remove(PROGRESS_SECTION);
        if (removedSection != null) {
            // The count is read after removal, so it equals the old index of the last row: with 10
            // rows before removal the count is 9, the position reported as removed.
            mSectionAdapter.notifyItemRemoved(mSectionAdapter.getItemCount());
        }
    }

    /**
     * 显示没有数据的空白提示view.
     *
     * @param keyword 搜索关键字
     */
    @Override
    public void showEmptyView(String keyword) {
        // Every section, the progress section included, counts as content, so the empty view
        // appears only when the map holds no section at all.
        if (mSectionAdapter.getSectionsMap().size() == 0) {
            mSearchListView.setVisibility(View.GONE);
            mEmptyContainer.setVisibility(View.VISIBLE);
            // The keyword is substituted into the no-result string resource with String.format.
            String noResultTip = String.format(getResources().getString(R.string.search_widget_no_result), keyword);
            mNoResultTextView.setText(noResultTip);
        } else {
            hideEmptyView();
        }
    }

    /**
     * 隐藏没有数据的空白提示view。
     */
    @Override
    public void hideEmptyView() {
        mEmptyContainer.setVisibility(View.GONE);
        mSearchListView.setVisibility(View.VISIBLE);
    }

    /**
     * called when data changed.
     */
    @Override
    public void notifyDataSetChanged() {
        mSectionAdapter.notifyDataSetChanged();
    }

    /**
     * called when section changed.
     *
     * @param positionStart start position.
     * @param itemCount     changed item count.
     */
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        mSectionAdapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public String getStringByResId(int strResId) {
        // A zero resource id is treated as no string and gives an empty result instead of a
        // getString lookup.
        if (strResId == 0) {
            return "";
        }
        return getString(strResId);
    }

    @Override
    public SectionedRecyclerViewAdapter getSectionAdapter() {
        return mSectionAdapter;
    }

    /**
     * 当列表滚动时清除焦点.
     */
    protected void onSearchListScrolled() {

    }

    /**
     * Resets the list background, takes the progress section out, adds the new section, then adds
     * progress back, so the progress section is inserted after the new section on every call.
     */
    @Override
    public void addSection(String tag, Section section) {
        //reset background color when add section.
        setRecycleViewBackground(R.color.search_widget_item_background);

        //hide the progress section
        hideProgressBar();

        mSectionAdapter.addSection(tag, section);

        //add progress after new section added.
        showProgressBar();
    }

    @Override
    public Section getSection(String tag) {
        // Returns null when no section is registered under the tag.
        return mSectionAdapter.getSectionsMap().get(tag);
    }

    /**
     * The custom-view methods do nothing here and hasCustomView reports false; SearchMoreFragment
     * overrides them with a real container.
     */
    @Override
    public void addCustomView(View customView) {

    }

    @Override
    public boolean hasCustomView() {
        return false;
    }

    @Override
    public void removeCustomView() {

    }

    /**
     * SearchFragment的外层交互Callback.
     */
    public interface ISearchFragmentCallback {
        /**
         * Host contract: the Observables expose search-view focus and two search-text streams, and
         * onSearchViewFocusClear is what subclasses call from onSearchListScrolled.
         */
        Observable<Boolean> getSearchViewFocus();

        void onSearchViewFocusClear();

        Observable<String> getFireSearchString();

        Observable<String> getInstantSearchString();
    }

}
