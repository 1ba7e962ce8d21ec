/*
 * Activity for trying out exam screens: each button opens one screen for a fixed exam id. Online
 * and offline exams open through page URLs passed to ExpGoPageHelper. Offline history and period
 * preparation are started through config builders and their activities' launch methods. An audio
 * button plays a remote file, and a CompositeSubscription is cleared whenever the activity stops.
 */
package com.nd.ele.android.exp.period.vp.sample;

import android.os.Bundle;
import android.view.View;

import com.nd.android.social.audiorecorder.util.RecordPlayerManager;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.offline.history.OfflineHistoryListActivity;
import com.nd.ele.android.exp.period.vp.offline.history.OfflineHistoryListConfig;
import com.nd.ele.android.exp.period.vp.period.prepare.PeriodPrepareActivity;
import com.nd.ele.android.exp.period.vp.period.prepare.PeriodPrepareConfig;

import rx.subscriptions.CompositeSubscription;

/**
 * 用于测试的示例界面
 */
public class PeriodSampleTestActivity extends PeriodBaseCompatActivity {
    private static final String TAG = "PeriodSampleTestFragment";

    private static final String PERIOD_EXAM_ID = "02e79b13-1885-4a10-a931-3b4db3799583";
    private static final String ABILITY_EXAM_ID = "280e7895-5300-4357-8dd1-b260aab54ceb";

    private static final String ONLINE_EXAM_ID = "d7fff86a-1e9b-4598-a6f3-76708c57bdb1";
    private static final String OFFLINE_EXAM_ID = "cab84d04-0e59-4fd3-97ea-bd9db9f832a5";
    //paper
    private static final String PAPER_ID = "45dd700f-42af-4c3b-9927-0ec5523048eb";
    //session
    private static final String SESSION_ID = "cd93cd6c-3656-49a5-a2d3-7497332a76ca";
    private BaseSchedulerProvider mSchedulerProvider = SchedulerProvider.getInstance();
    private CompositeSubscription mSubscriptions;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_sample_fragment_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // The composite is created in afterCreate, so onStop checks it for null in case it was
        // never created.
        mSubscriptions = new CompositeSubscription();
        findView(R.id.btn_online_prepare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same online exam URL format that the list fragment builds from a contextId.
                String url = String.format("cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id=%1$s", ONLINE_EXAM_ID);
                ExpGoPageHelper.goPage(PeriodSampleTestActivity.this, url);
            }
        });

        findView(R.id.btn_offline_prepare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the offline_exam_new page, a different path from the offline_exam page the
                // list fragment opens.
                String url = String.format("cmp://com.nd.sdp.component.elearning-exam-player/offline_exam_new?offline_exam_id=%1$s", OFFLINE_EXAM_ID);
                ExpGoPageHelper.goPage(PeriodSampleTestActivity.this, url);
            }
        });
        findView(R.id.btn_offline_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history list receives the fixed offline exam id and a display name through
                // its config.
                OfflineHistoryListConfig config = new OfflineHistoryListConfig.Builder()
                        .setOnlineExamId(OFFLINE_EXAM_ID)
                        .setExamName("offline-exam")
                        .build();
                OfflineHistoryListActivity.launch(PeriodSampleTestActivity.this, config);
            }
        });

        findView(R.id.btn_period_prepare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prepare screen needs only the periodic exam id, which is passed in its
                // config.
                PeriodPrepareConfig config = new PeriodPrepareConfig.Builder()
                        .setPeriodExamId(PERIOD_EXAM_ID)
                        .build();
                PeriodPrepareActivity.launch(PeriodSampleTestActivity.this, config);
            }
        });

        findView(R.id.btn_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback goes through the shared RecordPlayerManager instance, using a fixed
                // download URL.
                RecordPlayerManager.getInstance().playMusic("http://cs.example/v0.1/download?dentryId=c095f432-9196-4955-8d61-4ba93173aa6a&session=SESSION_PLACEHOLDER");
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // In RxJava 1, clear() unsubscribes the held subscriptions but leaves the composite
        // usable, so subscriptions can still be added to it after the activity restarts.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
