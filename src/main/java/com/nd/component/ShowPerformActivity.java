/*
 * Shows the timing breakdown of one recorded app start as a list of rows. onCreate reads a key
 * from the launching intent, loads the matching performance records through ApfEventBeanOrmDao and
 * turns them into a StartTimeJsonBean. initData then flattens that bean into MainBean rows in this
 * order: the total, each system phase, a header row, and one row per component with its detail
 * entries. mMainBeans is filled once, before the adapter is attached, and is never changed
 * afterwards. Tapping a row that has details sends those details as strings to
 * ShowPerformDetailActivity.
 */
package com.nd.component;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.component.upload.StartTimeJsonBean;
import com.nd.component.upload.StartTimeJsonBeanGenerator;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.defaultfactorybusiness.ApfEventBeanOrmDao;
import com.nd.smartcan.appfactory.defaultfactorybusiness.PerformanceUtils;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowPerformActivity extends CommonBaseCompatActivity {

    private static final String TAG = "ShowPerformActivity";
    /**
     * Backing list of the ArrayAdapter; each row's text comes from MainBean.toString.
     */
    private List<MainBean> mMainBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maincomponent_showperform_activity);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        Intent intent = getIntent();
        // The same string is used both as the extra name and as the prefix that
        // getStartTimeJsonBean strips from the key.
        String key = intent.getStringExtra("appfactory_per@@");
        StartTimeJsonBean jsonBean = getStartTimeJsonBean(key);

        // initData must run before the adapter is created, because the adapter receives this list
        // and notifyDataSetChanged is never called.
        initData(mMainBeans, jsonBean);

        ListView listView = (ListView) findViewById(R.id.myListView);
        ArrayAdapter<MainBean> listAdapter = new ArrayAdapter<MainBean>(this, R.layout.maincomponent_showperform_item, android.R.id.text1, mMainBeans);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rejects positions outside the list; such a click does nothing.
                if (position < 0 || position >= mMainBeans.size()) {
                    return;
                }
                MainBean mainBean = mMainBeans.get(position);
                // Rows without details, such as the total row and the header row, do not open the
                // detail screen.
                if (mainBean.detailBeans == null || mainBean.detailBeans.isEmpty()) {
                    return;
                }
                // Details are passed as their toString text, so the detail screen only needs a
                // string list extra.
                ArrayList<String> detailStringList = new ArrayList<>();
                for (DetailBean detailBean : mainBean.detailBeans) {
                    detailStringList.add(detailBean.toString());
                }

                Intent intent = new Intent(ShowPerformActivity.this, ShowPerformDetailActivity.class);
                intent.putStringArrayListExtra("strings", detailStringList);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads every record stored under the key for the "appFactoryPerformance" type. It then parses
     * the key, with the "appfactory_per@@" text removed, as a long. The key must therefore be that
     * prefix followed by a number; otherwise Long.valueOf throws.
     */
    private StartTimeJsonBean getStartTimeJsonBean(String key) {
        ApfEventBeanOrmDao ormDao = new ApfEventBeanOrmDao();
        return StartTimeJsonBeanGenerator.generateJsonBean(
                PerformanceUtils.getAllDataByUa(ormDao, key, "appFactoryPerformance"),
                Long.valueOf(key.replace("appfactory_per@@", "")));
    }

    /**
     * Appends rows to resultBeans. If the total or the system phase list is missing or empty,
     * nothing is added at all. If there are system phases but no component list, only the total,
     * the phase rows and the header row are added.
     */
    private void initData(List<MainBean> resultBeans, StartTimeJsonBean jsonBean) {
        StartTimeJsonBean.TotalTimeCost totalTimeCost = jsonBean.getTotalTimeCost();
        if (totalTimeCost == null){
            return;
        }
        List<StartTimeJsonBean.DetailTimeCost> list = totalTimeCost.getSysTimeList();
        if (list == null || list.size() == 0) {
            return;
        }

        // total
        MainBean oMainBean = new MainBean();
        // The total row keeps the cost as reported; since it has no details, its shown time equals
        // that cost.
        oMainBean.componentId = totalTimeCost.getDesc();
        oMainBean.timeMills = totalTimeCost.getCost();
        resultBeans.add(oMainBean);

        //android
        for (StartTimeJsonBean.DetailTimeCost detailTimeCost : totalTimeCost.getSysTimeList()) {
            String componentId = detailTimeCost.getDesc();
            long timeMill = detailTimeCost.getCost();
            MainBean mainBean = new MainBean();
            mainBean.componentId = componentId;
            mainBean.timeMills = timeMill;
            // For the phase named "Android_provider", the content providers of the current process
            // are added as details with a time of 0. They list the providers without changing the
            // row's summed time.
            if (detailTimeCost.getName().equals("Android_provider")){
                for (String providerName : getCurrentPackageProvider()) {
                    DetailBean detailBean = new DetailBean();
                    detailBean.eventName = providerName;
                    detailBean.timeMills = 0;
                    mainBean.detailBeans.add(detailBean);
                }
            }
            resultBeans.add(mainBean);
        }

        oMainBean = new MainBean();
        // Header row. Its text says that components marked * should have been lazily initialized
        // but were not.
        oMainBean.componentId = "组件耗时(标记 * 表示该组件应该被延迟初始化，然而却没有被延迟初始化)";
        // Because of -1, getTimeMills returns -1 for this detail-less row, and toString prints
        // only the title without a time.
        oMainBean.timeMills = -1;
        resultBeans.add(oMainBean);
        List<StartTimeJsonBean.ComponentTimeCost> componentTimeCostList = jsonBean.getComponentTimeCostList();
        if (componentTimeCostList == null || componentTimeCostList.size() == 0) {
            return;
        }
        for (com.nd.component.upload.StartTimeJsonBean.ComponentTimeCost componentTimeCost: componentTimeCostList){
            MainBean mainBean = new MainBean();
            // The component name doubles as the id used to look the component up in AppFactory
            // below.
            mainBean.componentId = componentTimeCost.getName();
            List<StartTimeJsonBean.DetailTimeCost> comTimeList = componentTimeCost.getComTimeList();
            if (comTimeList == null || comTimeList.size() == 0) {
                // Components with no timing entries get no row at all.
                continue;
            }
            for (StartTimeJsonBean.DetailTimeCost detailTimeCost: comTimeList){
                DetailBean detailBean = new DetailBean();
                // Detail entries here set componentId and leave eventName null, so
                // DetailBean.toString shows the entry name and its cost.
                detailBean.componentId = detailTimeCost.getName();
                detailBean.timeMills = detailTimeCost.getCost();
                mainBean.detailBeans.add(detailBean);
            }
            try {
                // Any exception while reading the component's config is logged. The row is still
                // added, with shouldLazyInit left false.
                ComponentBase componentBase = AppFactory.instance().getComponent(mainBean.componentId);
                if (componentBase != null) {
                    IConfigBean configBean = componentBase.getComponentConfigBean();
                    if (configBean != null) {
                        // Either the "lazy_init_android" or the "lazy_init" property being true
                        // marks the row with " *".
                        mainBean.shouldLazyInit = configBean.getPropertyBool("lazy_init_android", false) ||
                                configBean.getPropertyBool("lazy_init", false);

                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "initialize error the key is " + mainBean.componentId + " the error message is " + e.getMessage());
            }
            resultBeans.add(mainBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Collects the class names of the content providers that belong to this app's own process. It
     * finds the running process whose pid matches this one and queries its providers by process
     * name and uid. The result is empty if no process matches.
     */
    private List<String> getCurrentPackageProvider() {
        int pid = android.os.Process.myPid();
        List<String> str = new ArrayList<>();
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(ACTIVITY_SERVICE);
        PackageManager pm = getPackageManager();

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                List<ProviderInfo> info = pm.queryContentProviders(appProcess.processName, appProcess.uid, PackageManager.MATCH_DEFAULT_ONLY);
                if (info != null) {
                    for (ProviderInfo providerInfo : info) {
                        str.add(providerInfo.name);
                    }
                }
            }
        }
        return str;
    }

    /**
     * One list row. Its shown time is its own timeMills plus the times of all its details.
     */
    class MainBean {

        private String componentId;
        private long timeMills = 0;
        private  boolean shouldLazyInit = false;
        private List<DetailBean> detailBeans = new ArrayList<>();

        public MainBean() {
        }

        public MainBean(String componentId, long time, boolean sli) {
            this.componentId = componentId;
            timeMills = time;
            shouldLazyInit = sli;
        }

        /**
         * Example: timeMills 0 with details of 30 and 50 gives 80. The header row, with timeMills
         * -1 and no details, gives -1.
         */
        private long getTimeMills() {
            long result = timeMills;
            if (detailBeans != null && !detailBeans.isEmpty()) {
                for (DetailBean detailBean : detailBeans) {
                    result += detailBean.timeMills;
                }
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuffer stringBuffer = new StringBuffer(componentId);
            if (shouldLazyInit) {
                stringBuffer.append(" *");
            }
            long time = getTimeMills();

            // A negative total hides the time line, which is how the header row shows only its
            // text.
            if (time >= 0) {
                stringBuffer.append("\r\n");
                stringBuffer.append(time);
                stringBuffer.append("ms  ");
            }
            return stringBuffer.toString();
        }
    }

    /**
     * One line on the detail screen, built from an event name, a component name and a time.
     */
    class DetailBean {
        // component id
        private String componentId;
        private String eventName;
        private long timeMills;

        @Override
        public String toString() {
            // Example: eventName "a", componentId "b" and timeMills 5 give "a\r\nb\r\n5ms  ". With
            // eventName null, the result starts with componentId.
            String result = eventName;
            if (componentId != null && componentId.length() != 0) {
                if (result != null && result.length() != 0) {
                    result += "\r\n" + componentId;
                } else {
                    result = componentId;
                }
            }

            if (timeMills >= 0) {
                result += "\r\n" + (timeMills) + "ms  ";
            }
            return result;
        }
    }
}
