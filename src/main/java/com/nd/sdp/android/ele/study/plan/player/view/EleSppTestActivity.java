/*
 * Manual launcher screen whose buttons open activity pages through the AppFactory page router.
 * Each button builds a component string with ActivityBuildUtil, either from the id typed into the
 * text field or from a fixed id, and passes it to goPage. The barrier button uses buildBarCmp; all
 * the others use buildCmp.
 */
package com.nd.sdp.android.ele.study.plan.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nd.sdp.android.ele.study.plan.player.R;
import com.nd.sdp.android.ele.study.plan.player.base.BaseActivity;
import com.nd.sdp.android.ele.study.plan.player.utils.ActivityBuildUtil;
import com.nd.smartcan.appfactory.AppFactory;

public class EleSppTestActivity extends BaseActivity {

    private Button btnPlayVideo;
    private Button btnPlayDocument;
    private Button btnStartActivity;
    private Button btnBarrierActivity;
    private EditText etActivity;
    private Button btnCustom;

    public static void start(Context context) {
        Intent intent = new Intent(context, EleSppTestActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // No extras are needed, so the bundle stays empty.
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_spp_activity_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views must be looked up before bindListeners, because the listeners are attached to
        // these fields.
        findViews();
        bindListeners();
    }

    private void findViews() {
        btnPlayVideo = (Button) findViewCall(R.id.btn_play_video);
        btnPlayDocument = (Button) findViewCall(R.id.btn_play_document);
        btnStartActivity = (Button) findViewCall(R.id.btn_start_activity);
        etActivity = (EditText) findViewCall(R.id.et_activity);
        btnCustom = (Button) findViewCall(R.id.btn_play_custom);
        btnBarrierActivity = (Button) findViewCall(R.id.btn_barrier_activity);
    }

    private void bindListeners() {
        // Prefills the field with a default id. The two field-driven buttons read the text at
        // click time, so edits take effect.
        etActivity.setText("99de34be-10e6-4bce-9921-e2ae01c10634");

        btnStartActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the component string from the typed id and opens it with buildCmp.
                String cmp = ActivityBuildUtil.buildCmp(etActivity.getText().toString());
                goPage(cmp);
            }
        });

        btnBarrierActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same typed id, but built with buildBarCmp instead of buildCmp.
                String cmp = ActivityBuildUtil.buildBarCmp(etActivity.getText().toString());
                goPage(cmp);
            }
        });

        btnPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button and the two below it ignore the text field and always open a fixed
                // id.
                String cmp = ActivityBuildUtil.buildCmp("9dbdb09f-96d9-47ee-a539-8ca93d844ecd");
                goPage(cmp);
            }
        });

        btnPlayDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cmp = ActivityBuildUtil.buildCmp("0bcf9683-98ad-4dba-b17f-599806a9fb69");
                goPage(cmp);
            }
        });

        btnCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cmp = ActivityBuildUtil.buildCmp("9d8e87f4-c2c3-470a-b5dc-ac3539f40eae");
                goPage(cmp);
            }
        });
    }

    /**
     * Hands the component string and this Activity to the AppFactory page router.
     */
    private void goPage(String cmp) {
        AppFactory.instance().getIApfPage().goPage(this, cmp);
    }
}
