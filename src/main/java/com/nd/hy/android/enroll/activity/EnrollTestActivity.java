package com.nd.hy.android.enroll.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.base.BaseEnrollActivity;
import com.nd.hy.android.enroll.utils.EnrollGoPageUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.utils.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class EnrollTestActivity extends BaseEnrollActivity {

    private SwipeRefreshLayout enrollRefresh;
    private Button enrollInfo;
    private Button enrollEnroll;
    private EditText enrollUnitid;
    private EditText enrollType;
    private Button enrollReAdd;
    private FrameLayout enrollSimple;
    private FrameLayout enrollWhole;

    private String cmpUrl = "cmp://com.nd.sdp.component.elearn-enroll/";

    @Restore
    private String mUserId = "";

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        String userId = UCManagerUtil.getUserId();
        // Only a change of user triggers a refresh; resuming with the same user leaves the
        // embedded views as they are.
        if (!userId.equals(mUserId)) {
            mUserId = userId;
            refreshView();
        }
    }

    @Override
    protected int getLayoutId() {
        // Both layouts must declare every id looked up in afterCreate, because the lookups do not
        // depend on which one is chosen.
        if (FontSetUtil.isEnable(getTheme())) {
            return R.layout.e_enroll_activity_test;
        }
        return R.layout.e_enroll_activity_test_old;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @ReceiveEvents(name = "EVENT_NAME_REFRESH_VIEW")
    public void eventRefreshView() {
        // The sticky copy is cleared first so the same refresh request is not delivered again
        // later.
        EventBus.clearStickyEvents("EVENT_NAME_REFRESH_VIEW");
        refreshView();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        enrollUnitid = (EditText) findViewById(R.id.e_enroll_unitid);
        enrollEnroll = (Button) findViewById(R.id.e_enroll_enroll);
        enrollInfo = (Button) findViewById(R.id.e_enroll_enroll_info);
        enrollRefresh = (SwipeRefreshLayout) findViewById(R.id.e_enroll_refresh);
        enrollType = (EditText) findViewById(R.id.e_enroll_type_info);
        enrollReAdd = (Button) findViewById(R.id.e_enroll_re_add);
        enrollSimple = (FrameLayout) findViewById(R.id.e_enroll_simple);
        enrollWhole = (FrameLayout) findViewById(R.id.e_enroll_whole);


        enrollEnroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StringBuffer sb = new StringBuffer(cmpUrl);
                sb.append("enroll");
                sb.append("?unit_id=" + getUnitid());

                int type = getType();
                // A type of 0 stands for an empty or non-numeric type field, and the type
                // parameter is then left out of the address.
                if (type != 0) {
                    sb.append("&type=" + type);
                }

                EnrollGoPageUtil.goPage(EnrollTestActivity.this, sb.toString());
            }
        });

        enrollInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StringBuffer sb = new StringBuffer(cmpUrl);
                sb.append("enrollinfo");
                sb.append("?unit_id=" + getUnitid());

                EnrollGoPageUtil.goPage(EnrollTestActivity.this, sb.toString());
            }
        });


        enrollRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshView();

                // The spinner is stopped right after the refresh event is fired; nothing waits for
                // the embedded views to finish reloading.
                enrollRefresh.setRefreshing(false);
            }
        });

        enrollReAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both containers are emptied before re-adding so that the new views replace the
                // old ones instead of being stacked on top of them.
                enrollSimple.removeAllViews();
                enrollWhole.removeAllViews();

                addEnrollWhole();
                addEnrollSimple();
            }
        });

        addEnrollWhole();
        addEnrollSimple();

        findViewById(R.id.e_enroll_goto_verification_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CaptureActivity.launch(EnrollTestActivity.this, getUnitid());
            }
        });

        findViewById(R.id.e_enroll_goto_verification_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerificationHistoryActivity.launch(EnrollTestActivity.this, getUnitid());
            }
        });

        findViewById(R.id.e_enroll_goto_enroll_verification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id string is parsed to a long because EnrollVoucherActivity.launch
                // takes a numeric user id.
                EnrollVoucherActivity.launch(EnrollTestActivity.this, getUnitid(), Long.valueOf(UCManagerUtil.getUserId()));
            }
        });

        // Registered after all views and listeners are set up, so a received refresh event finds
        // enrollUnitid and enrollType already bound.
        EventBus.registerAnnotatedReceiver(this);
    }

    /**
     * The payload names this activity as the container, the target FrameLayout id and this
     * activity's hashCode as a target tag, so the handler of ELENROLL_ADD_ENROLL_WHOLE knows where
     * to place its view.
     */
    private void addEnrollWhole() {
        MapScriptable data = new MapScriptable();
        data.put("KEY_ELENROLL_UNIT_ID", getUnitid());
        data.put("KEY_ELENROLL_CONTAINER", this);
        data.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        data.put("KEY_ELENROLL_CONTAINER_ID", R.id.e_enroll_whole);
        data.put("type", getType());

        AppFactory.instance().triggerEvent(this, "ELENROLL_ADD_ENROLL_WHOLE", data);
    }

    private void addEnrollSimple() {
        MapScriptable data = new MapScriptable();
        data.put("KEY_ELENROLL_UNIT_ID", getUnitid());
        data.put("KEY_ELENROLL_CONTAINER", this);
        data.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        data.put("KEY_ELENROLL_CONTAINER_ID", R.id.e_enroll_simple);
        data.put("type", getType());

        AppFactory.instance().triggerEvent(this, "ELENROLL_ADD_ENROLL_SIMPLE", data);
    }

    /**
     * It carries the same unit id, type and hashCode tag as the add events but no container keys,
     * so it addresses the views that are already added rather than adding new ones.
     */
    private void refreshView() {
        MapScriptable data = new MapScriptable();
        data.put("KEY_ELENROLL_UNIT_ID", getUnitid());
        data.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        data.put("type", getType());

        AppFactory.instance().triggerEvent(this, "ELENROLL_ENROLL_REFRESH", data);
    }

    private String getUnitid() {
        return enrollUnitid.getText().toString();
    }

    /**
     * Any parse failure, including an empty field, yields 0: "3" gives 3, while "" or "abc" gives
     * 0.
     */
    private int getType() {
        int type = 0;
        try {
            type = Integer.valueOf(enrollType.getText().toString());
        } catch (Exception e) {
            // not a number: type stays 0
        }
        return type;
    }
}
