/*
 * Lists component call-tracking records read from LazyComTrackMgr, one row per callee key showing
 * its caller component and caller class, and opens a detail screen with the recorded stack when a
 * row is tapped. onCreate installs an adapter over the still empty mList and starts LoadDataTask,
 * which reads the records off the main thread and hands them to updateData. updateData rebuilds
 * mList and keeps the raw map in mDatas, and row clicks take the callee from mList and look its
 * "stackDesc" up in mDatas, so both must come from the same update. The options menu forwards send
 * and remove actions to the manager.
 */
package com.nd.component.devtool.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.nd.component.R;
import com.nd.component.devtool.DevToolFragmentActivity;
import com.nd.component.utils.MainComponentUtils;
import com.nd.smartcan.appfactory.lazyInit.LazyComTrackMgr;
import com.nd.smartcan.appfactory.utils.EasyMapVisitor;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 组件懒加载调用统计总结
 */
public class FragLazyComTrackSummary extends ListFragment {

    public static final String TAG = FragLazyComTrackSummary.class.getSimpleName();
    /**
     * Backing rows for SimpleAdapter: each map holds the callee under KEY_CALLEE, shown in text1,
     * and a two-line caller description under KEY_CALLER, shown in text2.
     */
    List<HashMap<String, String>> mList = new ArrayList<HashMap<String, String>>();
    static final String KEY_CALLEE = "callee";
    static final String KEY_CALLER = "caller";
    /**
     * Raw map from the last load, keyed by callee name; null until the load delivers, while mList
     * is still empty and no row can be clicked.
     */
    Map<String, Object> mDatas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the host is DevToolFragmentActivity; the title is set only when that
        // activity has an action bar.
        if (((DevToolFragmentActivity)this.getActivity()).getSupportActionBar() != null) {
            ((DevToolFragmentActivity)this.getActivity()).getSupportActionBar().setTitle(getString(R.string.maincomponent_devtool_component_track_result_list));
        }

        this.setHasOptionsMenu(true);

        SimpleAdapter adapter = new SimpleAdapter(this.getActivity(), mList, android.R.layout.simple_list_item_2,
                new String[]{KEY_CALLEE, KEY_CALLER},
                new int[]{android.R.id.text1, android.R.id.text2});
        setListAdapter(adapter);

        // THREAD_POOL_EXECUTOR runs the read in parallel instead of queuing it behind other
        // AsyncTasks on the default serial executor.
        new LoadDataTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // In release builds a toast is shown, but the load started above still runs.
        if (MainComponentUtils.isRelease(this.getActivity())) {
            Toast.makeText(this.getActivity(), R.string.maincomponent_devtool_not_debuggable, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.devtool_lazy_track, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.send_to_myself) {
            Logger.d(TAG, "menuItem sendToMyself is clicked");
            LazyComTrackMgr.getInstance().send2Self();
            return true;
        }
        else if (item.getItemId() == R.id.rm_lazy_track_file) {
            Logger.d(TAG, "remove result");
            LazyComTrackMgr.getInstance().rmResult();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * mDatas is replaced even with null, and the early return then leaves the previous rows
     * visible. Each top-level key becomes one row, and a missing or empty "callerComponnet" or
     * "callerClassEntry" shows as "unknown". For example, key "A" with callerComponnet "B" and no
     * class gives the caller text "<caller label>:B\n<class label>:unknown".
     */
    void updateData(Map<String, Object> datas) {

        mDatas = datas;

        if (mDatas == null) {
            return;
        }

        final Set<String> keys = mDatas.keySet();

        if (keys == null) {
            return;
        }

        // Clearing first keeps rows from doubling when updateData runs more than once.
        mList.clear();

        EasyMapVisitor easyVisitor = new EasyMapVisitor(mDatas);
        for (String key : keys) {
            String callerComponnet = easyVisitor.begin().path(key).path("callerComponnet").getString();
            if (StringUtils.isEmpty(callerComponnet)) {
                callerComponnet = "unknown";
            }
            String callerClassName = easyVisitor.begin().path(key).path("callerClassEntry").getString();
            if (StringUtils.isEmpty(callerClassName)) {
                callerClassName = "unknown";
            }

            StringBuilder callerBuilder = new StringBuilder();
            callerBuilder.append(getString(R.string.maincomponent_devtool_component_caller_name))
                    .append(":").append(callerComponnet).append("\n")
                    .append(getString(R.string.maincomponent_devtool_component_caller_classname))
                    .append(":").append(callerClassName);

            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put(KEY_CALLEE, key);
            hashMap.put(KEY_CALLER, callerBuilder.toString());
            mList.add(hashMap);
        }

        // A fresh adapter is attached instead of notifying the old one, so the list redraws from
        // the rebuilt mList.
        SimpleAdapter adapter = new SimpleAdapter(this.getActivity(), mList, android.R.layout.simple_list_item_2,
                new String[]{KEY_CALLEE, KEY_CALLER},
                new int[]{android.R.id.text1, android.R.id.text2});
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Log.d(TAG, "ITEM " + position + " is clicked");

        if (position < 0 || position >= this.mList.size()) {
            Log.d(TAG, "invalid pos");
            return;
        }

        Map<String, String> map = mList.get(position);
        String callee = map.get(KEY_CALLEE);

        // The stack is read from mDatas with the clicked row's callee key, which matches because
        // both came from the same updateData call.
        EasyMapVisitor easyVisitor = new EasyMapVisitor(mDatas);
        String callStack = easyVisitor.begin().path(callee).path("stackDesc").getString();

        FragLazyComTrackDetail detail = new FragLazyComTrackDetail();
        Bundle bundle = new Bundle();
        bundle.putString(FragLazyComTrackDetail.KEY_CONTENT, callStack);
        detail.setArguments(bundle);

        // Replacing the container and adding to the back stack lets Back return to this list.
        FragmentTransaction trans = this.getActivity().getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.dev_tool_container, detail);
        trans.addToBackStack(null);
        trans.commit();
    }

    //---- LoadDataTask 从文件中读缓存的数据
    static class LoadDataTask extends AsyncTask<Void, Void, Void> {

        /**
         * A weak reference lets the fragment be collected if it is destroyed while the read is
         * pending; onPostExecute then drops the result.
         */
        WeakReference<FragLazyComTrackSummary> mHostFrag;
        Map<String, Object> map;

        LoadDataTask(FragLazyComTrackSummary frag) {
            mHostFrag = new WeakReference<FragLazyComTrackSummary>(frag);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a worker thread; the result is kept in a field and delivered on the main
            // thread in onPostExecute.
            map = LazyComTrackMgr.getInstance().readData();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            FragLazyComTrackSummary frag = mHostFrag.get();
            // The isAdded check skips fragments detached from their activity, where getActivity
            // returns null and getString would fail.
            if (frag != null && frag.isAdded()) {
                frag.updateData(map);
            }
        }
    }
}
