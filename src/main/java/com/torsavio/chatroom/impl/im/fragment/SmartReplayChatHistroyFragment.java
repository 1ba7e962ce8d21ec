/*
 * Abstract fragment that pages replay chat history into a single-column RecyclerView behind
 * pull-to-refresh. Each refresh asks the presenter for pageSize messages at offset page*pageSize.
 * The presenter answers through the IView callbacks, which append to the adapter, stop the spinner
 * and advance page. The presenter captures getReplayChatHistroy() when it is first built, so that
 * value must be set before the view is created. A retained instance keeps the presenter, adapter
 * and page when the view is rebuilt, so only the first build triggers a load.
 */
package com.torsavio.chatroom.impl.im.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.core.base.BaseFragment;
import com.torsavio.chatroom.core.base.RemindUtils;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.presenter.IReplayChatHistroy;
import com.torsavio.chatroom.core.im.presenter.IReplayChatHistroyFragmentPresenter;
import com.torsavio.chatroom.core.im.presenter.impl.ReplayChatHistroyFragmentPresenter;
import com.torsavio.chatroom.impl.im.adapter.SmartLiveHistroyMessageAdapter;
import com.nd.sdp.android.common.res.widget.ResizeRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public abstract class SmartReplayChatHistroyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read once, when the presenter is constructed; setting it later does not reach an existing
     * presenter.
     */
    IReplayChatHistroy replayChatHistroy = null;

    private IReplayChatHistroyFragmentPresenter replayChatHistroyFragmentPresenter;
    private SmartLiveHistroyMessageAdapter mHistroyAdapter;

    /**
     * Backing list handed to the adapter at construction.
     */
    List<ISDPMessage> histroyMessage = new ArrayList<>();
    private FrameLayout mFl_histroy;
    private ResizeRelativeLayout mRootView;

    private SwipeRefreshLayout mSr_message_histroy;
    private RecyclerView mRv_message_histroy;

    private View mLL_histroy_empty;
    /**
     * Counts the presenter responses received so far, including empty ones; it drives the request
     * offset.
     */
    private int page = 0;

    /**
     * Page size used both as the request count and as the offset step.
     */
    private final int pageSize = 20;

    public abstract ChatFragmentAttr getChatFragmentAttr();

    public IReplayChatHistroy getReplayChatHistroy() {
        return replayChatHistroy;
    }

    public void setReplayChatHistroy(IReplayChatHistroy replayChatHistroy) {
        this.replayChatHistroy = replayChatHistroy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object survives configuration changes, so presenter, adapter and page
        // persist while the view is recreated.
        setRetainInstance(true);
        page = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.smart_chat_fragment_replay_histroy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: initPresenter uses the RecyclerView, and the first onRefresh
        // uses the swipe layout.
        initView(view);
        initPresenter();
        initArguments(savedInstanceState);
    }

    private void initArguments(final Bundle savedInstanceState) {
    }

    private void initView(View view) {
        mRootView = view.findViewById(R.id.root_layout);
        mFl_histroy = view.findViewById(R.id.fl_histroy);
        initEmptyView(view);
        initHistroyRecycleView(view);
        initHistroySwipeRefreshLayout(view);
    }

    private void initPresenter() {
        // True only on the first view creation. A rebuilt view reattaches the existing adapter
        // without fetching again.
        boolean firstLoad = replayChatHistroyFragmentPresenter == null;
        if (replayChatHistroyFragmentPresenter == null) {
            replayChatHistroyFragmentPresenter = new ReplayChatHistroyFragmentPresenter(mView, getReplayChatHistroy());
        }
        if (mHistroyAdapter == null) {
            mHistroyAdapter = new SmartLiveHistroyMessageAdapter(getActivity(), histroyMessage, getChatFragmentAttr(), false);
        }
        // A new RecyclerView is inflated each time, so the adapter is attached on every call.
        mRv_message_histroy.setAdapter(mHistroyAdapter);
        if (firstLoad) {
            onRefresh();
        }
    }

    /**
     * Callbacks given to the presenter. Each one stops the refresh spinner so a pull always
     * finishes visibly.
     */
    private IReplayChatHistroyFragmentPresenter.IView mView = new IReplayChatHistroyFragmentPresenter.IView() {
        @Override
        public void addHistroyData(List<ISDPMessage> histroyMessage) {
            mSr_message_histroy.setRefreshing(false);
            mHistroyAdapter.addData(histroyMessage);
            // The next pull requests the following offset. For example, after two pages it asks
            // for offset 40, count 20.
            page++;
        }

        @Override
        public void getHistroyDataError() {
            mSr_message_histroy.setRefreshing(false);
        }

        @Override
        public void hasNoHistroyData() {
            mSr_message_histroy.setRefreshing(false);
            // The empty view appears only when nothing has ever been loaded. Otherwise the toast
            // alone reports that no more data exists.
            if (mHistroyAdapter.getDataSize() <= 0) {
                mLL_histroy_empty.setVisibility(View.VISIBLE);
            } else {
                mLL_histroy_empty.setVisibility(View.GONE);
            }
            RemindUtils.instance.showMessage(getContext(), getString(R.string.smart_chat_room_no_histroy_data));
            // page also advances on an empty response, so a later pull asks beyond the offset that
            // returned nothing.
            page++;
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void onFinish() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if the view was never created.
        if (replayChatHistroyFragmentPresenter != null) {
            replayChatHistroyFragmentPresenter.destroy();
        }
    }

    /**
     * Hides the history container; showHistroyFrameLayout is its inverse.
     */
    private void showChatFrameLayout() {
        mFl_histroy.setVisibility(View.GONE);
    }

    private void showHistroyFrameLayout() {
        mFl_histroy.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initHistroyRecycleView(View view) {
        mRv_message_histroy = view.findViewById(R.id.rv_message_histroy);
        // Nested scrolling is off so the list does not hand scroll events to a scrolling parent.
        mRv_message_histroy.setNestedScrollingEnabled(false);
        // A grid with one span lays items out as a vertical list.
        mRv_message_histroy.setLayoutManager(new GridLayoutManager(getContext(), 1));
    }

    private void initHistroySwipeRefreshLayout(View view) {
        mSr_message_histroy = view.findViewById(R.id.sr_message_histroy);
        // The same color for every slot gives a single-color spinner.
        mSr_message_histroy.setColorSchemeColors(getResources().getColor(R.color.color14), getResources().getColor(R.color.color14), getResources().getColor(R.color.color14), getResources().getColor(R.color.color14));
        mSr_message_histroy.setOnRefreshListener(this);
    }

    private void initEmptyView(View view) {
        mLL_histroy_empty = view.findViewById(R.id.ll_histroy_empty);
        // Stays hidden until hasNoHistroyData finds the adapter empty.
        mLL_histroy_empty.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Before the presenter exists a pull does nothing, and the spinner is only turned on when
        // a request is actually sent.
        if (replayChatHistroyFragmentPresenter != null) {
            replayChatHistroyFragmentPresenter.getHistroyMessage(page * pageSize, pageSize);
            mSr_message_histroy.setRefreshing(true);
        }
    }
}
