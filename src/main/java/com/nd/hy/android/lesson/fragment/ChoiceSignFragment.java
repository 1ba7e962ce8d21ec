/*
 * Shows offline course screen categories as tabs over a view pager, loaded for the course id from
 * the host activity's intent and the current user id. On first creation it reads the course id,
 * finds the views, wires the back button, links the pager to the tabs and requests the data from
 * the network. observableScreens handles both local query and network results: a non-null result
 * hides the state overlay and fills the pager adapter, and mIsDataShowed then makes later local
 * results ignored while network results still replace them. Errors show only for network requests
 * made before any data was shown, and retry repeats the network request.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.adapter.ChoiceSignPagerAdapter;
import com.nd.hy.android.lesson.core.utils.TabUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.widget.CourseCommonHeaderView;
import com.nd.hy.android.lesson.data.model.OfflineCourseScreens;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.hy.android.lesson.data.store.OfflineCourseScreensStore;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ChoiceSignFragment extends BaseCourseFragment {

    private StateViewManager mStateViewManager;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private CourseCommonHeaderView mCchvHead;

    /**
     * Read from the intent extra course_id in initData, which runs before any request.
     */
    private String courseId;
    private ChoiceSignPagerAdapter mChoiceSignPagerAdapter;
    /**
     * Set once any result is shown; afterwards local results and network errors are ignored.
     */
    private boolean mIsDataShowed;
    private FrameLayout mFlStateView;

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_choice_sign;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        initData();
        findView();
        initListener();
        initView();
        requestData();
    }

    private void initData() {
        courseId = getActivity().getIntent().getStringExtra("course_id");
    }

    private void findView() {
        mCchvHead = (CourseCommonHeaderView) findViewCall(R.id.cchv_head);
        mTabLayout = (TabLayout) findViewCall(R.id.e_lesson_choice_sign_tl);
        mViewPager = (ViewPager) findViewCall(R.id.srl_choice_sign_vp);

        mChoiceSignPagerAdapter = new ChoiceSignPagerAdapter(getChildFragmentManager());

        mFlStateView = (FrameLayout) findViewCall(R.id.fl_common_state);
        // The overlay sits in its own frame, centred; retry shows loading and repeats the network
        // request.
        mStateViewManager = StateViewManager.in(mFlStateView)
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        requestData();
                    }
                })
                .build();
        mStateViewManager.showLoading();
    }

    private void initListener() {
        mCchvHead.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

    }

    private void initView() {
        mIsDataShowed = false;
        mCchvHead.setTitle(R.string.e_lesson_choice_sign);
        mViewPager.setAdapter(mChoiceSignPagerAdapter);
        // Tabs are built from the pager adapter, so the adapter is attached on the line above
        // first.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void queryData() {
        // Reads stored screens without a network call; its result is ignored if data is already
        // shown.
        observableScreens(
                OfflineCourseScreensStore.get(courseId, UCManagerUtil.getUserId()).query(), false
        );
    }

    private void requestData() {
        observableScreens(
                OfflineCourseScreensStore.get(courseId, UCManagerUtil.getUserId()).network(0, 999), true
        );
    }

    private void observableScreens(Observable<OfflineCourseScreens> observable, final boolean isNetwork) {
        observable.compose(this.<OfflineCourseScreens>applyIoSchedulers())
                .subscribe(new Action1<OfflineCourseScreens>() {
            @Override
            public void call(OfflineCourseScreens offlineCourseScreens) {
                // Null results are ignored, and a local result is also ignored once data is shown,
                // so a late local read cannot replace network data; network results always replace
                // what is shown.
                if (null == offlineCourseScreens || (!isNetwork && mIsDataShowed)) {
                    return;
                }
                showContent();
                refreshOfflineCourseScreens(offlineCourseScreens);
                mIsDataShowed = true;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Local query errors stay silent, and a network error after data is shown keeps
                // the content rather than the error view.
                if (!isNetwork || mIsDataShowed) {
                    return;
                }
                ErrorHandlerUtil.handlerErrorView(throwable, mStateViewManager);
            }
        });
    }

    private void showContent() {
        mStateViewManager.showContent();
        // Besides switching the manager to content, the frame holding the overlay is hidden so it
        // no longer covers the pager.
        mFlStateView.setVisibility(View.GONE);
    }

    private void refreshOfflineCourseScreens(OfflineCourseScreens offlineCourseScreens) {
        List<OfflineCourseScreenItem> items = offlineCourseScreens.getItems();

        mChoiceSignPagerAdapter.setItems(items);
        mChoiceSignPagerAdapter.notifyDataSetChanged();

        // Tab mode is set only after the adapter holds the new items.
        TabUtil.setTabModeByCount(getActivity(), mTabLayout);
    }

}
