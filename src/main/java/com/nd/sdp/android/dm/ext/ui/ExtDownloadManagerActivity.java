/*
 * Shows the download list for one task type, chosen from a spinner. onCreate attaches a
 * PresenterDownloadManager to this activity, binds the views, then asks the presenter for the task
 * types using the type passed in the launching intent. The presenter drives the screen back
 * through the IViewDownloadManager methods: setTypes fills the spinner, and each selection asks
 * the presenter for that type's downloads, which arrive through showDownloadList along with
 * progress, empty-state and toast calls. onDestroy detaches the presenter.
 */
package com.nd.sdp.android.dm.ext.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.dm.ext.R;
import com.nd.sdp.android.dm.ext.presenter.IPresenterDownloadManager;
import com.nd.sdp.android.dm.ext.presenter.PresenterDownloadManager;
import com.nd.sdp.android.dm.ext.utils.Constant;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 下载管理中心
 * 下载管理入口
 */
public class ExtDownloadManagerActivity extends CommonBaseCompatActivity implements IViewDownloadManager{

    /**
     * Created and attached in onCreate before any view setup, and detached in onDestroy; it is the
     * only source of types and list data for this screen.
     */
    private IPresenterDownloadManager mPresenter;

    private TextView mTvEmpty;
    private ProgressBar mProgressBar;
    private Spinner mSpinner;
    private ExtDownloadListAdapter mDownloadListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ext_downloadmanager_activity);
        mPresenter = new PresenterDownloadManager();
        mPresenter.attachView(this);
        // initView must run before initData, because initData hands work to the presenter, and the
        // spinner, progress bar, empty label and adapter are only assigned in initView.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    private void initView() {
        initTitle();
        mProgressBar = (ProgressBar) findViewById(R.id.pb);
        mSpinner = (Spinner) findViewById(R.id.spinner);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mDownloadListAdapter = new ExtDownloadListAdapter(this);
        rvList.setAdapter(mDownloadListAdapter);
        rvList.setItemAnimator(null);//不要默认动画
    }

    private void initData() {
        String type = null;
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra(Constant.DM_TASK_TYPE);
        }
        // A missing intent, a missing extra or an empty string all fall back to the other-task
        // type, so the presenter always receives a non-empty type.
        if (TextUtils.isEmpty(type)) {
            type = Constant.DM_TASK_TYPE_OTHER;
        }
        mPresenter.getPublicTypes(getApplicationContext(), type);
    }

    private void initTitle() {
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) toolbar);
        }
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setTitle(R.string.ext_downloadmanager_activity_title);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back key, and returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public boolean isActive() {
        // Reports true until finish() has been called, so it turns false while the activity is
        // closing.
        return !isFinishing();
    }

    @Override
    public void setTypes(@NonNull List<String> entries) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, entries);
        mSpinner.setAdapter(adapter);
        // Each selection first stores the index in the presenter, then requests the list for that
        // same position.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.setCurrentTypeIndex(position);
                mPresenter.getDownloadInfo(getApplicationContext(), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The listener is installed before this call so that restoring the presenter's saved index
        // goes through onItemSelected and loads that type's list.
        mSpinner.setSelection(mPresenter.getCurrentTypeIndex());
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDownloadList(@NonNull LinkedHashMap<String, IDownloadInfo> data) {
        mDownloadListAdapter.setDatas(data);
    }

    @Override
    public void showProgress(boolean isLoading) {
        if (isLoading) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty(boolean isShow) {
        if (isShow) {
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity.
        return this.getApplicationContext();
    }
}
