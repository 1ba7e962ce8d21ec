/*
 * Shows the list of gifts received for one live session in a full-width dialog anchored to the
 * bottom of the screen. The list is paged through a LiveGiftReceiveListPresenter: a refresh asks
 * for offset 0, and the scroll-end listener asks for an offset equal to the number of items
 * already loaded. The presenter answers with setLiveGiftReceiveList to replace the data,
 * addLiveGiftReceiveList to append, or notifyNoMore to stop paging. The presenter is made in
 * onViewCreated, which then refreshes at once, and is destroyed in onDestroyView.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveGiftReceiveItems;
import com.nd.sdp.livepush.core.mlivepush.presenter.ILiveGiftReceiveListContract;
import com.nd.sdp.livepush.core.mlivepush.presenter.imp.LiveGiftReceiveListPresenter;
import com.nd.sdp.livepush.imp.base.EndOnScrollListener;
import com.nd.sdp.livepush.imp.base.PullRefreshAdapter;
import com.nd.sdp.livepush.imp.base.PullRefreshDialogFragment;
import com.nd.sdp.livepush.imp.mlivepush.fragment.adapter.GiftReceiveListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播 礼物榜 列表
 */
public class GiftReceiveDialogFragment extends PullRefreshDialogFragment implements ILiveGiftReceiveListContract.View {
    private GridLayoutManager mGridLayoutManager;
    private static final String KEY_BID = "KEY_BID";
    private LinearLayout layout_empty;
    private String bid;
    private ILiveGiftReceiveListContract.Presenter presenter;

    public static GiftReceiveDialogFragment newInstance(String bid) {
        GiftReceiveDialogFragment fragment = new GiftReceiveDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_BID, bid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same full-screen style is passed to the Dialog built in onCreateDialog, so the two
        // stay consistent.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LivePush_Dialog_FullScreen);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.LivePush_Dialog_FullScreen);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer division comes first, so a 1920 px screen gives 384 * 3 = 1152 px, and a 1921 px
        // screen also gives 1152.
        params.height = ScreenUtils.getScreenHeight(getActivity()) / 5 * 3;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When no id is passed, bid stays null and the presenter is built with null.
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_BID)) {
                bid = getArguments().getString(KEY_BID);
            }
        }

        layout_empty = (LinearLayout) view.findViewById(R.id.layout_empty);

        // The presenter must exist before onRefresh, which calls it without a null check.
        presenter = new LiveGiftReceiveListPresenter(bid, this);
        onRefresh();
    }

    @Override
    public void onDestroyView() {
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
        return R.layout.sl_mpush_fragment_gift_receive_list;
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
        ArrayList<LiveGiftReceiveItems> data = new ArrayList<>();
        return new GiftReceiveListAdapter(getActivity(), data);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A span count of 1 makes the grid a single-column list; the manager is kept because
        // initEndOnScrollListener passes it to the listener, so it needs this method to have run
        // first.
        mGridLayoutManager = new GridLayoutManager(getContext(), 1);
        return mGridLayoutManager;
    }

    @Override
    public void initEndOnScrollListener() {
        mEndOnScrollListener = new EndOnScrollListener(mGridLayoutManager) {
            @Override
            public void onLoadMore(int currentPage, int totalItemsCount, RecyclerView view) {
                // The next page starts after what is loaded: with 20 items shown, the presenter is
                // asked for offset 20.
                int offset = adapter.getDataSize();
                presenter.requestGiftReceiveList(offset);
            }
        };
    }

    @Override
    public void onRefresh() {
        // Offset 0 reloads from the start; the spinner is switched on here and off again in the
        // set or add callbacks.
        presenter.requestGiftReceiveList(0);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void requestListError() {
        RemindUtils.instance.showMessage(getActivity(),"request fail!");
    }

    @Override
    public void addLiveGiftReceiveList(List<LiveGiftReceiveItems> data) {
        adapter.addData(data);
        mSwipeRefreshLayout.setRefreshing(false);
        // Resetting the listener state lets it fire again when the user reaches the new end of the
        // list.
        mEndOnScrollListener.resetState();
    }

    @Override
    public void notifyNoMore() {
        if (adapter != null) {
            adapter.setHasMoreData(false);
            adapter.notifyDataSetChanged();
        }
        // Removing the listener stops further page requests; setLiveGiftReceiveList adds it back
        // on the next refresh.
        mRecycleView.removeOnScrollListener(mEndOnScrollListener);
    }

    @Override
    public void setLiveGiftReceiveList(List<LiveGiftReceiveItems> data) {
        mSwipeRefreshLayout.setRefreshing(false);

        // Replaces the whole list, then re-arms paging, since notifyNoMore may have removed the
        // listener.
        adapter.setData(data);
        mEndOnScrollListener.resetState();
        mRecycleView.addOnScrollListener(mEndOnScrollListener);

        // A null or empty result shows the empty layout in place of the list.
        if (data != null && data.size() > 0) {
            layout_empty.setVisibility(View.GONE);
        } else {
            layout_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void destroy() {
    }

}
