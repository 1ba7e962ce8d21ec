/*
 * Demo screen that lists 100 placeholder courses. afterCreate wires up the views, fills the list
 * and attaches a click listener. Tapping any row asks ConfigCenterHelper for the current config.
 * Depending on the assessment flag, it then opens either the maintenance notice or the
 * evaluation_list page through AppFactory, with fixed test parameters.
 */
package com.nd.hy.android.ele.evaluation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.ele.evaluation.cfgCenter.ConfigCenterHelper;
import com.nd.hy.android.ele.evaluation.cfgCenter.ConfigData;
import com.nd.hy.android.ele.evaluation.cfgCenter.view.EvaluationMaintenanceActivity;
import com.nd.hy.android.ele.evaluation.view.adapter.EvaluationAdapter;
import com.nd.hy.android.ele.evaluation.view.base.BaseActivity;
import com.nd.hy.android.ele.evaluation.view.callback.OnItemClickListener;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    private TextView tvCenter;
    private RecyclerView rvQa;
    private EvaluationAdapter mAdapter;
    /**
     * Filled once by initDatas before the adapter is created with it.
     */
    private List<String> mDatas = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_evaluation_activity_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        findViews();
        initHeader();
        initDatas();
        initRecyclerView();
        bindListener();
    }

    private void testCfgCenter() {
    }

    private void initHeader() {
        tvCenter.setText("课程列表");
    }

    private void findViews() {
        rvQa = (RecyclerView) findViewById(R.id.rv_qa);
        tvCenter = (TextView) findViewById(R.id.ele_qa_tv_center);
    }

    private void initDatas() {
        for (int i = 0; i < 100; i++) {
            // Produces 课程0 through 课程99.
            mDatas.add(String.format("课程%s", i));
        }
    }

    private void initRecyclerView() {
        mAdapter = new EvaluationAdapter(mDatas);
        layoutManager = new LinearLayoutManager(this);
        rvQa.setLayoutManager(layoutManager);
        rvQa.setAdapter(mAdapter);
    }

    private void bindListener() {
        rvQa.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {

            }
        });

        // The position is not used; every row starts the same config lookup.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                ConfigCenterHelper.INSTANCE().getConfig(null, new ConfigCenterHelper.Callback() {
                    @Override
                    public void onConfigObtain(ConfigData data, Map<String, Object> payload) {
                        // A null ConfigData, which arrives when no properties were ever read, is
                        // treated as a viable assessment and opens the evaluation page; only an
                        // explicit false shows the maintenance screen.
                        if (data != null && !data.isAssessmentViable()) {
                            testMaintenanceActivity();
                        } else {
                            testEleEvaluation();
                        }

                    }
                });
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish() so the exit slide animations replace the default
        // transition.
        overridePendingTransition(R.anim.ele_evaluation_exit_slide_in, R.anim.ele_evaluation_exit_slide_out);
    }


    private void testEleEvaluation() {
        String customId = "3fef3364-651c-4844-8be5-3b969a768a50";
        // custom_id and target_id get the same value, and can_evaluate is left out, so the list
        // handler defaults it to true.
        String param = "?custom_type=business_course&custom_id=" + customId + "&target_id=" + customId;
        String pageURI = "cmp://com.nd.sdp.component.elearning-appraise/evaluation_list" + param;
        AppFactory.instance().goPage(this, pageURI);
    }

    private void testMaintenanceActivity() {
        EvaluationMaintenanceActivity.start(this, "评价页面");
    }
}
