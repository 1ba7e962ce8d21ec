/*
 * Debug menu that adds one full-width button per QR code feature to a vertical LinearLayout built
 * in code. The buttons open the encode/decode screen, start a scan, create and reset a dynamic QR
 * code, resolve a dynamic code URL, open an app settings page and log the app id. The create and
 * reset flows do their work on new threads, then show the bitmap on the main thread and store the
 * returned code. A later reset therefore targets the most recently created code.
 */
package com.nd.qrcode.debug;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.qrcode.http.QRCodeBaseUrl;
import com.nd.qrcode.module.QRCodeComponent;
import com.nd.qrcode.presenter.DynamicsPresenter;
import com.nd.qrcode.presenter.impl.DynamicsPresenterImpl;
import com.nd.qrcode.utils.CommonUtils;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 测试开关类
 */
public class TestMainActivity extends CommonBaseCompatActivity {
    private static final String TAG = "TestMainActivity";
    private LinearLayout mRootLayout;
    /**
     * Last dynamic code from create or reset; reset falls back to a fixed code while this is
     * empty.
     */
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootLayout = new LinearLayout(this);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(mRootLayout);
        // Must run after the root layout is set, since createButton adds each button to it;
        // buttons appear in the order they are created.
        setupViews();
    }

    private void setupViews() {
        final TestMainActivity context = this;
        Button button = createButton(this, "编码解码测试");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, EncodeDecodeTestActivity.class));
            }
        });

        button = createButton(this, "扫描");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires the scan event with no parameters.
                AppFactory.instance().triggerEvent(context, "qrcode_scan", null);
            }
        });


        button = createButton(this, "新增动态二维码");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input for creating a dynamic code: the target url, an expiry time in ISO 8601
                // form with offset, and the image size.
                MapScriptable inParams = new MapScriptable();
                inParams.put("url", "https://github.com/");//需要生成二维码的跳转url
                inParams.put("expire_time", "2018-10-25T11:19:00+0800");//二维码过期时间
                inParams.put("size", 600);//二维码的图片大小

                // Creation calls QRCodeComponent directly on a new thread and wraps its single
                // result in an array, so the subscriber reads result[0] as it does for an event
                // result. The UI update then moves to the main thread.
                Observable.just(inParams)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.newThread())
                        .map(new Func1<MapScriptable, MapScriptable[]>() {
                            @Override
                            public MapScriptable[] call(MapScriptable params) {
                                QRCodeComponent qrCodeComponent = new QRCodeComponent();
                                MapScriptable result = qrCodeComponent.qrcodeDynamicsCode(params);
                                return new MapScriptable[]{result};
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<MapScriptable[]>() {
                            @Override
                            public void call(MapScriptable[] result) {
                                // showQRcodeBitmap ignores a null image, and the returned code
                                // replaces the stored one even when it is null.
                                showQRcodeBitmap((Bitmap) result[0].get("image"));    //生成的二维码
                                code = (String) result[0].get("code");    //生成此二维码唯一的code码
                                Log.i(TAG, "新增二维码: code==" + code);
                            }
                        });
            }
        });

        button = createButton(this, "重置动态二维码");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MapScriptable inParams = new MapScriptable();

                // Reset needs a code; without a prior create it uses a fixed one.
                if (TextUtils.isEmpty(code)) {
                    code = "5b9f979524e688885e1b4b4e";
                }
                inParams.put("code", code);//需要重置的二维码code
                inParams.put("size", 600);//二维码图片大小
                inParams.put("url", "https://www.baidu.com");//需要生成二维码的新url

                // Both scheduler calls pick new threads. The map step runs on the observeOn
                // thread, and the result then returns to the main thread for display.
                Observable.just(inParams).observeOn(Schedulers.newThread())
                        .subscribeOn(Schedulers.newThread())
                        .map(new Func1<MapScriptable, MapScriptable[]>() {

                            @Override
                            public MapScriptable[] call(MapScriptable inParams) {
                                // Sets the shared base URL before the reset event fires.
                                QRCodeBaseUrl.INSTANCE().setBaseUrl("http://qrcode-redirect.debug.example/v1.0");
                                return AppFactory.instance().triggerEventSync(context, "qrcode_dynamics_reset", inParams);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<MapScriptable[]>() {
                            @Override
                            public void call(MapScriptable[] result) {
                                // Checks for a missing or empty event result before touching the
                                // UI.
                                if (result == null || result.length == 0 || result[0] == null) {
                                    return;
                                }
                                showQRcodeBitmap((Bitmap) result[0].get("image"));    //生成的新的二维码
                                code = (String) result[0].get("code");    //生成此二维码唯一的code码
                                Log.i(TAG, "重置二维码: code==" + code);
                            }
                        });
            }
        });

        button = createButton(this, "获取二维码");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolves a fixed dynamic code URL through DynamicsPresenterImpl on a new thread.
                // The view callbacks only log the resolved URL or print the error.
                Observable.just("http://qrcode-redirect.debug.example/v1.0/api/dynamics/5b9f979524e688885e1b4b4e ")
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String url) {
                                new DynamicsPresenterImpl(new DynamicsPresenter.View() {
                                    @Override
                                    public void onError(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }

                                    @Override
                                    public void onNext(Context context, String s) {
                                        Log.i(TAG, "onNext: url=" + s);
                                    }
                                }).dynamicsCode(TestMainActivity.this, url);

                            }
                        });

            }
        });

        button = createButton(this, "AppSetting");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings page through AppFactory by its cmp address.
                AppFactory.instance().goPage(context, "cmp://com.nd.social.appsetting/appsetting");
            }
        });

        button = createButton(this, "Appid");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the value returned by CommonUtils.getAppId.
                Log.i("Alex", "appid-->" + CommonUtils.getAppId());
            }
        });
    }

    /**
     * Appends a full-width, wrap-height button to the root layout and returns it so the caller can
     * attach a listener.
     */
    private Button createButton(Context context, String text) {
        Button button = new Button(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(button, lp);
        button.setText(text);
        return button;
    }

    /**
     * Reuses the trailing ImageView when the last child is one; otherwise it appends a new one.
     * Repeated create and reset calls therefore replace one image below the buttons instead of
     * stacking images. For example, the first call finds a Button last and adds an ImageView, and
     * the second call finds that ImageView and swaps its bitmap.
     */
    private void showQRcodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        View childAt = mRootLayout.getChildAt(mRootLayout.getChildCount() - 1);
        if (childAt instanceof ImageView) {
            ((ImageView) childAt).setImageBitmap(bitmap);
        } else {
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bitmap);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRootLayout.addView(imageView, lp);
        }
    }

}
