/*
 * Shows an invitation card: it loads invitation info, gets a QR code image for its URL from a
 * per-URL file cache or by generating one through a synchronous app event, and shows it in the
 * card view. The user can then save the rendered card to public storage, open a share menu, or
 * copy the link. Loading is a chain of Rx steps that each take and pass on the same InvitingState
 * holder, which the main-thread subscriber finally stores in the state field. Save, share and copy
 * do nothing until that field is set, and every subscription is collected so onDestroy can cancel
 * them together.
 */
package com.nd.setting.module.invitefriend;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.android.file.ExStoreHelper;
import com.nd.setting.base.SettingBaseActivity;
import com.nd.setting.models.bean.InvitingInfo;
import com.nd.setting.models.services.ServiceFactory;
import com.nd.setting.utils.SettingCsUtil;
import com.nd.setting.utils.ToastHelper;
import com.nd.setting.utils.ActivityUtils2;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.elnerel.nd.social.settingui.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import permissioncheck.BasePermissionResultListener;
import permissioncheck.PermissionUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import utils.EventAspect;

public class InvitingFriendsActivity extends SettingBaseActivity {

    private static final String LOG_TAG = InvitingFriendsActivity.class.getSimpleName();

    private InvitingCardView cardView;

    /**
     * Stays null until the load chain delivers its result; each of the three button actions checks
     * it before doing anything.
     */
    private InvitingState state;

    /**
     * Holds the load subscription and every save subscription, so a single unsubscribe in
     * onDestroy stops all pending work.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Mutable holder passed through every load step; steps fill in the bitmap and flag on this
     * same object instead of building new ones.
     */
    private static class InvitingState {
        private InvitingInfo info;
        private Bitmap qrCodeBitmap;
        /**
         * Set only when the bitmap was freshly generated, so an image decoded from the cache is
         * not written back to disk.
         */
        private boolean needsCacheWrite;

        InvitingState(InvitingInfo info) {
            this.info = info;
        }
    }

    /**
     * Cache subfolder inside the app's private cache directory; it is created on demand on
     * whichever call first finds it missing.
     */
    private File getSettingCacheDir() {
        File cacheDir = new File(getCacheDir().getPath() + File.separator + "com.nd.social.appsetting");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return cacheDir;
    }

    /**
     * Order matters: the cache lookup must run before generation so generateQrCode can skip work
     * when a bitmap exists, and the write must run last so it sees the needsCacheWrite flag set by
     * generation. Each step emits exactly one state per input, so the chain yields one state or a
     * fetch error.
     */
    private Observable<InvitingState> createInvitingInfoObservable() {
        return Observable.create(createFetchInfoSource())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<InvitingState, Observable<InvitingState>>() {
                    @Override
                    public Observable<InvitingState> call(InvitingState input) {
                        return fetchQrCodeFromCache(input);
                    }
                })
                .flatMap(new Func1<InvitingState, Observable<InvitingState>>() {
                    @Override
                    public Observable<InvitingState> call(InvitingState input) {
                        return generateQrCode(input);
                    }
                })
                .flatMap(new Func1<InvitingState, Observable<InvitingState>>() {
                    @Override
                    public Observable<InvitingState> call(InvitingState input) {
                        return writeQrCodeToCache(input);
                    }
                });

    }

    /**
     * Runs on the io scheduler through the subscribeOn in the chain. Only DaoException is caught
     * and turned into onError; the fetched info is wrapped in a fresh state with no bitmap yet.
     */
    private static Observable.OnSubscribe<InvitingState> createFetchInfoSource() {
        return new Observable.OnSubscribe<InvitingState>() {
            @Override
            public void call(Subscriber<? super InvitingState> subscriber) {
                try {
                    InvitingInfo info = ServiceFactory.INSTANCE.getInvitingService()
                            .fetchInvitingInfo("default", true);

                    subscriber.onNext(new InvitingState(info));

                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        };
    }

    /**
     * Delivered on the main thread through observeOn in initData, so it may update cardView
     * directly.
     */
    private Subscriber<InvitingState> createInvitingInfoSubscriber() {
        return new Subscriber<InvitingState>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(InvitingState input) {
                // Stored even when no bitmap was produced, so share and copy still work with the
                // loaded info.
                state = input;

                if (state.qrCodeBitmap != null) {
                    cardView.setQrCodeImage(state.qrCodeBitmap);
                } else {
                    ToastHelper.show(getString(R.string.setting_sharing_url_loading_failed));
                }
            }

            @Override
            public void onError(Throwable exception) {
                // Shows two toasts in a row: the generic failure text, then the exception's own
                // message.
                ToastHelper.show(getString(R.string.setting_sharing_url_loading_failed));
                ToastHelper.show(exception.getMessage());
            }
        };
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.setting_inviting_friends_activity;
    }

    @Override
    protected void initData() {
        // Loading starts once during initialisation; observing on the main thread is needed
        // because the subscriber touches views.
        subscriptions.add(createInvitingInfoObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createInvitingInfoSubscriber()));
    }


    @Override
    protected void initIntent() {
        // Records an analytics event when the screen's intent is processed.
        EventAspect.statisticsEvent(this, "setting_app001001006", null);
    }

    @Override
    protected void initView() {

        // A non-empty title extra overrides the default title string resource.
        String title = getIntent().getStringExtra("SETTING.INTENT_KEY_TITLE");
        if (!TextUtils.isEmpty(title)) {
            setToolBarTitle(title);
        } else {
            setToolBarTitle(R.string.setting_inviting_friends);
        }
        // cardView must be assigned here before the load subscriber's onNext or any save step
        // runs, since both read it.
        cardView = (InvitingCardView) lookupViewById(R.id.inviting_card);
        lookupViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button logs its own analytics event before running its action.
                EventAspect.statisticsEvent(InvitingFriendsActivity.this, "setting_app001001006001", null);
                requestPermissionAndSave();
            }
        });

        lookupViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventAspect.statisticsEvent(InvitingFriendsActivity.this, "setting_app001001006002", null);
                shareInvitingCard();
            }
        });

        lookupViewById(R.id.copy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventAspect.statisticsEvent(InvitingFriendsActivity.this, "setting_app001001006003 ", null);
                copyInvitingLink();
            }
        });
    }

    /**
     * Forwards every activity result, whatever its request code, as an app event carrying the raw
     * codes and Intent; nothing here handles it locally.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MapScriptable result = new MapScriptable<>();
        result.put("share_request_code", requestCode);
        result.put("share_result_code", resultCode);
        result.put("share_data", data);
        AppFactory.instance().triggerEvent(this, "event_authorize_callback", result);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super stops pending chains from reaching subscribers that would
        // touch cardView or show toasts after the screen is gone.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * Builds the share payload from the loaded info; an image URL at the 640 size is added only
     * when the icon id is non-empty. A RuntimeException from triggering the share event is logged
     * instead of crashing the screen.
     */
    public void shareInvitingCard() {

        if (state == null) {
            Log.i(LOG_TAG, "no inviting info, skip sharing.");
            return;
        }

        MapScriptable data = new MapScriptable();
        data.put("shareTitle", state.info.getTitle());
        data.put("shareContent", state.info.getContent());
        data.put("shareJumpWebURL", state.info.getUrl());
        if (!TextUtils.isEmpty(state.info.getIconId())) {
            String imageUrl = SettingCsUtil.getImageUrl(state.info.getIconId(), SettingCsUtil.ImageSize.SIZE_640);
            data.put("shareImgURL", imageUrl);
        }

        try {
            AppFactory.instance().triggerEvent(this, "event_socialshare_present_menu", data);
        } catch (RuntimeException e) {
            Log.w(LOG_TAG, "onShareBtnClick, trigger event failed: " + e.getMessage(), e);
        }
    }


    /**
     * Returns before prompting when no info is loaded. saveInvitingCard runs only from the
     * permission success callback, so saving never starts without storage access.
     */
    public void requestPermissionAndSave() {
        if (state == null) {
            Log.i(LOG_TAG, "no inviting info, skip saving.");
            return;
        }
        PermissionUtil.request(this, new BasePermissionResultListener() {
            @Override
            public void onSuccess(Activity activity) {
                saveInvitingCard();
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * The drawing cache is prepared on the main thread first, then the flatMap switches to the io
     * scheduler for file work, and the result comes back on the main thread for the toast.
     */
    public void saveInvitingCard() {
        subscriptions.add(prepareCardDrawingCache()
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean input) {
                        return saveCardToGallery();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSaveResultSubscriber()));
    }

    /**
     * onNext reports the true or false outcome of saveCardToGallery; onError covers exceptions
     * that escape the steps themselves.
     */
    public Subscriber<Boolean> createSaveResultSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable exception) {
                Log.e(LOG_TAG, "onSaveInvitingCardDone, onError, " + exception.getMessage(), exception);
                ToastHelper.show(getString(R.string.setting_save_failed));
            }

            @Override
            public void onNext(Boolean success) {
                if (Boolean.TRUE.equals(success)) {
                    ToastHelper.show(getString(R.string.setting_saved_to_gallery));
                } else {
                    ToastHelper.show(getString(R.string.setting_save_failed));
                }
            }
        };
    }

    /**
     * Runs on the io scheduler and always emits the state afterwards, so a failed cache write only
     * logs and never fails the load. PNG compression is lossless, so the quality value of 100 has
     * no effect.
     */
    private Observable<InvitingState> writeQrCodeToCache(final InvitingState state) {
        return Observable.create(new Observable.OnSubscribe<InvitingState>() {
            @Override
            public void call(Subscriber<? super InvitingState> subscriber) {
                if (state.qrCodeBitmap != null && state.needsCacheWrite) {
                    File cacheFile = getQrCodeCacheFile(state);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(cacheFile);
                        state.qrCodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        Log.d(LOG_TAG, "writeQRCodeToCache, image wrote to cache succeed.");
                    } catch (FileNotFoundException e) {
                        Log.e(LOG_TAG, "writeQRCodeToCache, write failed, " + e.getMessage(), e);
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                Log.e(LOG_TAG, "writeQRCodeToCache, close stream failed, " + e.getMessage(), e);
                            }
                        }
                    }
                } else {
                    Log.d(LOG_TAG, "writeQRCodeToCache, image is null or writing to cache is not required, "
                            + state.qrCodeBitmap + ", " + state.needsCacheWrite);
                }
                subscriber.onNext(state);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The view's drawing cache must be built on the main thread, hence the scheduler. It is built
     * only when absent, and later saves reuse whatever cache the view still holds.
     */
    public Observable<Boolean> prepareCardDrawingCache() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (cardView.getDrawingCache() == null) {
                    cardView.setDrawingCacheEnabled(true);
                    cardView.buildDrawingCache();
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the drawing cache on the io scheduler, writes it to a temporary file, copies that into
     * public storage and emits the outcome. A missing bitmap, an empty returned path or an
     * IOException during the copy all emit false rather than an error.
     */
    public Observable<Boolean> saveCardToGallery() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                Bitmap bitmap = cardView.getDrawingCache();
                boolean succeed = false;
                if (bitmap != null) {
                    // A random UUID name keeps repeated saves from overwriting each other's
                    // temporary file.
                    String tempImageName = UUID.randomUUID().toString() + ".png";
                    String tempImagePath = ActivityUtils2
                            .saveBitmap(InvitingFriendsActivity.this, bitmap, tempImageName);
                    if (!TextUtils.isEmpty(tempImagePath)) {
                        File file = new File(tempImagePath);

                        try {
                            ExStoreHelper.copy2Public(InvitingFriendsActivity.this, Uri.fromFile(file));
                            succeed = true;
                        } catch (IOException e) {
                            Logger.e(LOG_TAG, e.getMessage());
                        }

                        // The temporary file is deleted whether the copy succeeded or failed.
                        file.delete();
                    }
                }
                subscriber.onNext(succeed);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Copies only the invitation URL, as plain text with an empty label.
     */
    public void copyInvitingLink() {
        if (state == null) {
            Log.i(LOG_TAG, "no inviting info, skip coping.");
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("", state.info.getUrl());
        clipboardManager.setPrimaryClip(clipData);
        ToastHelper.show(getString(R.string.setting_copy_succeed));
    }

    /**
     * The cache is keyed by URL, so a changed URL misses and leads to regeneration.
     * BitmapFactory.decodeFile returns null for an unreadable file, which leaves the bitmap unset
     * and lets generation run.
     */
    private Observable<InvitingState> fetchQrCodeFromCache(final InvitingState state) {
        return Observable.create(new Observable.OnSubscribe<InvitingState>() {
            @Override
            public void call(Subscriber<? super InvitingState> subscriber) {
                File qrCodeFile = getQrCodeCacheFile(state);

                if (qrCodeFile.exists()) {
                    state.qrCodeBitmap = BitmapFactory.decodeFile(qrCodeFile.getPath());
                    Log.d(LOG_TAG, "fetchQRCodeImageFromCache, cached image found: " + qrCodeFile.getPath());
                } else {
                    Log.d(LOG_TAG, "fetchQRCodeImageFromCache, cached image missed: " + qrCodeFile.getPath());
                }
                subscriber.onNext(state);
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io());
    }

    /**
     * Asks an app-event handler to encode the URL as a 222-pixel QR image, synchronously, on the
     * computation scheduler, observing on the main thread. If no image comes back, the state
     * passes on unchanged with a null bitmap.
     */
    private Observable<InvitingState> generateQrCode(final InvitingState state) {
        return Observable.create(new Observable.OnSubscribe<InvitingState>() {
            @Override
            public void call(Subscriber<? super InvitingState> subscriber) {
                // Cache hit: passes the state through untouched, leaving needsCacheWrite false.
                if (state.qrCodeBitmap != null) {
                    subscriber.onNext(state);
                    subscriber.onCompleted();
                    return;
                }

                MapScriptable data = new MapScriptable();
                data.put("content", state.info.getUrl());
                data.put("size", 222);

                MapScriptable[] result = AppFactory.instance()
                        .triggerEventSync(getApplicationContext(), "qrcode_encode", data);

                // Only the first handler result is used, and only when it carries an "image"
                // entry.
                if (result != null && result.length > 0 && result[0].get("image") != null) {
                    Bitmap bitmap = (Bitmap) result[0].get("image");

                    // x and y record the first black pixel found; scanning column by column makes
                    // x the leftmost column containing black and y the topmost black pixel in that
                    // column.
                    int x = -1;
                    int y = -1;
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int color = getResources().getColor(R.color.setting_qr_code_color);

                    // recolor black pixels and remember the first one to crop the surrounding margin
                    for (int i = 0; i < width; i++) {
                        for (int j = 0; j < height; j++) {
                            // Only pixels exactly equal to opaque black are recoloured with the
                            // theme colour.
                            if (bitmap.getPixel(i, j) == Color.BLACK) {
                                bitmap.setPixel(i, j, color);
                                if (x == -1) {
                                    x = i;
                                    y = j;
                                }
                            }
                        }
                    }

                    // The found corner is taken as an equal margin on every side. For example,
                    // with a 222 by 222 image whose first black pixel is at (10, 10), the crop
                    // starts at (10, 10) and is 202 by 202. With no black pixel, the image is kept
                    // uncropped.
                    if (x != -1) {
                        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, width - 2 * x, height - 2 * y);
                        bitmap.recycle();
                        bitmap = cropped;
                    }

                    state.qrCodeBitmap = bitmap;
                    // Marks the freshly generated image so writeQrCodeToCache stores it.
                    state.needsCacheWrite = true;
                } else {
                    Log.w(LOG_TAG, "qr code component didnt return the bitmap!");
                }
                subscriber.onNext(state);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uri.encode turns characters such as slashes and colons into percent escapes, so the whole
     * URL becomes a single file name; for example "a/b" gives "inviting_friends_qr_a%2Fb".
     */
    protected File getQrCodeCacheFile(InvitingState state) {
        File cacheDir = getSettingCacheDir();
        String fileName = "inviting_friends_qr_" + Uri.encode(state.info.getUrl());
        return new File(cacheDir.getPath() + File.separator + fileName);
    }

}
