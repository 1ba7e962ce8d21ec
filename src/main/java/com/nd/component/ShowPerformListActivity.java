/*
 * Lists the recorded app-start measurements and offers three actions on them. On resume, the valid
 * records are loaded on AppFactory's executor and posted back to the UI thread into mMainBeans.
 * Tapping a record opens ShowPerformActivity for its id. The buttons clear all stored records,
 * query a benchmark list provider, or write the records to JSON files under the app's SD card
 * root. When the IM component is present, those files are also sent through DevToolActivityHelper.
 * Each action runs in an AsyncTask that disables its button in onPreExecute and enables it again
 * in onPostExecute, so a second tap cannot start a second run.
 */
package com.nd.component;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.component.devtool.DevToolActivity;
import com.nd.component.devtool.DevToolActivityHelper;
import com.nd.component.upload.StartTimeUploadUtils;
import com.nd.component.utils.PerformUtils;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.appfactory.defaultfactorybusiness.ApfEventBeanOrmDao;
import com.nd.smartcan.appfactory.defaultfactorybusiness.PerformanceUtils;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowPerformListActivity extends CommonBaseCompatActivity implements View.OnClickListener {

    private static final String TAG = "ShowPerformListActivity";
    /**
     * Adapter backing list. It is only changed on the UI thread: in the posted runnable and in
     * onPostExecute.
     */
    private List<StartTimeUploadUtils.MainBean> mMainBeans = new ArrayList<>();
    private ArrayAdapter listAdapter;
    private Button clearButton;
    private Button patchUpload;
    private Button patchGenerateJsonFile;
    /**
     * Handed to PerformUtils.generateJsonFiles, then read in onPostExecute to send the files.
     */
    private ArrayList<File> jsonFiles = new ArrayList<>();
    /**
     * Set in doInBackground and read in onPostExecute for the success message.
     */
    private String rootPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maincomponent_showperform_activity);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // Stops all method tracing in DataCollection as soon as this screen opens.
        DataCollection.stopAllMethodTracing();
        ListView listView = (ListView) findViewById(R.id.myListView);
        listAdapter = new ArrayAdapter(this, R.layout.maincomponent_showperform_item, android.R.id.text1, mMainBeans);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 0 || position >= mMainBeans.size()) {
                    return;
                }
                StartTimeUploadUtils.MainBean mainBean = mMainBeans.get(position);
                // Rows with an empty id do not open the detail screen.
                if (mainBean == null || mainBean.getId().isEmpty()) {
                    return;
                }
                Intent intent = new Intent(ShowPerformListActivity.this, ShowPerformActivity.class);
                // ShowPerformActivity strips "appfactory_per@@" from this id and parses the rest
                // as a long, so the id has to follow that form.
                intent.putExtra("appfactory_per@@", mainBean.getId());
                startActivity(intent);
            }
        });

        clearButton = (Button) findViewById(R.id.clearBenchMarks);
        clearButton.setVisibility(View.VISIBLE);
        clearButton.setOnClickListener(this);

        patchUpload = (Button) findViewById(R.id.uploadToProvider);
        patchUpload.setVisibility(View.VISIBLE);
        patchUpload.setOnClickListener(this);

        patchGenerateJsonFile = (Button)findViewById(R.id.generateJsonFiles);
        patchGenerateJsonFile.setVisibility(View.VISIBLE);
        patchGenerateJsonFile.setOnClickListener(this);

        // Tapping the title header opens DevToolActivity.
        findViewById(R.id.titleHeader).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShowPerformListActivity.this, DevToolActivity.class));
            }
        });
    }

    /**
     * Reads the records off the main thread. The list is then replaced and the adapter notified on
     * the UI thread, because an ArrayAdapter's data must not change on another thread.
     */
    Runnable performListOnResumeRunnable = new Runnable() {
        @Override
        public void run() {
            final List<StartTimeUploadUtils.MainBean> oMainBeans = StartTimeUploadUtils.getValidData();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMainBeans.clear();
                    // A null or empty result leaves the list empty, since it was cleared just
                    // before.
                    if (oMainBeans != null && oMainBeans.size() != 0) {
                        mMainBeans.addAll(oMainBeans);
                    }
                    listAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, so records added or cleared elsewhere show up when the user
        // comes back.
        AppFactory.instance().getExecutor().execute(performListOnResumeRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The three buttons are told apart by view id; any other view does nothing.
        if (v.getId() == R.id.clearBenchMarks) {
            new AsyncTask<String, Integer, Boolean>() {
                @Override
                protected void onPreExecute() {
                    clearButton.setEnabled(false);
                }

                @Override
                protected Boolean doInBackground(String... params) {
                    ApfEventBeanOrmDao ormDao = new ApfEventBeanOrmDao();
                    return PerformanceUtils.cleanAllData(ormDao);
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    // The list is only emptied when cleanAllData reports success; on failure the
                    // rows stay and a failure toast is shown.
                    if (aBoolean) {
                        mMainBeans.clear();
                        listAdapter.notifyDataSetChanged();
                        Toast.makeText(ShowPerformListActivity.this, getString(R.string.maincomponent_start_time_clear_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ShowPerformListActivity.this, getString(R.string.maincomponent_start_time_clear_fail), Toast.LENGTH_SHORT).show();
                    }
                    clearButton.setEnabled(true);
                }
            }.execute();

        } else if (v.getId() == R.id.uploadToProvider) {
            new AsyncTask<String, Integer, String>() {
                @Override
                protected void onPreExecute() {
                    patchUpload.setEnabled(false);
                }

                @Override
                protected String doInBackground(String... params) {
                    // Reads every row of the named list provider and joins each row's path and md5
                    // into one string. If the provider or cursor is null, the result is an empty
                    // string.
                    IListDataProvider dp = AppFactory.instance().getDataCenter().getListProvider("com.elnerel.apf.benchmark.launch");
                    ICursor iCursor;
                    StringBuffer result = new StringBuffer();
                    if (dp != null) {
                        iCursor = dp.query();
                        if (iCursor != null) {
                            while (iCursor.moveToNext()) {
                                result.append(" path  " + iCursor.getString("path") + "  ");
                                result.append(" md5  " + iCursor.getString("md5") + "  ");
                            }
                        }
                    }
                    return result.toString();
                }

                @Override
                protected void onPostExecute(String result) {
                    // The toast text means "the performance data provider result is", followed by
                    // the joined rows.
                    Toast.makeText(ShowPerformListActivity.this, "获取性能数据provider 结果是 " + result, Toast.LENGTH_LONG).show();
                    patchUpload.setEnabled(true);
                }
            }.execute();
        } else if (v.getId() == R.id.generateJsonFiles){
            new AsyncTask<Context, Integer, Integer>() {
                @Override
                protected void onPreExecute() {
                    patchGenerateJsonFile.setEnabled(false);
                }

                @Override
                protected Integer doInBackground(Context... contexts) {
                    // Returns 1, which means no record, when the list currently shown is empty; no
                    // files are written in that case.
                    if (mMainBeans == null || mMainBeans.size() == 0) {
                        return 1;
                    }
                    // The activity passed to execute(this) arrives here as the context used to
                    // find the SD card root.
                    Context context = (contexts != null && contexts.length > 0) ? contexts[0] : null;
                    rootPath = AppFactory.instance().getAppRootSdCardDir(context);
                    return PerformUtils.generateJsonFiles(rootPath, jsonFiles);
                }

                @Override
                protected void onPostExecute(Integer code) {
                    // 0 is success, 1 is no record and 2 is failure. Any other code only
                    // re-enables the button.
                    switch (code){
                        case 0:
                            Toast.makeText(ShowPerformListActivity.this, getString(R.string.maincomponent_start_time_generate_success) + rootPath,
                                    Toast.LENGTH_LONG).show();
                            // Files are sent to IM, with one toast per file, only when the
                            // "com.nd.social.im" component exists. jsonFiles is also cleared only
                            // in that case.
                            if (AppFactory.instance().componentExist("com.nd.social.im")){
                                if(!(jsonFiles == null)){
                                    for (File jsonFile : jsonFiles){
                                        if(jsonFile == null){
                                            continue;
                                        }
                                        // The toast prefix depends on whether sending this file
                                        // succeeded, followed by the file path.
                                        boolean bool = DevToolActivityHelper.sendFile2IM(jsonFile);
                                        String msg = jsonFile.getPath();
                                        msg = (bool ? getString(R.string.maincomponent_start_time_patch_sendself_success)
                                                : getString(R.string.maincomponent_start_time_patch_sendself_fail)) + " " + msg;

                                        Toast.makeText(ShowPerformListActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                                if (jsonFiles != null){
                                    jsonFiles.clear();
                                }
                            }
                            break;
                        case 1:
                            Toast.makeText(ShowPerformListActivity.this, getString(R.string.maincomponent_start_time_generate_fail_no_record),
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(ShowPerformListActivity.this, getString(R.string.maincomponent_start_time_generate_fail),
                                    Toast.LENGTH_SHORT).show();
                            break;
                        default:
                    }
                    patchGenerateJsonFile.setEnabled(true);
                }
            }.execute(this);
        }
    }
}
