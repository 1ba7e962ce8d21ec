/*
 * Provides a manual entry screen with two buttons. The first reads a train id, a course id and a
 * progress from text fields and opens BarrierSampleListContainerActivity with them. The second
 * builds a cmp barrier_map URL from an entered id and hands it to CmpHelper.goPage. Each field is
 * read and trimmed only when its button is clicked.
 */
package com.nd.ele.android.barrier.main.vp.sample;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nd.ele.android.barrier.main.R;
import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierMvpActivity;
import com.nd.ele.android.barrier.main.vp.common.helper.CmpHelper;
import com.nd.ele.android.mvp.presenter.EleMvpPresenter;

/**
 * 测试页面
 */
public class BarrierSampleTestActivity extends BaseBarrierMvpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ele_bar_main_activity_sample_test;
    }

    @Override
    protected EleMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Button btnBarrierList = (Button) findView(R.id.btn_barrier_list);
        btnBarrierList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming keeps stray spaces out of the ids; an empty field gives an empty
                // string.
                String trainId = ((EditText)findView(R.id.et_train_id)).getText().toString().trim();
                String businessCourseId = ((EditText)findView(R.id.et_business_course_id)).getText().toString().trim();
                String userStudyProgress = ((EditText)findView(R.id.et_user_study_progress)).getText().toString().trim();
                // Progress defaults to 0. "45" gives 45, while an empty or non-numeric entry such
                // as "abc" throws NumberFormatException, which is printed and leaves progress at
                // 0.
                int progress = 0;
                try {
                    progress = Integer.valueOf(userStudyProgress);
                } catch (NumberFormatException e){
                    e.printStackTrace();
                }
                BarrierSampleListContainerActivity.launch(BarrierSampleTestActivity.this,businessCourseId,progress,trainId);
            }
        });

        Button btnBarrierMap = (Button) findView(R.id.btn_barrier_map);
        btnBarrierMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String barrierMapId = ((EditText)findView(R.id.et_barrier_map_id)).getText().toString().trim();
                // The entered id is appended unchanged as the barrier_map_id query value, so an id
                // of 12 ends the URL with barrier_map_id=12 and an empty field leaves it ending in
                // "=".
                String url = "cmp://com.nd.sdp.component.elearning-barrier/barrier_map?barrier_map_id="+barrierMapId;
                CmpHelper.goPage(BarrierSampleTestActivity.this,url);
            }
        });

    }
}
