/*
 * Abstract screen that lists folded conversations in a RecyclerView and swaps in a placeholder
 * view when the list is empty. onCreate binds the views and configures the list, then calls the
 * subclass's initPresenter and asks that presenter for the conversations. The presenter answers
 * through updateList with a precomputed DiffUtil result paired with the new list. The adapter's
 * list is shared as the data source for getList and getRecentList. The presenter is released in
 * onDestroy.
 */
package com.nd.module_im.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.FixLinearLayoutManager;
import com.nd.module_im.im.adapter.RecentContactAdapter;
import com.nd.module_im.im.presenter.IFoldedConversationPresenter;
import com.nd.module_im.im.util.DiffListUpdateCallback;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.IRecvListProvider;
import com.nd.module_im.im.widget.chat_listitem.RecentContactItemDecoration;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationMenu_Up;

import java.util.List;

/**
 * Subclasses must implement initPresenter so that mPresenter is set before initData and onDestroy
 * use it.
 */
public abstract class FoldedConversationActivity extends BaseIMCompatActivity implements IFoldedConversationPresenter.IView, IRecvListProvider {
    protected Toolbar mToolbar;
    protected RecyclerView mConversationList;
    protected ProgressBar mProgressBar;
    protected View mVNoChat;

    /**
     * Created with a null list in initComponentValue; updateList replaces its contents, which is
     * why the emptiness check there also tests for null.
     */
    private RecentContactAdapter mAdapter;
    protected IFoldedConversationPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.im_chat_activity_folded_conversation);

        // Views must be found before initComponentValue configures the RecyclerView, and the
        // presenter must exist before initData calls it.
        initComponent();
        initComponentValue();

        initPresenter();
        initData();
    }

    /**
     * Must assign mPresenter: initData and onDestroy call it without a null check, so leaving it
     * null throws.
     */
    protected abstract void initPresenter();

    private void initData() {
        mPresenter.getFoldedConversations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.quit();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void initComponent() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The up arrow is shown but the toolbar's built-in title is hidden.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        mConversationList = ((RecyclerView) findViewById(R.id.rv_conversation_list));
        mProgressBar = ((ProgressBar) findViewById(R.id.pb_load_progress));
        mVNoChat = findViewById(R.id.ll_no_chat);
    }

    protected void initComponentValue() {
        mAdapter = new RecentContactAdapter(this, null);
        mConversationList.setAdapter(mAdapter);
        LinearLayoutManager llm = new FixLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // When the RecyclerView is detached, its children go back to the recycled view pool for
        // reuse.
        llm.setRecycleChildrenOnDetach(true);
        mConversationList.setLayoutManager(llm);
        RecentContactItemDecoration itemDecoration = new RecentContactItemDecoration(this, 0);
        mConversationList.addItemDecoration(itemDecoration);
        // Adapter changes never resize the RecyclerView itself, so it can skip measuring its own
        // bounds on each change.
        mConversationList.setHasFixedSize(true);
    }

    @Override
    public void toast(int id) {
        ToastUtils.display(this, id);
    }


    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void updateList(Pair<DiffUtil.DiffResult, List<IRecentConversation>> result) {
        // Any delivered result ends the loading state that showProgress started.
        dismissProgress();
        DiffUtil.DiffResult diffResult = result.first;
        // The new list must be in the adapter before the precomputed diff is dispatched, so the
        // notify calls it issues bind against the new data.
        mAdapter.updateList(result.second);
        diffResult.dispatchUpdatesTo(new DiffListUpdateCallback(mConversationList, mAdapter));
        // Both null and empty show the placeholder and hide the list; e.g. a diff that removes the
        // last folded conversation leaves an empty list and switches to the placeholder.
        if (mAdapter.getList() == null
                || mAdapter.getList().isEmpty()) {
            mVNoChat.setVisibility(View.VISIBLE);
            mConversationList.setVisibility(View.GONE);
        } else {
            mVNoChat.setVisibility(View.GONE);
            mConversationList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public List<IRecentConversation> getList() {
        return mAdapter.getList();
    }


    /**
     * A RecentConversationMenu_Up event reloads the whole folded list through the presenter; every
     * other event type is ignored.
     */
    public void onClick(Object event) {
        if (event instanceof RecentConversationMenu_Up) {
            mPresenter.getFoldedConversations();
        }
    }

    @Override
    public List<IRecentConversation> getRecentList() {
        // Same adapter list as getList, exposed through IRecvListProvider.
        return mAdapter.getList();
    }
}
