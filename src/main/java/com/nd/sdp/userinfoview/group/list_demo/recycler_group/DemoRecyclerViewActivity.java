/*
 * An activity that shows a vertical RecyclerView backed by DemoRecyclerAdapter. The adapter is
 * configured from the "default" bundle extra of the launching intent. A button opens a friend
 * remark page for the uid typed into the text field.
 */
package com.nd.sdp.userinfoview.group.list_demo.recycler_group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * RecyclerView示例。
 */
public class DemoRecyclerViewActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText mEditText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_info_view_group_demo_recycler_view);
        mEditText = (EditText) findViewById(R.id.et_uid);
        // The launching intent must carry this bundle, since getBundleExtra gives null without it
        // and the adapter construction below would then throw.
        Bundle bundle = this.getIntent().getBundleExtra("default");


        findViewById(R.id.btn_update).setOnClickListener(this);

        RecyclerView view = (RecyclerView) findViewById(R.id.list);
        view.setLayoutManager(new LinearLayoutManager(this));
        // An int key that is absent reads as 0, and a viewType of 0 makes the adapter add neither
        // a default avatar nor a default nickname.
        view.setAdapter(new DemoRecyclerAdapter(this, UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager(),
                bundle.getString("name"), bundle.getString("fg"), bundle.getString("bg"), bundle.getString("nameSize"),
                bundle.getInt("mask"), bundle.getInt("avatarSize"), bundle.getInt("viewType"), bundle.getInt("insertViewWidth")));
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
}
