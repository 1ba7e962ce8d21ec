/*
 * Shows the PK list for one course in a pull-to-refresh RecyclerView. On first creation it builds
 * the views, loads the cached list through the data manager's bindCoursePks, then fetches a fresh
 * one through getCoursePks. Both results pass through dealChapterQueryOrRequest, which keeps only
 * the last emitted list and hands it to onListUpdate. onListUpdate and onCatalogError toggle
 * between the list and a shared state view (loading, empty or error). An app event can also select
 * a chapter in the adapter and scroll the list to it.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.adapter.CoursePkAdapter;
import com.nd.hy.android.lesson.core.model.PlatformCoursePk;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class CoursePKFragment extends BaseCourseFragment {

    private static final String COURSE_ID = "course_id";

    private CoursePkAdapter mAdapter;
    private RecyclerView mRecyclerView;

    private SwipeRefreshLayout mSrlCourseList;
    private StateViewManager mStateViewManager;
    private NestedScrollView mCommonStateLayout;
    @Restore(COURSE_ID)
    private String mCourseId;


    public static StudyTabItem createTabItem(String courseId) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(COURSE_ID, courseId);

        StudyTabItem tabItem = new StudyTabItem();
        tabItem.setArguments(bundle);
        tabItem.setFragmentClazz(CoursePKFragment.class);
        tabItem.setTitleResId(R.string.e_lesson_str_course_pk);
        tabItem.setAutoShow(false);
        tabItem.setType(7);

        return tabItem;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.e_lesson_fragment_chapter_and_knowledge;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {

        // The order matters: initView creates mAdapter and mStateViewManager, which the
        // subscribers in query and request use, and the cached query runs before the network
        // request so stored data can appear first.
        initView();
        setView();
        query();
        request();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    private void initView() {

        mSrlCourseList = (SwipeRefreshLayout) findViewCall(R.id.ele_srl);
        mRecyclerView = (RecyclerView) findViewCall(R.id.ele_rv_course_exam_list);
        mCommonStateLayout = (NestedScrollView) findViewCall(R.id.note_state_layout);

        mSrlCourseList.setVisibility(View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CoursePkAdapter(getContext(), mCourseId);
        mRecyclerView.setAdapter(mAdapter);

        // Retry only repeats the network request, not the cached query, and shows the loading
        // state until onListUpdate or onCatalogError replaces it.
        mStateViewManager = StateViewManager.in((FrameLayout) findViewCall(R.id.fl_common_state))
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        request();
                    }
                })
                .build();
        // Loading stays visible until the first result or error arrives; if getDataManager()
        // returns null, neither query nor request subscribes, so nothing replaces it.
        mStateViewManager.showLoading();
    }

    private void setView() {

        mSrlCourseList.setColorSchemeColors(CommonSkinUtils.getColor(getActivity(), R.color.navigation_title_second_pressed_color));
        // A pull only triggers the network request; the spinner is stopped in onCompleted or
        // onError of that request.
        mSrlCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                request();
            }
        });
    }

    /**
     * Reads the locally bound list; the true flag marks it as a query so its completion leaves the
     * refresh spinner alone.
     */
    private void query() {
        if (null == getDataManager()) {
            return;
        }
        dealChapterQueryOrRequest(getDataManager().bindCoursePks(mCourseId), true);
    }

    private void request() {

        if (null == getDataManager()) {
            return;
        }
        // The false flag marks this as a network request: completion stops the spinner, and a
        // failure shows the error view only when nothing is displayed yet.
        dealChapterQueryOrRequest(getDataManager().getCoursePks(mCourseId), false);
    }

    /**
     * lastOrDefault(null) reduces the stream to a single onNext with its final list, or with null
     * if the source completes without emitting, so onListUpdate runs at most once per call.
     */
    private void dealChapterQueryOrRequest(Observable<List<PlatformCoursePk>> observable, final boolean queryOrRequest) {

        if (observable == null) {
            return;
        }

        observable.lastOrDefault(null)
                  .compose(applyIoSchedulers())
                  .subscribe(new Subscriber<List<PlatformCoursePk>>() {
                      @Override
                      public void onCompleted() {
                          // Only a network request stops the spinner on success, since only
                          // refresh and retry start one.
                          if (!queryOrRequest) {
                              mSrlCourseList.setRefreshing(false);
                          }
                      }

                      @Override
                      public void onError(Throwable e) {
                          mSrlCourseList.setRefreshing(false);
                          // A failed local query shows the error view. A failed network request
                          // keeps what is already displayed, or shows the error view if the list
                          // is empty.
                          if (queryOrRequest || mAdapter.getItemCount() == 0) {
                              onCatalogError();
                          }
                      }

                      @Override
                      public void onNext(List<PlatformCoursePk> list) {

                          onListUpdate(list);
                      }
                  });

    }

    /**
     * Handles the named app event carrying a "chapter_id": the adapter marks that chapter,
     * redraws, and the list scrolls to the position the adapter reports for it.
     */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.DismissMenuPop")
    private void scrollTo(MapScriptable scriptable) {

        if (null == scriptable) {
            return;
        }
        if (mAdapter != null) {
            String chapterId = (String) scriptable.get("chapter_id");
            mAdapter.setSelectedChapter(chapterId);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(mAdapter.getSelectedPosition());
        }
    }

    /**
     * Replaces the whole adapter data set; with zero items the list is hidden and the state layout
     * shows the empty view, otherwise the list is shown and the state layout hidden.
     */
    private void onListUpdate(List<PlatformCoursePk> catalogInfos) {

        mAdapter.setDatas(catalogInfos);
        mAdapter.notifyDataSetChanged();

        if (mAdapter.getItemCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mCommonStateLayout.setVisibility(View.VISIBLE);
            mStateViewManager.showEmpty();
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mCommonStateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the list and lets ErrorHandlerUtil render the error state; no throwable is passed, so
     * the shown error does not depend on the failure.
     */
    private void onCatalogError() {
        mRecyclerView.setVisibility(View.GONE);
        mCommonStateLayout.setVisibility(View.VISIBLE);
        ErrorHandlerUtil.handlerErrorView(null, mStateViewManager);
    }
}
