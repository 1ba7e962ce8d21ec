/*
 * Shows the segments of one replay in a two-column grid inside a dialog anchored to the bottom of
 * the screen, spanning the full width and three fifths of the screen height. The replay ID travels
 * through the fragment arguments to a ReplaySegmentPresenter, which is created once the view
 * exists. The presenter answers through setSegmentList for a fresh list, addSegmentList for
 * further pages, notifyNoMore when paging ends and requestListError on failure. Scrolling to the
 * end asks for the next page at an offset equal to the number of items already loaded. A tapped
 * segment is passed to the host activity, and a release outside the dialog dismisses it.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.presenter.ReplaySegmentContract;
import com.nd.sdp.live.core.list.presenter.imp.ReplaySegmentPresenter;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import com.nd.sdp.live.impl.base.pullrefresh.EndOnScrollListener;
import com.nd.sdp.live.impl.base.pullrefresh.PullRefreshAdapter;
import com.nd.sdp.live.impl.base.pullrefresh.PullRefreshDialogFragment;
import com.nd.sdp.live.impl.list.adapter.ReplaySegmentListAdapter;
import com.nd.sdp.live.impl.play.EntertainmentLivePlayActivity;
import com.nd.sdp.live.impl.play.infs.ISegmentActivityCallback;
import com.nd.sdp.live.impl.play.infs.ISegmentFragmentCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the adapter's item-click callback; the getter overrides
 * below supply the layout, the list and refresh view ids, the adapter and the grid manager.
 */
public class ReplaySegmentDialogFragment extends PullRefreshDialogFragment implements
        ReplaySegmentContract.View, ISegmentFragmentCallback {
    private static final String KEY_REPLAY_ID = "KEY_REPLAY_ID";
    private ReplaySegmentContract.Presenter presenter;
    private String replayID;
    private GridLayoutManager mGridLayoutManager;
    private ISegmentActivityCallback callback;
    /**
     * Segment to highlight, zero until setFocusSegmentId is called. It is applied when the adapter
     * is built and again after every full list replacement, so a value set later still takes
     * effect on the next refresh.
     */
    private long focusSegmentId;

    public void setFocusSegmentId(long focusSegmentId) {
        this.focusSegmentId = focusSegmentId;
    }

    /**
     * Keeps the replay ID in the arguments bundle, where onViewCreated reads it; arguments survive
     * fragment recreation, while plain fields do not.
     */
    public static ReplaySegmentDialogFragment newInstance(String replayID) {
        ReplaySegmentDialogFragment fragment = new ReplaySegmentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_REPLAY_ID, replayID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.Live_Dialog_FullScreen);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without this interface the callback stays null and segment taps go nowhere.
        if (activity instanceof ISegmentActivityCallback) {
            callback = (ISegmentActivityCallback) activity;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Live_Dialog_FullScreen);
        dialog.setTitle(R.string.live_replay_segment);
        // Back press cancels the dialog, but outside taps do not; the decor-view touch listener
        // handles them so it can reset the activity's orientation before dismissing.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        //宽度，屏幕宽度
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        //高度 3/5
        int screenHeight = ScreenUtils.getScreenHeight(getActivity());
        // The division runs first and drops its remainder: 1920 / 5 = 384, times 3 = 1152, and a
        // 1924-pixel screen also gives 1152.
        attributes.height = (screenHeight / 5) * 3;
        window.setAttributes(attributes);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getDialog() is available here because a DialogFragment builds its dialog before it
        // creates its view.
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_REPLAY_ID)) {
                replayID = getArguments().getString(KEY_REPLAY_ID);
            }
        }
        // The presenter must exist before onRefresh, which calls it directly; if the argument is
        // missing, a null replayID is passed on as is.
        presenter = new ReplaySegmentPresenter(replayID, this);
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        // Cancels a page request still in flight, so its result cannot reach the destroyed view.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public int getLayoutRes() {
        return R.layout.live_fragment_entertainment_live_replay_segment;
    }

    @Override
    public int getRecycleViewId() {
        return R.id.rcList;
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.srList;
    }

    @Override
    public PullRefreshAdapter getAdapter() {
        ArrayList<ReplaySegment> list = new ArrayList<>();
        ReplaySegmentListAdapter adapter = new ReplaySegmentListAdapter(getActivity(), this, list);
        adapter.setFocusItemID(focusSegmentId);
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        return mGridLayoutManager;
    }

    @Override
    public void initEndOnScrollListener() {
        // mGridLayoutManager is only assigned in getLayoutManager, so that method must have run
        // first or the listener receives null.
        mEndOnScrollListener = new EndOnScrollListener(mGridLayoutManager) {
            @Override
            public void onLoadMore(int currentPage, int totalScrolled, RecyclerView recyclerView) {
                // The loaded item count is the offset of the next page: with 20 segments shown,
                // the request starts at 20.
                int curIndex = adapter.getDataSize();
                presenter.requestSegmentList(curIndex);
            }
        };
    }

    @Override
    public boolean canOperateView() {
        return !isDetached();
    }

    @Override
    public void onRefresh() {
        // Offset 0 asks for the list from its start; within this class the spinner is turned off
        // only when a list arrives.
        presenter.requestSegmentList(0);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void requestListError() {
        RemindUtils.instance.showMessage(getActivity(), "request fail!");
    }

    @Override
    public void notifyNoMore() {
        if (adapter != null) {
            adapter.setHasMoreData(false);
            adapter.notifyDataSetChanged();
        }
        // Detaching the listener stops further page requests; setSegmentList attaches it again
        // after the next refresh.
        mRecycleView.removeOnScrollListener(mEndOnScrollListener);
    }

    @Override
    public void addSegmentList(List<ReplaySegment> segmentList) {
        adapter.addData(segmentList);
        mSwipeRefreshLayout.setRefreshing(false);
        mEndOnScrollListener.resetState();
    }

    @Override
    public void setSegmentList(List<ReplaySegment> segmentList) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setData(segmentList);
        // Focus is applied again after each full replacement of the data.
        if (adapter instanceof  ReplaySegmentListAdapter) {
            ((ReplaySegmentListAdapter) adapter).setFocusItemID(focusSegmentId);
        }
        mEndOnScrollListener.resetState();
        // Removing before adding keeps the listener registered exactly once, whether or not
        // notifyNoMore had detached it.
        mRecycleView.removeOnScrollListener(mEndOnScrollListener);
        mRecycleView.addOnScrollListener(mEndOnScrollListener);
    }

    @Override
    public void onDisplayInnerItemClick(ReplaySegment replaySegment) {
        if (callback != null) {
            callback.onDisplayInnerItemClick(replaySegment);
        }
    }

    private void initListener() {
        // Returning false leaves the touch unconsumed, so the window still handles it normally.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 点击窗口之外区域，并关闭当前dialog
                    if (isOutOfBounds(getContext(), event)) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // The play activity's orientation is reset only while the activity
                            // exists and is not finishing; the dialog is dismissed in any case.
                            if (getActivity() instanceof EntertainmentLivePlayActivity) {
                                EntertainmentLivePlayActivity activity = (EntertainmentLivePlayActivity) getActivity();
                                activity.setRequestedOrientation();
                            }
                        }
                        dismiss();
                    }
                }
                return false;
            }
        });
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Coordinates are relative to the decor view, and the slop lets a release just past the
        // edge count as inside: with width 1080 and slop 16, x = 1096 is inside and x = 1097 is
        // outside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final Window window = getDialog().getWindow();
        // A missing window counts as outside, so the dialog is dismissed.
        if (window == null) {
            return true;
        }
        final View decorView = window.getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
