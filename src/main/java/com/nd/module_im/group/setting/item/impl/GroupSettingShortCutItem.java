/*
 * Adds a home-screen shortcut for the current group when the row is tapped. onClick zips the
 * group's display name with its avatar bitmap, both loaded on the IO scheduler. Then, on the main
 * thread, it builds a ChatShortCutActivity intent and passes it, the name and the bitmap to
 * ShortcutUtils. The single pending request is held in mSubscription, and both a new tap and
 * destroy cancel it.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMConst;
import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.module_im.im.activity.ChatShortCutActivity;
import com.nd.module_im.im.util.ShortcutUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 加入桌面快捷方式
 */
public class GroupSettingShortCutItem extends GroupSettingSimpleItem {
    /**
     * Pending name-and-avatar load from the latest tap; null until the first click.
     */
    private Subscription mSubscription;

    public GroupSettingShortCutItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_add_to_desktop);
    }

    @Override
    protected String getAction() {
        return "SHORT_CUT";
    }

    @Override
    public void destroy() {
        super.destroy();
        if(null != mSubscription) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancels a load still running from an earlier tap, so only the latest tap's result
        // reaches onNext.
        if(null != mSubscription) {
            mSubscription.unsubscribe();
        }
        // The application context is kept for the toast and the shortcut call, which run after the
        // asynchronous load and may outlive the activity.
        final Context context = v.getContext().getApplicationContext();
        // The numeric group id is turned into the string key used for the name lookup, the avatar
        // lookup and the shortcut intent.
        final String mContactId = mGroupId+"";
        // zip emits one pair only after both the name and the avatar arrive; an error from either
        // source skips onNext and goes to onError. Loading is subscribed on the shared IO
        // scheduler and results are observed on the main thread.
        mSubscription = Observable.zip(ContactCacheManagerProxy.getInstance()
                        .getDisplayNameExceptKey(ContactCacheType.GROUP, mContactId),
                AvatarManger.instance.getAvatarBitmapObservable(EntityGroupType.GROUP, context, mContactId)
                        .map(new Func1<Bitmap, Bitmap>() {
                            @Override
                            public Bitmap call(Bitmap bitmap) {
                                // Bitmaps no wider than DEFAULT_AVATAR_SIZE pass through
                                // untouched. Wider ones are scaled to a DEFAULT_AVATAR_SIZE square
                                // whatever their aspect ratio, so only width decides whether
                                // scaling happens.
                                if(bitmap.getWidth() <= IMConst.DEFAULT_AVATAR_SIZE){
                                    return bitmap;
                                }
                                Bitmap bitmapNew = Bitmap.createScaledBitmap(bitmap, IMConst.DEFAULT_AVATAR_SIZE,
                                        IMConst.DEFAULT_AVATAR_SIZE, true);
                                // The source bitmap is recycled only on the scaling path and only
                                // after the scaled copy exists; a passed-through bitmap is handed
                                // on unrecycled.
                                bitmap.recycle();
                                return bitmapNew;
                            }
                        }),
                new Func2<CharSequence, Bitmap, Pair<CharSequence, Bitmap>>() {
                    @Override
                    public Pair<CharSequence, Bitmap> call(CharSequence name, Bitmap bitmap) {
                        return Pair.create(name, bitmap);
                    }
                }
        ).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<CharSequence, Bitmap>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.display(context, R.string.im_chat_failed);
                    }

                    @Override
                    public void onNext(Pair<CharSequence, Bitmap> nameBitmapPair) {
                        // The shortcut label is the zipped display name converted with toString,
                        // and the icon is the possibly scaled bitmap.
                        Intent shortcutIntent = ChatShortCutActivity.getChatShortCutAction(context,
                                mContactId, 2);
                        ShortcutUtils.addShortcut(context, shortcutIntent,
                                nameBitmapPair.first.toString(), false, nameBitmapPair.second);
                    }
                });
    }
}
