package com.nd.sdp.android.rnnews.bridge;

import android.util.Base64;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.nd.sdp.android.rnnews.utils.AppUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ReactModule(name = "ImgHandler")
public class ImgHandlerModule extends ReactContextBaseJavaModule {

    public ImgHandlerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        return new HashMap<>();
    }

    /**
     * 根据路径数组获取图片路径
     *
     * @param pics     base64编码 或者 网路地址
     * @param callback {原始地址 : file://path}
     */
    @ReactMethod
    public void getPicsPath(final String pics, final Promise callback) {
        // Glide's get() blocks until the file is ready, so the work is subscribed on the IO
        // scheduler, and the result is delivered on the main thread where the promise is settled.
        Observable.create(new Observable.OnSubscribe<WritableMap>() {
            @Override
            public void call(Subscriber<? super WritableMap> subscriber) {
                try {
                    WritableMap map = Arguments.createMap();
                    // If pics is not a JSON array, the exception reaches the outer catch and
                    // rejects the promise. Failures of single items are only logged, and those
                    // items are left out.
                    JSONArray array = new JSONArray(pics);
                    for (int i = 0; i < array.length(); ++i) {
                        String item = array.getString(i);
                        File file = null;
                        try {
                            if (item.startsWith("http")) {// 网络图片
                                file = Glide.with(getReactApplicationContext()).load(item).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                            } else if (item.startsWith("data:")) {// base64编码图片
                                // 取出base64编码后的数据
                                String data = item.substring(item.indexOf(",") + 1);
                                // Everything after the first comma is taken as the payload, so
                                // data:image/png;base64,AAAA decodes only AAAA. Without a comma,
                                // indexOf gives -1 and the whole string is decoded.
                                file = Glide.with(getReactApplicationContext()).load(Base64.decode(data, Base64.DEFAULT)).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                            }

                            // 将文件加入Map
                            if (file != null) {
                                // Keys are the original input strings, so duplicate inputs
                                // collapse into one entry.
                                map.putString(item, "file://" + file.getPath());
                            }
                        } catch (Exception ex) {
                            Logger.e(ImgHandlerModule.class, ex.getMessage());
                        }
                    }
                    // The map is emitted once even when no item produced a file, so the promise
                    // then resolves with an empty map.
                    subscriber.onNext(map);
                    subscriber.onCompleted();
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WritableMap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.reject(e);
                    }

                    @Override
                    public void onNext(WritableMap writableMap) {
                        callback.resolve(writableMap);
                    }
                });
    }

    @ReactMethod
    public void getImageBaseUrl(Promise promise) {
        File file = Glide.getPhotoCacheDir(getReactApplicationContext());
        promise.resolve("file://" + file.getPath());
    }

    @ReactMethod
    public void getImageAssetURL(String imgURL, Promise callback) {
        // For a URL ending in app_factory/x/icon.png, imgName is icon.png and url is
        // app_factory/x/icon.png. Without app_factory, the promise is rejected.
        int begin = imgURL.lastIndexOf("/") + 1;

        int end = imgURL.lastIndexOf(".");
        // 图片名
        String imgName = imgURL.substring(begin);
        // 图片路径
        int index = imgURL.indexOf("app_factory");
        if (index < 0) {
            callback.reject(new IllegalArgumentException("app_factory not found in " + imgURL));
            return;
        }
        String url = imgURL.substring(index);
        // 返回模块的本地图片路径
        callback.resolve(AppUtil.getDefaultIconPath(imgName, url));
    }

    @Override
    public String getName() {
        return "ImgHandler";
    }
}
