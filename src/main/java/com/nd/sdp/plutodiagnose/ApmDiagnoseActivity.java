/*
 * Screen that runs the network diagnosis on a background thread and shows its text as it grows.
 * start packs the host list and the uploader class into the intent. onCreate binds the views, then
 * initArray reads the intent back, caps the hosts at MAX_HOST and computes the total step count,
 * and then diagnose subscribes. Each emission advances the progress bar. When the count reaches
 * the total, the bars are hidden and the final text goes to the uploader. onDestroy unsubscribes
 * and destroys the uploader.
 */
package com.nd.sdp.plutodiagnose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;
import com.nd.sdp.plutodiagnose.impl.IDiagnoseUploader;
import com.nd.sdp.plutodiagnose.impl.PlutoDiagnoseUploader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ApmDiagnoseActivity extends AppCompatActivity {
    /**
     * One step per emission that ApmDiagnose makes for each host: resolution, connection, ping and
     * trace.
     */
    static int DIAGNOSE_STEP = 4;

    static int MAX_HOST = 3;

    static String KEY_DOMAIN = "KEY_DOMAIN";
    ProgressBar progress;
    ProgressBar progress_circular;
    TextView tvContent;
    ScrollView svContent;
    List<String> hostArray = new ArrayList<>();
    /**
     * Kept as a float so that currentStep / allStep gives a fraction rather than integer division.
     */
    float allStep;//诊断总步骤数
    float currentStep = 0;//当前诊断步骤
    Subscription diagnoseSubscription;
    static String KEY_UPLOADER = "KEY_UPLOADER";
    private IDiagnoseUploader uploader;

    /**
     * Releases the uploader once and nulls it, so a second call does nothing.
     */
    private void clearUploader() {
        if (uploader != null) {
            uploader.destroy();
            uploader = null;
        }
    }

    protected static void start(final Context context, ArrayList<String> hosts, Map<String,Object> socketOptions,
                                final Class uploader) {
        Intent intent = new Intent(context, ApmDiagnoseActivity.class);
        // The intent is built first but never started when there are no hosts.
        if (ListUtils.isEmpty(hosts)) {
            return;
        } else {
            intent.putStringArrayListExtra(KEY_DOMAIN, hosts);
            if(uploader != null) {
                // A Class object is Serializable, so it can travel as an intent extra and be read
                // back with getSerializableExtra.
                intent.putExtra(KEY_UPLOADER, uploader);
            }
        }
        // A context that is not an activity can only start an activity in a new
        // task.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    void initArray() {
        Intent intent = getIntent();
        List<String> hosts = intent.getStringArrayListExtra(KEY_DOMAIN);
        // Caps the list with the same limit ApmDiagnose uses, so the step total matches the
        // emissions that actually arrive.
        int hostSize = hosts.size() <= MAX_HOST ? hosts.size() : MAX_HOST;
        for (int i = 0; i < hostSize; i++) {
            hostArray.add(hosts.get(i));
        }
        // The extra 1 counts the emission after local info. For example, 2 hosts give 2 * 4 + 1 =
        // 9 steps.
        allStep = hostSize * DIAGNOSE_STEP + 1;
        if (intent.hasExtra(KEY_UPLOADER)) {
            Class uploader_Class = (Class) getIntent().getSerializableExtra(KEY_UPLOADER);
            try {
                // Needs an accessible no-argument constructor. If creation fails, the exception is
                // printed and uploader stays null, so the default below is used.
                uploader = (IDiagnoseUploader) uploader_Class.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if(uploader == null) {
            Log.v("Diagnose","使用系统默认上传");
            uploader = new PlutoDiagnoseUploader();
        }else{
            Log.v("Diagnose","使用用户自定义上传");
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apm_diagnose);
        tvContent = (TextView) findViewById(R.id.tv_content);
        svContent = (ScrollView) findViewById(R.id.sv_content);
        progress = (ProgressBar) findViewById(R.id.progress);
        progress_circular = (ProgressBar) findViewById(R.id.progress_circular);
        // Must run before diagnose, which reads hostArray, and before any progress update, which
        // divides by allStep.
        initArray();
        initToolbar();
        diagnose(this,hostArray);
    }

    public void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.apm_diagnose);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops further results from being delivered to this destroyed screen.
        if (diagnoseSubscription != null && !diagnoseSubscription.isUnsubscribed()) {
            diagnoseSubscription.unsubscribe();
        }
        clearUploader();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (i == R.id.item_upload) {
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * With allStep 9, the fourth call sets the bar to (int)(4 / 9 * 100) = 44. The ninth call
     * hides both bars instead, which diagnose reads as "finished".
     */
    void updateProgress() {
        currentStep++;
        if (currentStep >= allStep) {
            progress.setVisibility(View.GONE);
            progress_circular.setVisibility(View.GONE);
        } else {
            progress.setProgress((int) (currentStep / allStep * 100));
        }
    }

    public void diagnose(final Context ctx, final List<String> domains) {

        // getDiagnoseString runs on the io scheduler, while every partial text is delivered on the
        // main thread, where views may be touched.
        diagnoseSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApmDiagnose.getDiagnoseString(ctx, domains, subscriber);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String s) {
                                   updateProgress();
                                   if (tvContent != null) {
                                       tvContent.setText(s);
                                   }
                                   if (svContent != null) {
                                       // Scrolling is posted so it runs after the new text has
                                       // been laid out and the bottom reflects the added lines.
                                       svContent.post(new Runnable() {
                                           public void run() {
                                               svContent.fullScroll(ScrollView.FOCUS_DOWN);
                                           }
                                       });
                                   }
                                   // A hidden bar means the last step has arrived. The text just
                                   // set from s is then uploaded, once per run, because the
                                   // emission count equals allStep.
                                   if (progress.getVisibility() != View.VISIBLE) {  //诊断完成,并把日志发送到服务器
                                       String sendMessage = tvContent.getText().toString();
                                       if (!TextUtils.isEmpty(s) && uploader != null) {
                                           uploader.upload(getApplication(), sendMessage);

                                       }
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (tvContent != null) {
                                    // String.valueOf turns a null message into the text "null"
                                    // instead of failing.
                                    tvContent.append(String.valueOf(throwable.getMessage()));
                                }
                                progress.setVisibility(View.GONE);
                                progress_circular.setVisibility(View.GONE);
                                // Hides both bars so the screen stops showing activity, then
                                // reports the failure through ExceptionSenderManager under the
                                // "apm-network" tag.
                                ExceptionSenderManager.send("apm-network", 0, "network diagnose save error", throwable, 1, "");
                            }
                        });
    }

}
