/*
 * Shows the sign points of an offline course room in a pull-to-refresh list, taking the room's
 * sign config id from the screen item set on the fragment. On first creation it binds the views,
 * starts the loading state, reads cached points from the database and then requests them from the
 * network. Both sources go through observableCourse, and the flag mIsListShowed decides whether a
 * result may replace the list or an error may be shown. setOfflineCourseScreenItem must be called
 * before the fragment is first created; otherwise no id is found and the loading state stays.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.adapter.ELessonSignAdapter;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.data.model.SignPointData;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.hy.android.lesson.data.serializable.RoomConfig;
import com.nd.hy.android.lesson.data.store.SignPointListStore;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ChoiceSignListFragment extends BaseCourseFragment {
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRvSignList;
    private ELessonSignAdapter mELessonSignAdapter;
    private SwipeRefreshLayout srlMainRefresh;
    private StateViewManager mStateViewManager;

    private OfflineCourseScreenItem mOfflineCourseScreenItem;

    /**
     * Becomes true once any non-null list has been shown, and stays true; cached results and
     * errors only touch the view while it is false.
     */
    private boolean mIsListShowed;//签到列表是否是显示状态

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_choice_sign_list;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        mIsListShowed = false;
        findView();
        initListener();
        initView();
        // The database query runs before the network request so cached points can appear first;
        // both are asynchronous, so either may arrive first.
        queryData();
        requestData();
    }

    /**
     * Only read when data is loaded, so setting it after first creation has no effect until a
     * refresh or retry.
     */
    public void setOfflineCourseScreenItem(OfflineCourseScreenItem mOfflineCourseScreenItem) {
        this.mOfflineCourseScreenItem = mOfflineCourseScreenItem;
    }

    private void findView() {
        srlMainRefresh = findViewCall(R.id.e_lesson_main_refresh);
        mRvSignList = findViewCall(R.id.e_lesson_rv_sign_list);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mELessonSignAdapter = new ELessonSignAdapter(getActivity());
        // Retry only repeats the network request, never the database query.
        mStateViewManager=StateViewManager.with(mRvSignList).showModel(StateViewManager.SHOW_MODE_CENTER).retry(new RetryListener() {
            @Override
            public void onRetry() {
                mStateViewManager.showLoading();
                requestData();
            }
        }).build();
        // Loading stays until a non-null list arrives or a network error comes while nothing is
        // shown.
        mStateViewManager.showLoading();
    }

    private void initListener() {
        srlMainRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also only asks the network.
                requestData();
            }
        });
    }

    private void initView() {
        srlMainRefresh.setColorSchemeResources(R.color.ele_lesson_refresh_color_scheme);
        mRvSignList.setLayoutManager(mLinearLayoutManager);
        mRvSignList.setAdapter(mELessonSignAdapter);
    }

    private void queryData() {
        String roomSignConfigId = getRoomSignConfigId();
        if (roomSignConfigId != null) {
            Observable<List<SignPointData>> query = SignPointListStore.get(roomSignConfigId, UCManagerUtil.getUserId()).query();//仅从db加载数据
            observableCourse(query, false);
        }
    }

    private void requestData() {
        String roomSignConfigId = getRoomSignConfigId();
        if (roomSignConfigId != null) {
            //网络加载签到数据
            Observable<List<SignPointData>> network = SignPointListStore.get(roomSignConfigId, UCManagerUtil.getUserId()).network();
            observableCourse(network, true);
        }
    }

    private void observableCourse(Observable<List<SignPointData>> courseItemsObserver, final boolean isNetwork) {
        //网络数据总是刷新列表,本地数据仅在列表未显示时展示
        //没有数据展示空视图,有的话展示内容
        courseItemsObserver.compose(this.<List<SignPointData>>applyIoSchedulers())
                .subscribe(new Action1<List<SignPointData>>() {
                    @Override
                    public void call(List<SignPointData> signPointDataList) {
                        srlMainRefresh.setRefreshing(false);//停止刷新
                        // Example: cached list arrives first, is shown and sets the flag, then the
                        // network list replaces it. If the network list arrives first, the later
                        // cached list is skipped. A null list only stops the spinner.
                        if (signPointDataList != null && (isNetwork || !mIsListShowed)) {
                            showContent();
                            refreshSignPoint(signPointDataList);
                            mIsListShowed = true;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        srlMainRefresh.setRefreshing(false);//停止刷新
                        // When a list is already on screen, a network failure keeps it without
                        // notice; database errors are never shown.
                        if (isNetwork && !mIsListShowed) {
                            //列表尚未显示,展示错误视图
                            ErrorHandlerUtil.handlerErrorView(e,mStateViewManager);
                        }
                    }
                });
    }

    private void refreshSignPoint(List<SignPointData> signPointDataList) {
        // The adapter gets the data even when empty; then the empty view replaces the content view
        // shown just before, and no notify is sent.
        mELessonSignAdapter.setmDatas(signPointDataList);
        if (signPointDataList.isEmpty()) {
            mStateViewManager.showEmpty();
        } else {
            mELessonSignAdapter.notifyDataSetChanged();
        }
    }

    private void showContent() {
        mStateViewManager.showContent();
    }

    /**
     * Returns null when the item or its RoomConfig is missing, which callers treat as nothing to
     * load.
     */
    private String getRoomSignConfigId() {
        //获取RoomConfig中的RoomSignConfigId
        if (mOfflineCourseScreenItem != null) {
            RoomConfig roomConfig = mOfflineCourseScreenItem.getRoomConfig();
            if (roomConfig != null) {
                return roomConfig.getRoomSignConfigId();
            }
        }
        return null;
    }
}
