/*
 * Hosts the single-view demo list. onCreate sets the layout and gives the RecyclerView a vertical
 * LinearLayoutManager and a DemoRecyclerAdapterSingle built on the manager from
 * UserInfoViewDagger. It also makes this activity the update button's click listener. A click
 * opens a page URI carrying the uid typed into the text field.
 */
package com.nd.sdp.userinfoview.group.list_demo.recycler_single;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.smartcan.appfactory.AppFactory;

public class DemoRecyclerViewActivitySingle extends AppCompatActivity implements View.OnClickListener {
    private EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_view_group_demo_recycler_view);

        RecyclerView listView = findViewById(R.id.list);
        mEditText = findViewById(R.id.et_uid);
        findViewById(R.id.btn_update).setOnClickListener(this);

        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new DemoRecyclerAdapterSingle(UserInfoViewDagger.instance.getUserInfoViewCmp().manager()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update) {
            // The field's text is appended unchanged as the uid query value, so an empty field
            // gives a URI ending in "uid=".
            String uri = "cmp://com.nd.social.im/friend_remark_name?uid=" +
                    mEditText.getText().toString();
            AppFactory.instance().getIApfPage().goPage(this, uri);
        }
    }
}
