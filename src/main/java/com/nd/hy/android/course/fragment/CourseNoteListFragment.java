/*
 * Lists the notes of one course in a pull-to-refresh, paged RecyclerView. The header's back button
 * closes the activity, and its right button opens the note editor for the course. initView builds
 * a RefreshAndLoadMoreUtil fed by CourseSearchNoteStore for the course id with pages of LIMIT. It
 * also builds a StateViewManager inside the rl_content layout, whose retry shows loading and
 * refreshes. Loading is not started in setView; instead every onReadyResume requests a refresh, so
 * the list reloads whenever the fragment resumes.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.intermediary.NoteListIntermediary;
import com.nd.hy.android.course.utils.CourseStartActivityUtil;
import com.nd.hy.android.course.utils.RefreshAndLoadMoreUtil;
import com.nd.hy.android.course.view.CourseCommonHeaderView;
import com.nd.hy.android.elearning.course.data.model.PagerResult;
import com.nd.hy.android.platform.course.core.service.store.CourseSearchNoteStore;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;

/**
 * Description:
 * <p/>
 * 笔记列表
 */

public class CourseNoteListFragment extends BaseCourseFragment {

    /**
     * Page size used both for the first-page query and for the util's load-more requests.
     */
    public static final int LIMIT = 20;

    /**
     * Read back from the argument stored by newInstance. NoteListIntermediary, the editor launch
     * and every store call depend on it.
     */
    @Restore("course_id")
    private String mCourseId;

    private CourseCommonHeaderView mCchvHead;

    private SwipeRefreshLayout mSrlNoteList;
    private RecyclerView mRvNoteList;

    private LinearLayoutManager mLinearLayoutManager;
    private NoteListIntermediary mNoteListIntermediary;
    private RefreshAndLoadMoreUtil<PagerResult, PagerResult> mRefreshAndLoadMoreUtil;
    private StateViewManager mStateViewManager;


    public static CourseNoteListFragment newInstance(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);

        CourseNoteListFragment courseNoteListFragment = new CourseNoteListFragment();
        courseNoteListFragment.setArguments(bundle);

        return courseNoteListFragment;
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();

        // mRefreshAndLoadMoreUtil is only assigned in initView via afterCreate, so this check
        // skips the refresh if resume runs before that.
        if (mRefreshAndLoadMoreUtil != null) {
            mRefreshAndLoadMoreUtil.requestRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_note_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        initListener();
        setView();
    }

    private void initView() {
        FragmentActivity activity = getActivity();

        mCchvHead = (CourseCommonHeaderView) findViewCall(R.id.e_course_head);
        mSrlNoteList = (SwipeRefreshLayout) findViewCall(R.id.e_course_note_srl);
        mRvNoteList = (RecyclerView) findViewCall(R.id.e_course_note_list);

        mLinearLayoutManager = new LinearLayoutManager(activity);
        mNoteListIntermediary = new NoteListIntermediary(activity, mCourseId);

        mSrlNoteList.setVisibility(View.VISIBLE);

        mRefreshAndLoadMoreUtil = new RefreshAndLoadMoreUtil<PagerResult, PagerResult>(activity, mRvNoteList, mLinearLayoutManager, mNoteListIntermediary, LIMIT) {
                                    @Override
                                    public List getItems(PagerResult pagerResult) {
                                        return pagerResult.getItems();
                                    }

                                    @Override
                                    public int getTotal(PagerResult pagerResult) {
                                        return pagerResult.getTotal();
                                    }

                                    @Override
                                    public Observable<PagerResult> getQueyObservable() {
                                        // Always asks for offset 0 and LIMIT, which is only the
                                        // first page of 20. Later pages go through
                                        // getRequestObservable with the offsets the util supplies.
                                        return CourseSearchNoteStore.get(mCourseId, 0, LIMIT).query();

                                    }

                                    @Override
                                    public Observable<PagerResult> getRequestObservable(int offset, int limit) {
                                        return CourseSearchNoteStore.get(mCourseId, offset, limit).network();
                                    }

                                    @Override
                                    public PagerResult mapObservableT(PagerResult pagerResult) {
                                        return pagerResult;
                                    }
                                };
        // The state view is placed in the rl_content RelativeLayout instead of being built on the
        // whole fragment.
        mStateViewManager = StateViewManager.in((RelativeLayout) findViewCall(R.id.rl_content))
                                            .showModel(StateViewManager.SHOW_MODE_CENTER)
                                            .retry(new RetryListener() {
                                                @Override
                                                public void onRetry() {
                                                    mStateViewManager.showLoading();
                                                    mRefreshAndLoadMoreUtil.requestRefresh();
                                                }
                                            })
                                            .build();
        mStateViewManager.showLoading();
    }


    private void initListener() {

        mCchvHead.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCchvHead.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the course id, so the editor starts without an existing note. The
                // refresh on resume can then pick up what was saved.
                CourseStartActivityUtil.startCourseNoteActivity(getActivity(), mCourseId);

            }
        });

    }

    private void setView() {

        mCchvHead.setTitle(R.string.course_notes);
        mCchvHead.setRightText(R.string.ele_course_add);
        mRefreshAndLoadMoreUtil.setRefreshView(mSrlNoteList);
        // No query or refresh starts here; the first load is left to onReadyResume.
        mRefreshAndLoadMoreUtil.setCommonStateView(mStateViewManager, null);
    }

    private void finish() {
        getActivity().finish();
    }
}
