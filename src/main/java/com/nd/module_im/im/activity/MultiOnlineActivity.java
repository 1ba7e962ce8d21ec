/*
 * Shows the account's online login entries as a list and lets the user take one of them offline.
 * onCreate sets up the toolbar and a vertical RecyclerView, then creates the presenter and asks it
 * for data. The presenter answers through getDataComplete, which builds an adapter whose offline
 * clicks come back through onClick and are handed to the presenter's offline. The toast methods
 * let the presenter show messages, and onDestroy tells the presenter the view is going away.
 */
package com.nd.module_im.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.coresdk.business.ip.LoginDetailInfo;
import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.widget.CompatItemDecoration;
import com.nd.module_im.im.adapter.MultiOnlineAdapter;
import com.nd.module_im.im.adapter.viewholder.MultiOnlineViewHolder;
import com.nd.module_im.im.presenter.IMultiOnlinePresenter;
import com.nd.module_im.im.presenter.impl.MultiOnlinePresenterImpl;

import java.util.List;

/**
 * 多端在线设置 界面
 */
public class MultiOnlineActivity extends BaseIMCompatActivity implements IMultiOnlinePresenter.IView,
        MultiOnlineViewHolder.OfflineClickListener {

    /**
     * Set up once in initComponent; each getDataComplete call replaces its adapter.
     */
    private RecyclerView mRecyclerView;
    /**
     * Created in initComponent with this activity as its view, and told to tear down in onDestroy.
     */
    private IMultiOnlinePresenter mMultiOnlinePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_multi_online_setting);

        initComponent();
    }

    private void initComponent() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView = (RecyclerView) findViewById(R.id.multi_online_setting_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new CompatItemDecoration(this.getResources(), 0, 0));

        // getData is only called once the RecyclerView has its layout manager, because
        // getDataComplete puts the adapter on mRecyclerView.
        mMultiOnlinePresenter = new MultiOnlinePresenterImpl(this);
        mMultiOnlinePresenter.getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMultiOnlinePresenter.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            MultiOnlineActivity.this.finish();
        }
        // Returns true for every item, so selections are reported as consumed here, home or not.
        return true;
    }

    @Override
    public void getDataComplete(List<LoginDetailInfo> list) {
        // A fresh adapter is built on every result, so a second call replaces the whole list
        // instead of updating it.
        MultiOnlineAdapter adapter = new MultiOnlineAdapter(this, list);
        adapter.setOfflineClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void toast(int str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(CharSequence charSequence) {
        Toast.makeText(this, charSequence, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(LoginDetailInfo loginDetailInfo) {
        // Called from a row's offline control; the presenter decides what happens and may report
        // back through toast.
        mMultiOnlinePresenter.offline(loginDetailInfo);
    }

    /**
     * Starts the screen with no extras; all its data comes from the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MultiOnlineActivity.class);
        context.startActivity(intent);
    }
}
