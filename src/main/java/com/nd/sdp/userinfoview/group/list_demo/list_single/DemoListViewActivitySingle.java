/*
 * An activity that lists users through DemoAdapterSingle, using the manager from
 * UserInfoViewDagger. A button opens a friend remark page for the uid typed into the text field. A
 * refresh-finished event is registered in onCreate and unregistered in onDestroy with the same
 * event name, component id and handler name.
 */
package com.nd.sdp.userinfoview.group.list_demo.list_single;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.group.list_demo.DemoInstance;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.smartcan.appfactory.AppFactory;

public class DemoListViewActivitySingle extends AppCompatActivity implements View.OnClickListener {
    private EditText mEditText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_view_group_demo_list_view);
        ListView lv = (ListView) findViewById(R.id.list);
        mEditText = (EditText) findViewById(R.id.et_uid);
        findViewById(R.id.btn_update).setOnClickListener(this);

        lv.setAdapter(new DemoAdapterSingle(UserInfoViewDagger.instance.getUserInfoViewCmp().manager()));

        // The handler is named by the string "onFinishRefresh", and onDestroy must pass the same
        // event, component id and name to undo this registration.
        AppFactory.instance().registerEvent(this, "userinfo_event_data_source_finish_refresh",
                DemoInstance.instance().mComponentId(), "onFinishRefresh");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update) {
            // The raw text of the field becomes the uid query value, and an empty field gives an
            // empty value.
            String url = "cmp://com.nd.social.im/friend_remark_name?uid=" + mEditText.getText().toString();
            AppFactory.instance().getIApfPage().goPage(this, url);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a destroyed activity.
        AppFactory.instance().unRegisterEvent(this, "userinfo_event_data_source_finish_refresh", DemoInstance.instance().mComponentId(), "onFinishRefresh", true);
        super.onDestroy();
    }
}
