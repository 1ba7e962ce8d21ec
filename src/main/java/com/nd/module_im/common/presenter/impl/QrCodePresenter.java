/*
 * Presenter for a QR code screen that runs three background jobs on the IO scheduler and reports
 * each result to the view on the main thread. Generating asks an app event to draw the code,
 * loading a name resolves a display name from the contact cache, and saving writes the bitmap to a
 * JPEG in the image cache. Each job keeps its own subscription: a new generate or load cancels the
 * one in flight, while a save is refused until the running one ends. quit cancels all three and
 * drops the view.
 */
package com.nd.module_im.common.presenter.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.presenter.IQrCodePresenter;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import nd.sdp.android.im.core.im.imUtils.FilePathManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class QrCodePresenter implements IQrCodePresenter {

    /**
     * Set once in the constructor and cleared by quit; every callback reaches it on the main
     * thread.
     */
    private IView mView;
    private Subscription mLoadNameSub;
    private Subscription mGenerateSub;
    private Subscription mSaveBmpSub;

    public QrCodePresenter(IView view){
        mView = view;
    }

    @Override
    public void generateBitmap(final Context context,final long expireTime, final String url, final int size) {
        // Cancelling the earlier request keeps a stale bitmap from arriving after a newer one.
        if (mGenerateSub != null){
            mGenerateSub.unsubscribe();
            mGenerateSub = null;
        }

        // onTerminateDetach, applied below, cuts the link between source and subscriber once the
        // stream ends or is cancelled.
        mGenerateSub = Observable.create(new Observable.OnSubscribe<Pair<Bitmap, String>>() {
            @Override
            public void call(Subscriber<? super Pair<Bitmap, String>> subscriber) {
                MapScriptable map = new MapScriptable();

                String expireTimeFormat = null;
                // Zero means no expiry. Any other value is formatted in the device's default time
                // zone with a numeric offset such as +0800, and only then sent as expire_time.
                if (expireTime != EXPIRE_TIME_FOREVER) {
                    expireTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(expireTime));
                }
                if (!TextUtils.isEmpty(expireTimeFormat)) {
                    map.put("expire_time", expireTimeFormat);
                }
                map.put("url", url);
                map.put("size", size);

                // Runs the event handler synchronously on the IO thread; the first result carries
                // the image under "image" and its id under "code".
                MapScriptable[] maps = AppFactory.instance().getIApfEvent().triggerEventSync(context,
                        "qrcode_dynamics_code", map);
                if (maps == null || maps.length == 0) {
                    // Exceptions thrown inside this call are routed to onError, so the view
                    // receives onGenerateFaild.
                    throw new RuntimeException("no result");
                }

                MapScriptable map0 = maps[0];
                Bitmap bitmap = (Bitmap) map0.get("image");
                String bitmapId = (String) map0.get("code");

                // A missing image counts as a failure even when a code is present; the handler's
                // error_code and error_message go into the exception text.
                if (bitmap == null) {
                    String errorCode = (String) map0.get("error_code");
                    String errorMessage = (String) map0.get("error_message");
                    throw new RuntimeException("generate bitmap faild  code:" + errorCode + " msg:" + errorMessage);
                }

                subscriber.onNext(Pair.create(bitmap, bitmapId));
                subscriber.onCompleted();
            }
        }).onTerminateDetach().subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<Bitmap, String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onGenerateFaild(e);
                    }

                    @Override
                    public void onNext(Pair<Bitmap, String> bitmapPair) {
                        mView.onGenerateBitmapSucs(bitmapPair.first,bitmapPair.second);
                    }
                });
    }

    @Override
    public void loadName(final boolean isGroup, final String uri) {
        if (mLoadNameSub != null){
            mLoadNameSub.unsubscribe();
            mLoadNameSub = null;
        }

        mLoadNameSub = Observable.create(new Observable.OnSubscribe<ContactCacheType>() {
            @Override
            public void call(Subscriber<? super ContactCacheType> subscriber) {
                ContactCacheType type;
                // A group skips the lookup and always uses the GROUP cache type; otherwise the
                // type is derived from the uri.
                if (isGroup){
                    type = ContactCacheType.GROUP;
                }else {
                    type = CommonUtils.getContactCacheTypeFromUri(uri);
                }
                subscriber.onNext(type);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .flatMap(new Func1<ContactCacheType, Observable<String>>() {
                    @Override
                    public Observable<String> call(ContactCacheType type) {
                        // The name arrives as a CharSequence and is turned into a plain String for
                        // the view.
                        return ContactCacheManager.getInstance().getDisplayNameExceptKey(type,uri).map(new Func1<CharSequence, String>() {
                            @Override
                            public String call(CharSequence charSequence) {
                                return charSequence.toString();
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.onLoadNameFail(e);
            }

            @Override
            public void onNext(String displayName) {
                mView.onLoadNameSucs(displayName);
            }
        });
    }

    //IGNORE Lint检查[CloseableProblem]
    private boolean doSaveBitmap(Bitmap bitmap,String path){
        // Any old file at the path is removed first and a fresh one is created. Returns false on a
        // failed delete, a failed create or any exception, and true otherwise. The bitmap is
        // written as JPEG at quality 100, and the stream is closed in every case.
        File file = new File(path);
        if (file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }
        FileOutputStream fOut = null;
        try {
            if (!file.createNewFile()) {
                return false;
            }
            fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        } catch (Exception e) {
            e.printStackTrace();
            return  false;
        } finally {
            if (fOut != null){
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }


    @Override
    public void saveBitmap(final Context context,final Bitmap bitmap) {
        // While a save is running, further calls are ignored rather than queued or cancelling it;
        // the field is cleared in onCompleted or onError.
        if (mSaveBmpSub != null){
            return;
        }

        // A null bitmap fails at once on the calling thread, without starting a job.
        if (bitmap == null){
            mView.onSaveBitmapFaild(new Exception("bitmap is null"));
            return;
        }

        mSaveBmpSub = Observable.create(new Observable.OnSubscribe<String>(){

            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // A random UUID name keeps each save from overwriting an earlier one.
                    File file = FilePathManager.getImageCacheFile(context,
                            UUID.randomUUID()+".jpg",true);
                    if (file == null){
                        throw new RuntimeException("bitmap file not exist");
                    }

                    String path = file.getAbsolutePath();
                    if (!doSaveBitmap(bitmap,path)){
                        throw new RuntimeException("save bitmap faild");
                    }
                    subscriber.onNext(path);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }finally {
                    // The bitmap is recycled whether or not the save worked, so the caller must
                    // not draw or save it again after this call.
                    bitmap.recycle();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the field lets the next saveBitmap run.
                        mSaveBmpSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSaveBmpSub = null;
                        e.printStackTrace();
                        mView.onSaveBitmapFaild(e);
                    }

                    @Override
                    public void onNext(String filePath) {
                        mView.onSaveBitmapSucs(filePath);
                    }
                });
    }

    @Override
    public void quit() {
        if (mLoadNameSub != null){
            mLoadNameSub.unsubscribe();
        }
        if (mGenerateSub != null){
            mGenerateSub.unsubscribe();
        }
        if (mSaveBmpSub != null){
            mSaveBmpSub.unsubscribe();
        }
        // Unsubscribing first stops further callbacks, so these jobs do not call the view released
        // here.
        mView = null;
    }
}
