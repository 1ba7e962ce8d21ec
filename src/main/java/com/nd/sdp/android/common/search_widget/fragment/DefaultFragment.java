/*
 * Shows the initial search page before any text is typed: a RecyclerView of PageSection groups
 * supplied by a DefaultFragmentPresenter built from the SearchPortal passed to newInstance. The
 * adapter is created in onCreate together with an observer that paints the root view when a full
 * data change leaves no sections. The RecyclerView is wired in onCreateView, and the presenter is
 * created, attached and asked to load data once in onActivityCreated. In onDestroy the presenter
 * is detached and the observer removed. The host activity must implement IDefaultFragmentCallback,
 * which is asked to clear search-view focus when the list is dragged.
 */
package com.nd.sdp.android.common.search_widget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.R;
import com.nd.sdp.android.common.search_widget.presenter.DefaultFragmentPresenter;
import com.nd.sdp.android.common.search_widget.presenter.IDefaultFragmentPresenter;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;
import com.nd.sdp.android.common.search_widget.section.PageSection;
import com.nd.sdp.android.common.search_widget.section.SectionedRecyclerViewAdapter;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.List;

/**
 * 默认界面：即用户进到搜索界面，无任何文字输入
 */

public class DefaultFragment extends Fragment implements IDefaultFragmentPresenter.IView {
    private static final String TAG = "DefaultFragment";
    /**
     * Argument key for the Parcelable SearchPortal written by newInstance and read back by
     * initPresenter.
     */
    private static final String PARAM_SEARCH_PORTAL = "PARAM_SEARCH_PORTAL";
    private SectionedRecyclerViewAdapter mSectionAdapter;
    private RecyclerView mRecyclerView;
    private View mRootView;
    private IDefaultFragmentCallback mDefaultFragmentCallback;
    private IDefaultFragmentPresenter mPresenter;
    /**
     * Same drag rule as the base search fragment: after more than 50 pixels of vertical movement
     * from the down point while some view has focus, the keyboard is hidden and the host is asked
     * to clear search-view focus.
     */
    private View.OnTouchListener mContentTouchListener = new View.OnTouchListener() {
        private float mLastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getY() - mLastY) > 50) {
                        final FragmentActivity activity = getActivity();
                        View focusView = activity.getCurrentFocus();
                        if (focusView != null) {
                            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            //隐藏软键盘
                            manager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            // The callback is null after onDetach, and the focus request is
                            // skipped in that case.
                            if (mDefaultFragmentCallback != null) {
                                //清除焦点
                                mDefaultFragmentCallback.clearSearchViewFocus();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    /**
     * Runs on full data changes (notifyDataSetChanged), which both addPageSections and
     * removePageSection issue; when that leaves zero sections, for example after the last one is
     * removed, the root view gets the search_widget_background_over color.
     */
    private RecyclerView.AdapterDataObserver mCheckEmptyBackground = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (mSectionAdapter != null && mSectionAdapter.getSectionsMap().size() == 0) {
                mRootView.setBackgroundColor(ContextCompat.getColor(getActivity(),
                        R.color.search_widget_background_over));
            }
        }
    };

    /**
     * 通过searchPortal来获取默认界面实例。
     *
     * @param searchPortal 默认界面Item选中时回调对象。
     * @return 默认界面实例。
     */
    public static DefaultFragment newInstance(SearchPortal searchPortal) {
        // searchPortal is checked with ParamUtils.checkNotNull and stored as a Parcelable argument
        // for initPresenter.
        ParamUtils.checkNotNull(searchPortal, "search portal not set.");
        DefaultFragment fragment = new DefaultFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_SEARCH_PORTAL, searchPortal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * 初始化列表Adapter
     */
    private void initData() {
        // The adapter belongs to the fragment instance, not to a view: it is created here once and
        // set on each RecyclerView built in onCreateView.
        mSectionAdapter = new SectionedRecyclerViewAdapter();
        mSectionAdapter.registerAdapterDataObserver(mCheckEmptyBackground);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.search_widget_fragment_default, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * 初始化列表View
     *
     * @param rootView 列表View
     */
    private void initView(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        mRecyclerView.setAdapter(mSectionAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setOnTouchListener(mContentTouchListener);
        // The empty-list background color is applied to this inner root view, not to the inflated
        // view itself.
        mRootView = rootView.findViewById(R.id.ll_root);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null check means the presenter is built, attached and asked to load data only on the
        // first call for this fragment instance; later calls reuse it and the adapter it already
        // filled.
        if (mPresenter == null) {
            mPresenter = initPresenter();
            mPresenter.onViewAttached(this);
            mPresenter.loadData(getActivity());
        }
    }

    /**
     * 初始化默认界面Presenter
     *
     * @return 默认界面Presenter
     */
    private IDefaultFragmentPresenter initPresenter() {
        if (getArguments() == null) {
            // Arguments are missing only when the fragment was created without newInstance.
            throw new IllegalStateException("default fragment should pass search portal, please "
                    + "create fragment with newInstance method.");
        }
        SearchPortal searchPortal = getArguments().getParcelable(PARAM_SEARCH_PORTAL);
        return new DefaultFragmentPresenter(searchPortal);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement IDefaultFragmentCallback, otherwise attaching fails.
        if (!(context instanceof IDefaultFragmentCallback)) {
            throw new RuntimeException(context.toString()
                    + " must implement IDefaultFragmentCallback");
        }

        mDefaultFragmentCallback = (IDefaultFragmentCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mDefaultFragmentCallback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter first, which depends on onActivityCreated having created it.
        mPresenter.onViewDetached();
        if (mSectionAdapter != null && mCheckEmptyBackground != null) {
            // After unregistering, the adapter reference is dropped, which makes addPageSections
            // return early from then on.
            mSectionAdapter.unregisterAdapterDataObserver(mCheckEmptyBackground);
            mSectionAdapter = null;
        }
        Log.d(TAG, "onDestroy");
    }

    /**
     * 添加默认界面分组列表Section
     *
     * @param pageSectionList 默认界面分组列表Section
     */
    @Override
    public void addPageSections(List<PageSection> pageSectionList) {
        // A null list, or an adapter already released by onDestroy, ends the call with no change.
        if (pageSectionList == null || mSectionAdapter == null) {
            return;
        }
        for (PageSection pageSection : pageSectionList) {
            // Each section is added under its own getTag value; the single notifyDataSetChanged
            // after the loop refreshes the list and runs the empty-background check.
            this.mSectionAdapter.addSection(pageSection.getTag(), pageSection);
        }
        this.mSectionAdapter.notifyDataSetChanged();
    }

    /**
     * 删除默认界面分组列表Section
     *
     * @param pageSectionClass 默认界面分组列表Section
     */
    public void removePageSection(Class pageSectionClass) {
        if (pageSectionClass == null) {
            return;
        }
        // Sections are looked up by the class's fully qualified name, so only a section added
        // under that exact tag is removed.
        String tag = pageSectionClass.getName();
        this.mSectionAdapter.removeSection(tag);
        this.mSectionAdapter.notifyDataSetChanged();
    }

    public interface IDefaultFragmentCallback {
        /**
         * Called from the list's drag handling to take focus away from the host's search view.
         */
        void clearSearchViewFocus();
    }

}
