/*
 * Demo screen that lists user-info group views through DemoAdapter, configured from the "default"
 * bundle in the launching intent, and that can act as a processor rewriting user info before
 * display. onCreate takes the group view manager and the processor manager from the shared Dagger
 * component. It registers with the processor manager for the current template id only when
 * isProcessor returns true, and onDestroy unregisters under the same check. The update button
 * fires a refresh-data-source event through AppFactory. processor copies the item list, applies a
 * component-specific edit to NAME items and returns a rebuilt UserInfo.
 */
package com.nd.sdp.userinfoview.group.list_demo.list_group;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupCmp;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.group.list_demo.DemoInstance;
import com.nd.sdp.userinfoview.group.list_demo.DemoUtil;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.sdk.process.IProcessor;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;
import com.nd.sdp.userinfoview.sdk.process.UserInfo;
import com.nd.sdp.userinfoview.sdk.process.UserInfoItem;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DemoListViewActivity extends AppCompatActivity implements IProcessor, View.OnClickListener {

    IProcessorManager mProcessorManager;
    /**
     * Component ids that processor compares with userInfo.getComponentId(); each one selects one
     * kind of NAME rewrite.
     */
    private static final String PROCESSOR_KEY1 = "A02";
    private static final String PROCESSOR_KEY2 = "A03";
    private static final String PROCESSOR_KEY3 = "A08";
    private static final String PROCESSOR_KEY4 = "A09";

    private EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_view_group_demo_list_view);
        ListView listView = (ListView) findViewById(R.id.list);
        findViewById(R.id.btn_update).setOnClickListener(this);
        mEditText = (EditText) findViewById(R.id.et_uid);
        UserInfoGroupCmp component = UserInfoGroupDagger.instance.getUserInfoGroupCmp();
        IGroupViewManager manager = component.manager();
        mProcessorManager = component.processor();

        if (isProcessor()) {
            mProcessorManager.register(this, DemoInstance.instance().getTemplateId());
        }

        // The adapter defaults come from the "default" bundle, so whoever starts this activity
        // must supply these keys.
        Bundle bundle = getIntent().getBundleExtra("default");
        listView.setAdapter(new DemoAdapter(manager, bundle.getString("name"),
                bundle.getString("fg"), bundle.getString("bg"),
                bundle.getString("nameSize"), bundle.getInt("mask"),
                bundle.getInt("avatarSize"), bundle.getInt("viewType"), bundle.getInt("insertViewWidth")));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DemoUtil.showToast(view.getContext(), "item click");
            }
        });
        Log.e("tag", "=" + UCManager.getInstance().getCurrentUserId());


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update) {
            // The event carries the uid and source type in a script map; the uid here is a fixed
            // value.
            MapScriptable map = new MapScriptable();
            map.put("uid", "2138843925");
            map.put("source_type", "UC_NICKNAME");
            AppFactory.instance().getIApfEvent().triggerEvent(this, "userinfo_event_refresh_data_source", map);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same check as onCreate, so unregister is called only when register was called.
        if (isProcessor()) {
            mProcessorManager.unregister(this);
        }
    }

    @Override
    public UserInfo processor(UserInfo userInfo) {
        List<? extends UserInfoItem> userInfoItemList = userInfo.getUserInfoItemList();
        // A null or empty item list returns the input unchanged.
        if (userInfoItemList == null) {
            return userInfo;
        }

        // Working on a copy lets iterator.remove and set change entries without touching the list
        // held by the incoming UserInfo.
        List<UserInfoItem> result = new ArrayList<>(userInfoItemList);
        if (result.isEmpty()) {
            return userInfo;
        }

        // drop empty names and names equal to the previous one
        String pre = "";
        // Only NAME items under A02 are compared, and other item types do not reset pre. An empty
        // name is removed before pre is updated, so under A02 the names "x", "x", "", "y" become
        // "x", "y", and "x", "", "x" becomes a single "x".
        for (Iterator<UserInfoItem> iterator = result.iterator(); iterator.hasNext(); ) {
            UserInfoItem item = iterator.next();
            if (item == null) {
                continue;
            }
            if (PROCESSOR_KEY1.equals(userInfo.getComponentId())
                    && item.getType().equals("NAME")) {
                if (CommonUtils.isEmpty(item.getText())) {
                    iterator.remove();
                    continue;
                }

                if (!CommonUtils.isEmpty(pre) && pre.equals(item.getText())) {
                    iterator.remove();
                    continue;
                }

                pre = item.getText();
            }
        }

        // The component id is a single value, so at most one of the rewrites below runs per call.
        // A08 replaces the text of every NAME item with a fixed string.
        if (PROCESSOR_KEY3.equals(userInfo.getComponentId())) {
            for (int i = 0; i < result.size(); i++) {
                UserInfoItem item = result.get(i);
                if (item.getType().equals("NAME")) {
                    UserInfoItem.Builder builder = new UserInfoItem.Builder(item);
                    builder.setText("test name");
                    result.set(i, builder.build());
                }

            }
        }

        // A03 fills in only those NAME items whose text is empty.
        if (PROCESSOR_KEY2.equals(userInfo.getComponentId())) {
            for (int i = 0; i < result.size(); i++) {
                UserInfoItem item = result.get(i);
                if ("NAME".equals(item.getType())) {
                    if (CommonUtils.isEmpty(item.getText())) {
                        UserInfoItem.Builder builder = new UserInfoItem.Builder(item);
                        builder.setText("test name");
                        result.set(i, builder.build());
                    }
                }

            }
        }

        // A09 sets every NAME item's text to an empty string.
        if (PROCESSOR_KEY4.equals(userInfo.getComponentId())) {
            for (int i = 0; i < result.size(); i++) {
                UserInfoItem item = result.get(i);
                if (item.getType().equals("NAME")) {
                    UserInfoItem.Builder builder = new UserInfoItem.Builder(item);
                    builder.setText("");
                    result.set(i, builder.build());
                }

            }
        }

        // The caller receives the edit only through this new UserInfo, built from the input with
        // the edited list.
        UserInfo.Builder builder = new UserInfo.Builder(userInfo);
        builder.setList(result);
        return builder.build();
    }

    /**
     * Gates both registration in onCreate and unregistration in onDestroy.
     */
    private boolean isProcessor() {
        return false;
    }
}
