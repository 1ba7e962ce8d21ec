/*
 * Demo launcher screen that reads display settings from text fields and then does one of two
 * things per button: it opens one of four list or recycler demo screens with those settings, or it
 * fires a refresh event through the app-factory event bus. Every click first stores the chosen
 * template id in the DemoInstance singleton, using A01 when the field is empty. The launch path
 * runs onClick, then initDefaultParams to build a Bundle, then an Intent that carries it under the
 * "default" extra. The event path builds a MapScriptable keyed by the constants below and triggers
 * EVENT_NAME.
 */
package com.nd.sdp.userinfoview.group.list_demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.group.list_demo.list_group.DemoListViewActivity;
import com.nd.sdp.userinfoview.group.list_demo.list_single.DemoListViewActivitySingle;
import com.nd.sdp.userinfoview.group.list_demo.recycler_group.DemoRecyclerViewActivity;
import com.nd.sdp.userinfoview.group.list_demo.recycler_single.DemoRecyclerViewActivitySingle;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class DemoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Template id from the last click, kept alongside the copy stored in DemoInstance.
     */
    String mTemplateId;
    private IUserInfoViewManager mManager;

    EditText etComponentKey, etViewType, etAvatarMask, etAvatarSize, etName, etNameBg, etNameFg, etNameSize, etInsertViewWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mManager = UserInfoViewDagger.instance.getUserInfoViewCmp().manager();

        setContentView(R.layout.user_info_view_group_demo);
        findViewById(R.id.listSingle).setOnClickListener(this);
        findViewById(R.id.recyclerSingle).setOnClickListener(this);

        findViewById(R.id.listGroup).setOnClickListener(this);
        findViewById(R.id.recyclerGroup).setOnClickListener(this);

        findViewById(R.id.multiView).setOnClickListener(this);
        findViewById(R.id.btn_update).setOnClickListener(this);
        findViewById(R.id.btn_update_nickname).setOnClickListener(this);


        // These field references must be set before any click, because initDefaultParams reads all
        // of them on each launch.
        etComponentKey = (EditText) findViewById(R.id.et_component_key);
        etViewType = (EditText) findViewById(R.id.et_view_type);
        etAvatarMask = (EditText) findViewById(R.id.et_avatar_mask);
        etAvatarSize = (EditText) findViewById(R.id.et_avatar_size);
        etName = (EditText) findViewById(R.id.et_nickname_name);
        etNameBg = (EditText) findViewById(R.id.et_nickname_bg);
        etNameFg = (EditText) findViewById(R.id.et_nickname_fg);
        etNameSize = (EditText) findViewById(R.id.et_nickname_size);
        etInsertViewWidth = (EditText) findViewById(R.id.et_insert_view_width);

    }

    @Override
    public void onClick(View v) {

        // Read on every click, including the refresh buttons, so the singleton's template id
        // always follows the field's current text, or A01 when the field is empty.
        mTemplateId = etComponentKey.getText().toString();

        if (CommonUtils.isEmpty(mTemplateId)) {
            mTemplateId = "A01";
        }

        // Stored before dispatch so the id is already in place when a demo screen is started.
        DemoInstance.instance().setTemplateId(mTemplateId);


        int id = v.getId();
        if (id == R.id.multiView) {
            multiView();
        } else if (id == R.id.listGroup) {
            listGroup();
        } else if (id == R.id.recyclerGroup) {
            recyclerGroup();
        } else if (id == R.id.listSingle) {
            listSingle();
        } else if (id == R.id.recyclerSingle) {
            recyclerSingle();
        } else if (id == R.id.btn_update) {
            refreshData();
        } else if (id == R.id.btn_update_nickname) {
            refreshDataNickName();
        }

    }

    /**
     * Fires the refresh event for one fixed uid, with the nickname source type and the
     * remote-cache refresh flag set to true.
     */
    private void refreshDataNickName() {

        MapScriptable mapscriptable = new MapScriptable();
        mapscriptable.put(KEY_UID_SINGLE, "2138843925");
        mapscriptable.put(KEY_SOURCE_TYPE, VALUE_SOURCE_TYPE_NICKNAME);
        mapscriptable.put(KEY_NEED_REFRESH_REMOTE_CACHE, true);

        AppFactory.instance().getIApfEvent().triggerEvent(this, EVENT_NAME, mapscriptable);

    }

    /**
     * Fires the same event as the nickname refresh but without a source-type key, so only the uid
     * and the refresh flag are sent.
     */
    private void refreshData() {
        MapScriptable mapscriptable = new MapScriptable();
        mapscriptable.put(KEY_UID_SINGLE, "2138843925");
        mapscriptable.put(KEY_NEED_REFRESH_REMOTE_CACHE, true);

        AppFactory.instance().getIApfEvent().triggerEvent(this, EVENT_NAME, mapscriptable);
    }

    /**
     * Text settings pass through as typed, or take defaults when empty: name "", fg "#FF0000", bg
     * "#FFFFFFFF", nameSize "4". Numeric settings are parsed, and an empty field uses its default:
     * avatarSize 80, mask 0, viewType 6, insertViewWidth 0. Input such as "abc" or " 12" throws
     * NumberFormatException, which shows a toast and leaves that key out of the Bundle while the
     * rest is still returned.
     */
    private Bundle initDefaultParams() {

        String insertViewWidth = "0";

        Bundle bundle = new Bundle();
        bundle.putString("name", CommonUtils.isEmpty(etName.getText().toString()) ? "" : etName.getText().toString());
        bundle.putString("fg", CommonUtils.isEmpty(etNameFg.getText().toString()) ? "#FF0000" : etNameFg.getText().toString());
        bundle.putString("bg", CommonUtils.isEmpty(etNameBg.getText().toString()) ? "#FFFFFFFF" : etNameBg.getText().toString());
        bundle.putString("nameSize", CommonUtils.isEmpty(etNameSize.getText().toString()) ? "4" : etNameSize.getText().toString());

        try {
            bundle.putInt("avatarSize", Integer.valueOf(CommonUtils.isEmpty(etAvatarSize.getText().toString()) ? "80" : etAvatarSize.getText().toString()));
        } catch (NumberFormatException e) {
            DemoUtil.showToast(this, "头像尺寸输入参数不正确");
        }

        try {
            bundle.putInt("mask", Integer.valueOf(CommonUtils.isEmpty(etAvatarMask.getText().toString()) ? "0" : etAvatarMask.getText().toString()));
        } catch (NumberFormatException e) {
            DemoUtil.showToast(this, "头像遮罩类型输入参数不正确");
        }

        try {
            bundle.putInt("viewType", Integer.valueOf(CommonUtils.isEmpty(etViewType.getText().toString()) ? "6" : etViewType.getText().toString()));
        } catch (NumberFormatException e) {
            DemoUtil.showToast(this, "默认头像和昵称类型输入参数不正确");
        }

        try {
            bundle.putInt("insertViewWidth", Integer.valueOf(CommonUtils.isEmpty(etInsertViewWidth.getText().toString()) ? insertViewWidth : etInsertViewWidth.getText().toString()));
        } catch (NumberFormatException e) {
            DemoUtil.showToast(this, "插入view的宽度输入参数不正确");
        }


        return bundle;

    }

    /**
     * Keys and event name shared by refreshDataNickName, refreshData and multiView.
     */
    private final static String KEY_UID_SINGLE = "uid";
    private final static String KEY_SOURCE_TYPE = "source_type";
    private final static String KEY_NEED_REFRESH_REMOTE_CACHE = "need_refresh_remote_cache";

    private static final String VALUE_SOURCE_TYPE_NICKNAME = "UC_NICKNAME";

    private static final String EVENT_NAME = "userinfo_event_refresh_data_source";

    /**
     * Each of the four launchers builds a fresh Bundle from the current fields and passes it to
     * its target screen under the "default" extra.
     */
    public void listGroup() {
        Intent intent = new Intent(this, DemoListViewActivity.class);
        intent.putExtra("default", initDefaultParams());
        startActivity(intent);
    }

    public void recyclerGroup() {
        Intent intent = new Intent(this, DemoRecyclerViewActivity.class);
        intent.putExtra("default", initDefaultParams());

        startActivity(intent);
    }

    public void listSingle() {
        Intent intent = new Intent(this, DemoListViewActivitySingle.class);
        intent.putExtra("default", initDefaultParams());
        startActivity(intent);
    }

    public void recyclerSingle() {
        Intent intent = new Intent(this, DemoRecyclerViewActivitySingle.class);
        intent.putExtra("default", initDefaultParams());
        startActivity(intent);
    }


    /**
     * Fires the refresh event with only a uid key, with no source type or refresh flag, and opens
     * no other screen.
     */
    public void multiView() {
        MapScriptable mapscriptable = new MapScriptable();
        mapscriptable.put(KEY_UID_SINGLE, "2107145056");

        AppFactory.instance().getIApfEvent().triggerEvent(this, EVENT_NAME, mapscriptable);
    }




}
