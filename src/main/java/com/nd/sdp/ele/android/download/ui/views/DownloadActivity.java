/*
 * Hosts the download list screen. A static launcher puts a task filter string and a cut-in-line
 * flag into the intent, and onCreate reads them back into a SimpleTaskAdapterPolicy. That policy
 * is handed to a DownloadFragment placed in the container view. The fragment is also kept as the
 * IEditDelegate, so the toolbar's delete item toggles its edit mode and Back leaves edit mode
 * before it closes the screen.
 */
package com.nd.sdp.ele.android.download.ui.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.ui.R;
import com.nd.sdp.ele.android.download.ui.views.adapter.ITaskAdapterPolicy;

public class DownloadActivity extends AppCompatActivity {

    /**
     * Intent extra keys written by startActivity and read back in onCreate, so both sides must use
     * these same constants.
     */
    static final String EXTRA_DATA_FILTER = "extraData";
    static final String CUT_IN_LINE_MODE = "cutInLineMode";
    protected String taskFilter;
    protected ITaskAdapterPolicy mTaskAdapterPolicy;
    protected IEditDelegate mEditDelegate;
    protected boolean mCutInLineMode;
    protected Toolbar toolbar;

    public static void startActivity(Context context, String taskFilter) {
        startActivity(context, taskFilter, false);
    }

    public static void startActivity(Context context, String taskFilter, boolean cutLine) {
        startActivity(DownloadActivity.class, context, taskFilter, cutLine);
    }

    public static void startActivity(Class<? extends DownloadActivity> clazz, Context context, String taskFilter) {
        startActivity(clazz, context, taskFilter, false);
    }

    /**
     * Every other overload ends here. The class parameter lets a subclass launch itself with the
     * same extras. A null taskFilter is stored as it is, and in the fragment's size query it
     * selects tasks whose extraData is null.
     */
    public static void startActivity(Class<? extends DownloadActivity> clazz, Context context, String taskFilter, boolean cutLine) {

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DATA_FILTER, taskFilter);
        bundle.putBoolean(CUT_IN_LINE_MODE, cutLine);
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_dl_activity_download);
        taskFilter = getIntent().getStringExtra(EXTRA_DATA_FILTER);
        // A missing extra reads as false, so a plain launch resumes tasks with start rather than
        // startRightNow.
        mCutInLineMode = getIntent().getBooleanExtra(CUT_IN_LINE_MODE, false);
        mTaskAdapterPolicy = new SimpleTaskAdapterPolicy(taskFilter, mCutInLineMode);
        toolbar = getToolbar();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DownloadFragment fragment = DownloadFragment.newInstance(mTaskAdapterPolicy);
        ft.replace(R.id.fl_container, fragment);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved.
        // The delegate is assigned right away, so the menu and Back handlers reach this fragment.
        ft.commitAllowingStateLoss();
        mEditDelegate = fragment;
    }

    /**
     * Besides finding the toolbar, this installs it as the support action bar, which is where
     * onCreateOptionsMenu's items appear, and makes its navigation icon finish the activity.
     */
    protected Toolbar getToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        toolbar.setTitle(getString(R.string.ele_dl_actionbar_title));
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ele_dl_common_header_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return toolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ele_dl_download_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The delete item does not delete anything itself; it flips the fragment's edit (select)
        // mode, and the event still goes on to super.
        if (id == R.id.menu_delete) {
            mEditDelegate.setEditMode(!mEditDelegate.isEditMode());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only logs the id of the given task.
     */
    protected void onResourceOpen(DownloadTask task) {
        Logger.getLogger().debug("DownloadActivity", "open downloadTask " + task.getTaskId());
    }

    @Override
    public void onBackPressed() {
        // Back while selecting only leaves edit mode, so a second press is needed to close the
        // screen.
        if (mEditDelegate.isEditMode()) {
            mEditDelegate.setEditMode(false);
            return;
        }
        super.onBackPressed();
    }

}
