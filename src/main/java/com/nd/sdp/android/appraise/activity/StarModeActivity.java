/*
 * Hosts a page fragment found through a component URI from the "cmp" extra and adds two buttons.
 * One button opens a comment page at a fixed URI, and the other fires a star-refresh event with a
 * fixed payload. The fragment is added only on first creation.
 */
package com.nd.sdp.android.appraise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.utils.ContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 星级模式页面
 */
public class StarModeActivity extends AppCompatActivity implements View.OnClickListener {

    public static void start(Context context, String cmp) {
        Intent intent = new Intent(context, StarModeActivity.class);
        intent.putExtra("cmp", cmp);
        // FLAG_ACTIVITY_NEW_TASK is added only when no activity is behind the context, since
        // Android requires it for starts from a context that is not an activity.
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apc_activity_star_mode);

        String cmp = getIntent().getStringExtra("cmp");

        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // would put a second copy in the frame.
        if (savedInstanceState == null) {
            Fragment fragment = AppFactory.instance().getIApfPage().getFragment(StarModeActivity.this, new PageUri(cmp));
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commit();
        }

        findViewById(R.id.btn_write).setOnClickListener(this);
        findViewById(R.id.btn_refresh).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_write) {
            // Opens the comment page through the app factory with query values that are all fixed
            // in the URI.
            AppFactory.instance().getIApfPage().goPage(StarModeActivity.this,
                    "cmp://com.nd.sdp.component.elearning-appraise-pro/comment?" +
                            "biz_code=resource&object_id=809ea9f0-6ee8-11e8-a494-9b633c607730&object_name=a" +
                            "&biz_container=biz_container&biz_field1=biz_field1&biz_field2=biz_field2" +
                            "&role=student&title=我要发表评价");

        } else if (v.getId() == R.id.btn_refresh) {
            // Builds the payload that is sent with the refresh event.
            MapScriptable map = new MapScriptable();
            map.put("biz_code", "resource");
            map.put("object_id", "123");
            // Fires the event on the application context; any handler registered under this event
            // name receives the map.
            AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "APPRAISE_PRO_EVENT_REFRESH_STAR", map);
        }
    }
}
