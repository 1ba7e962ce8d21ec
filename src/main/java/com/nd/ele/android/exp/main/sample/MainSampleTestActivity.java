/*
 * Acts as a launcher for sample screens: after the base afterCreate, each of seven buttons in the
 * test layout is bound to open one screen. Six buttons start an activity by explicit Intent from
 * this activity; the ability record button instead passes a component URI to ExpGoPageHelper, so
 * its target is resolved there rather than by class.
 */
package com.nd.ele.android.exp.main.sample;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.ele.android.exp.container.vp.sample.StandardContainerTestActivity;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.main.R;
import com.nd.ele.android.exp.main.base.MainBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.sample.PeriodSampleTestActivity;
import com.nd.ele.android.exp.pk.vp.sample.PkSampleTestActivity;
import com.nd.ele.android.exp.questionnaire.vp.mine.MineQuestionnaireActivity;
import com.nd.ele.android.exp.wq.wrongset.WqSetActivity;

public class MainSampleTestActivity extends MainBaseCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_main_sample_fragment_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // All listeners are attached once here, each an anonymous class holding a reference to
        // this activity.
        super.afterCreate(savedInstanceState);

        //阶段考试测试页面
        findView(R.id.btn_period).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainSampleTestActivity.this is required because a bare this here would be the
                // anonymous listener, which is not a Context.
                Intent intent = new Intent(MainSampleTestActivity.this, PeriodSampleTestActivity.class);
                startActivity(intent);
            }
        });

        //PK测试页面
        findView(R.id.btn_pk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainSampleTestActivity.this, PkSampleTestActivity.class);
                startActivity(intent);
            }
        });

        //错题本测试页面
        findView(R.id.btn_wq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainSampleTestActivity.this, WqSetActivity.class);
                startActivity(intent);
            }
        });

        //问卷系统测试页面
        findView(R.id.btn_questionnaire).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainSampleTestActivity.this, MineQuestionnaireActivity.class);
                startActivity(intent);
            }
        });

        //能力测试记录
        findView(R.id.btn_ability_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is named by a component URI string given to ExpGoPageHelper with this
                // activity as context; no Intent or class is built here.
                ExpGoPageHelper.goPage(MainSampleTestActivity.this, "cmp://com.nd.sdp.component.elearning-exam-player/ability_record");
            }
        });

        // Launches the standard container test screen the same way as the buttons above.
        findView(R.id.btn_container_sample).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainSampleTestActivity.this, StandardContainerTestActivity.class);
                startActivity(intent);
            }
        });

        // The target activity sits in this same package, so it needs no import.
        findView(R.id.btn_quiz_player_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainSampleTestActivity.this, MainSampleQuizPlayerViewActivity.class);
                startActivity(intent);
            }
        });
    }

}
