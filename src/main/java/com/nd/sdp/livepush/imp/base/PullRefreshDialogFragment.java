/*
 * Abstract DialogFragment that builds a pull-to-refresh list from a layout and view ids given by
 * the subclass. onViewCreated sets up the RecyclerView first: divider, subclass layout manager,
 * then the initEndOnScrollListener hook. It then sets up the SwipeRefreshLayout with this fragment
 * as its refresh listener, and finally creates the adapter with getAdapter and attaches it.
 * Subclasses supply onRefresh.
 */
package com.nd.sdp.livepush.imp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.imp.mlivepush.utils.DividerItemDecoration;

public abstract class PullRefreshDialogFragment<A extends PullRefreshAdapter> extends DialogFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecycleView;

    protected A adapter;
    protected EndOnScrollListener mEndOnScrollListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's XML layout params are not resolved
        // against a container.
        return inflater.inflate(getLayoutRes(), null);
    }

    public abstract int getLayoutRes();

    public abstract int getRecycleViewId();

    public abstract int getSwipeRefreshLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecycleView(view);

        initSwipeRefreshLayout(view);

        adapter = getAdapter();
        mRecycleView.setAdapter(adapter);
    }

    private void initRecycleView(View view) {

        mRecycleView = (RecyclerView) view.findViewById(getRecycleViewId());
        // Nested scrolling is turned off so the list does not pass its scroll on to a
        // nested-scrolling parent.
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.addItemDecoration(new DividerItemDecoration(getActivity()));
        mRecycleView.setLayoutManager(getLayoutManager());

        // Runs before the adapter is created, so the adapter field is still null inside this hook.
        // The base class neither creates nor attaches mEndOnScrollListener; that is left to this
        // hook.
        initEndOnScrollListener();
    }

    private void initSwipeRefreshLayout(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(getSwipeRefreshLayoutId());
        // The same colour is given four times, so the refresh spinner does not change colour as it
        // cycles.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14), getResources().getColor(R.color.color14), getResources().getColor(R.color.color14), getResources().getColor(R.color.color14));

        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract void initEndOnScrollListener();

    public abstract A getAdapter();

    /**
     * 还挂在页面上（未移除）时返回 true。
     */
    public boolean canOperateView() {
        // Becomes false once removal begins, even while the fragment is still added; check it
        // before touching views from asynchronous callbacks.
        return isAdded() && !isRemoving();
    }
}
