/*
 * Debug screen with two buttons in a vertical layout. One runs the shared sensitive-word detector
 * on a fixed sample text and logs the matched words; the other calls the product configuration
 * service and logs its version. Each click builds an RxJava Observable whose work runs on the io
 * scheduler and whose results are delivered on the Android main thread, so detection and network
 * calls stay off the UI thread. Buttons are added to mContentView by createButton, so onCreate
 * must build that layout before setupViews runs.
 */
package com.nd.android.censorsdk.debug;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.ProductConfigurationBean;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.censorsdk.service.imp.SensitiveServiceImp;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SensitiveWordDebugActivity extends AppCompatActivity {

    /**
     * Root vertical layout. createButton appends each new button here, so buttons appear in the
     * order they are created.
     */
    LinearLayout mContentView;
    Context      mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getBaseContext();
        mContentView = new LinearLayout(mContext);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        setContentView(mContentView);
        // Called after setContentView and after mContentView is built, because createButton adds
        // every button to that layout.
        setupViews();
    }

    private void setupViews() {
        createButton(mContext, "敏感词测试").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new Observable.OnSubscribe<SensitiveCheckResult>() {

                    @Override
                    public void call(Subscriber<? super SensitiveCheckResult> subscriber) {
                        // Runs on an io thread and emits the single result once before completion
                        // is signalled. An exception thrown here is routed by RxJava to onError,
                        // which does nothing with it.
                        subscriber.onNext(
                                SensitiveWordManager.INSTANCE.getSensitiveWordDetector()
                                        .checkSensitiveWord(
                                                "教育-辅助-问答",
                                                "ugc",
                                                "找女人法轮功婴儿信息hahaha我日lalalala"));

                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<SensitiveCheckResult>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onNext(SensitiveCheckResult sensitiveCheckResult) {
                                // Runs on the main thread after observeOn. A null list and an
                                // empty list both log the no-hit message.
                                List<CensorWordListAndIndex> censorWordListAndIndexList = sensitiveCheckResult.getCensorWordAndIndexList();
                                if (censorWordListAndIndexList == null || censorWordListAndIndexList.isEmpty()) {
                                    Log.i("CensorSdk", "检测结果：无");
                                } else {
                                    StringBuilder builder = new StringBuilder();
                                    // An explicit iterator lets hasNext decide whether a separator
                                    // follows, so hits a and b log as "a , b" with no trailing
                                    // separator.
                                    for (Iterator<CensorWordListAndIndex> iterator = censorWordListAndIndexList.iterator(); iterator.hasNext(); ) {
                                        CensorWordListAndIndex censorWordListAndIndex = iterator.next();
                                        if (censorWordListAndIndex != null) {
                                            builder.append(censorWordListAndIndex.getCensorWord());
                                            if (iterator.hasNext()) {
                                                builder.append(" , ");
                                            }
                                        }
                                    }
                                    Log.i("CensorSdk", "检测结果，命中-->" + builder.toString());
                                }
                            }
                        });
            }
        });

        createButton(mContext, "接口测试").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Observable.create(new Observable.OnSubscribe<ProductConfigurationBean>() {
                    @Override
                    public void call(Subscriber<? super ProductConfigurationBean> subscriber) {
                        try {
                            // A DaoException is passed to onError rather than thrown, so it
                            // reaches the main-thread subscriber.
                            subscriber.onNext(new SensitiveServiceImp().getProductConfiguration(-1));
                        } catch (DaoException e) {
                            subscriber.onError(e);
                        } finally {
                            // Runs on both paths. RxJava 1 wraps the subscriber given to subscribe
                            // in a SafeSubscriber that ignores this call after onError, so the
                            // completion log appears only on success.
                            subscriber.onCompleted();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ProductConfigurationBean>() {
                            @Override
                            public void onCompleted() {
                                Log.i("CensorSdk", "getProductConfiguration :: onCompleted()");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i("CensorSdk", "getProductConfiguration :: onError() => "+e.getMessage());
                            }

                            @Override
                            public void onNext(ProductConfigurationBean productConfigurationBean) {
                                Log.i("CensorSdk","getProductConfiguration :: version-->"+productConfigurationBean.getVersion());
                            }
                        });
            }
        });
    }

    /**
     * Adds the button to mContentView at full width and content height before returning it, so
     * callers only attach a listener. setAllCaps(false) shows the label exactly as given.
     */
    private Button createButton(Context context, String buttonName) {
        Button button = new Button(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mContentView.addView(button, params);
        button.setText(buttonName);
        button.setAllCaps(false);
        return button;
    }
}
