/*
 * A debug screen with three buttons. One opens the play activity directly. The other two take the
 * id typed into a text field, turn it into a live page address or a replay page address, and open
 * it through the app factory's page router. initComponent looks up the views from the layout
 * returned by getLayoutResID and attaches a click listener to each button.
 */
package com.nd.sdp.live.impl.temp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_GoLivePage;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.smartcan.appfactory.AppFactory;

public class SmartLiveTestTabActivity extends BaseFragmentActivity {

    /**
     * The new-task flag is added only when ctx is not an Activity, because Android rejects
     * starting an activity from any other context without it.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, SmartLiveTestTabActivity.class);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_smart_live_test_tab;
    }

    /**
     * This field is set in initComponent and read at each click, so each click uses the text that
     * is in the field at that moment.
     */
    EditText idEdit;
    @Override
    public void initComponent(Bundle savedInstanceState) {
        idEdit = (EditText) findViewById(R.id.et_s_id);
        findViewById(R.id.btn_open_im_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SmartLiveTestTabActivity.this, SmartLivePlayActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_jump_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is passed as it stands, even when it is empty.
                String common = CompPage_GoLivePage.getFullCmp(idEdit.getText().toString());
                // The biz-type parameter is appended only when the environment value is non-empty;
                // a value of X adds "&sdp-biz-type=X".
                common += TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "&sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;

                AppFactory.instance().getIApfPage().goPage(getApplicationContext(), common);
            }
        });
        findViewById(R.id.btn_jump_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field gives "rid=-1". The int -1 becomes text through string
                // concatenation.
                String replayId = "cmp://com.nd.sdp.component.videolive/replay_detail?rid=" +
                        (TextUtils.isEmpty(idEdit.getText().toString()) ? -1 : idEdit.getText().toString());
                replayId += TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? ""
                        : "&sdp-biz-type=" + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;
                // The application context is passed to the router rather than this activity.
                AppFactory.instance().getIApfPage().goPage(getApplicationContext(), replayId);
            }
        });
    }

    @Override
    public String getThisActivityName() {
        return "直播测试Tab";
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }
}
