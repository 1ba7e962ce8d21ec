/*
 * Loads an avatar into an ImageView without blocking, and picks the request size from a forced
 * size, the view's current width, or its width after the first layout. It then hands the URL,
 * placeholder and transformation to the avatar image loader. The builder-style setters must run
 * before into(), which reads them. into() stores the pending Subscription, the URL factory id and
 * the uid as view tags. Those tags let a later into() cancel the earlier request, let onStart
 * reload the current user's own avatar, and let onDestroy cancel the pending request.
 */
package com.nd.sdp.android.common.ui.avatar.loader.impl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nd.android.skin.Skin;
import com.nd.android.skin.loader.SkinManager;
import com.nd.ent.lifecycle.manager.LifecycleListener;
import com.nd.sdp.android.common.ui.avatar.R;
import com.nd.sdp.android.common.ui.avatar.helper.FailoverHelper;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.transformation.CircleTransformation;
import com.nd.sdp.android.common.ui.avatar.transformation.SquareTransformation;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UserAvatarUrlFactory;
import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 负责头像图片加载显示的类(头像默认为圆形)
 */
public class NDAvatarDisplay extends NDAvatarLoader<NDAvatarDisplay> implements LifecycleListener {
    private static final String TAG = "NDAvatarDisplay";

    /**
     * The view from the latest into() call; onStart and onDestroy do nothing until into() has set
     * it.
     */
    private ImageView mImageView;
    /**
     * When true, onStart never reloads the avatar, even when it is the current user's own.
     */
    private boolean mDisableAutoRefresh = false;
    /**
     * 是否设置自己的ClickListener
     */
    private boolean isSetClickListener = false;
    /**
     * Read only when isSetClickListener is true; a null listener makes clicks do nothing.
     */
    private OnAvatarClickListener mOnClickListener = null;

    /**
     * 占位符Drawable
     */
    private Drawable mPlaceHolder;

    public NDAvatarDisplay(Context context) {
        super(context);
        // Default placeholder from the skin resources. It is shown while loading, on a load error,
        // and when FailoverHelper rejects the URL.
        mPlaceHolder = Skin.getSkinResources(context)
                .getDrawable(R.drawable.common_ui_avatar_ic_circle_default);
    }

    public NDAvatarDisplay placeHolder(Drawable placeHolder) {
        mPlaceHolder = placeHolder;
        return this;
    }

    /**
     * 设置无圆形头像，默认为圆形
     */
    public NDAvatarDisplay noCircle() {
        // into() installs a CircleTransformation only when mTransformation is still null, so
        // noCircle() must be called before into().
        mTransformation = new SquareTransformation();
        return this;
    }

    public NDAvatarDisplay clickListener(OnAvatarClickListener listener) {
        mOnClickListener = listener;
        isSetClickListener = true;
        return this;
    }

    /**
     * 设置在Fragment或者Activity进入内存的时候，禁止检测自己头像变更
     */
    public NDAvatarDisplay disableAutoRefresh() {
        mDisableAutoRefresh = true;
        return this;
    }

    /**
     *
     * @param imageView 图片加载显示的控件
     */
    public void into(final ImageView imageView) {
        mImageView = imageView;
        // Unsubscribe any request still pending on this view first, so its width callback cannot
        // start a second load into the same view.
        Object objectSubscription = imageView.getTag(R.id.sdp_common_avatar_imageview_request_tag);
        if (objectSubscription != null) {
            Subscription subscription = (Subscription)objectSubscription;
            subscription.unsubscribe();
        }

        if (null == mTransformation) {
            mTransformation = new CircleTransformation();
        }
        //获取请求图片的方式
        imageView.setTag(R.id.sdp_common_avatar_imageview_tag, mUrlFactory.getId());
        // isSelf reads the factory-id tag and onStart reads this uid tag to decide whether to
        // reload.
        imageView.setTag(R.id.sdp_common_avatar_imageview_tag_uid, mUid);

        // The view's click listener is replaced only when clickListener() was called. The handler
        // reads the fields at click time.
        if (isSetClickListener){
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnClickListener){
                        mOnClickListener.onAvatarClick(v, mUid, mUrlFactory);
                    }
                }
            });
        }

        // This URL is used only for the failover check; the URL actually loaded is rebuilt later
        // from the resolved width.
        String url = mUrlFactory.getUrl(mUid, Utils.getSizeFromWidth(mForceSize).getSize());
        if (FailoverHelper.isFail(url)) {
            imageView.setImageDrawable(mPlaceHolder);
            return;
        }
        // The view goes to the io scheduler and then back to the main thread, so its width is read
        // on the main thread.
        Subscription subscription = Observable.just(imageView)
                .observeOn(Schedulers.io())
                .flatMap(new Func1<ImageView, Observable<ImageView>>() {
                    @Override
                    public Observable<ImageView> call(ImageView input) {
                        return Observable.just(input);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ImageView, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(final ImageView imageView) {
                        // A forced size wins over the measured width. For example, mForceSize 80
                        // requests the URL for width 80 whatever the view's size.
                        if (mForceSize > 0) {
                            return Observable.just(mForceSize);
                        }
                        // A width of 0 means the view has not been laid out yet.
                        if(imageView.getWidth() > 0){
                            return Observable.just(imageView.getWidth());
                        } else {
                            // Waits for layout. The pre-draw listener checks the width on each
                            // frame and returns true so drawing goes on. On the first non-zero
                            // width it removes itself and emits that width once.
                            return Observable.create(new Observable.OnSubscribe<Integer>() {
                                @Override
                                public void call(final Subscriber<? super Integer> subscriber) {
                                    final ViewTreeObserver treeObserver = imageView.getViewTreeObserver();
                                    treeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            int width = imageView.getWidth();
                                            if (width != 0) {
                                                // Removing the listener stops it from emitting again
                                                // on every later frame.
                                                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                                                subscriber.onNext(width);
                                                subscriber.onCompleted();
                                            }
                                            return true;
                                        }
                                    });
                                }
                            });
                        }
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer width) {
                        // Loads the URL for the resolved width as mapped by
                        // Utils.getSizeFromWidth. The last argument is the inverse of
                        // mInvalidateCache, so the cache is used unless invalidation was
                        // requested.
                        mAvatarImageLoader.loadImage(mContext,
                                mUrlFactory.getUrl(mUid, Utils.getSizeFromWidth(width).getSize()),
                                mPlaceHolder, imageView, mTransformation, !mInvalidateCache);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error in the chain shows the placeholder, is reported, and is
                        // logged.
                        imageView.setImageDrawable(mPlaceHolder);
                        reportException(throwable);
                        Logger.e(TAG, "into:" + throwable.getMessage());
                    }
                });
        // Kept on the view so the next into() or onDestroy can unsubscribe it.
        mImageView.setTag(R.id.sdp_common_avatar_imageview_request_tag, subscription);
        // If the content-description string is missing from the system skin context, the error is
        // only logged and the load goes on.
        try {
            String contentDesc = SkinManager.getInstance().getSystemSkinContext().getResources().getString(R.string.avatar_content_desc);
            mImageView.setContentDescription(contentDesc);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, "into:" + e.getMessage());
        }
    }

    /**
     * True only when the view was last bound through UserAvatarUrlFactory and uid equals the
     * current user id as a string. A view tagged with AccountAvatarUrlFactory.ID returns false
     * even for the same uid.
     */
    private boolean isSelf(String uid) {
        if (UserAvatarUrlFactory.ID.equals(mImageView.getTag(R.id.sdp_common_avatar_imageview_tag))) {
            String loginId = String.valueOf(UCManager.getInstance().getCurrentUserId());
            if (uid.equals(loginId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        // Re-runs into() on the last view when it shows the current user's own avatar, so a
        // changed avatar appears on start. It is posted to the view's queue rather than run inside
        // the callback.
        if (!mDisableAutoRefresh && mImageView != null) {
            Object object = mImageView.getTag(R.id.sdp_common_avatar_imageview_tag_uid);
            if (object instanceof String) {
                String loginId = (String)object;
                if (isSelf(loginId)) {
                    mImageView.post(new Runnable() {
                        @Override
                        public void run() {
                            into(mImageView);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Cancels the request still pending on the last view; a request that has already finished
        // is left alone.
        if (mImageView != null) {
            Object objectSubscription = mImageView.getTag(R.id.sdp_common_avatar_imageview_request_tag);
            if (objectSubscription != null) {
                ((Subscription)objectSubscription).unsubscribe();
            }
        }
    }

    /**
     * 头像点击事件监听接口
     */
    public interface OnAvatarClickListener {
        /**
         * Receives the clicked view, plus the uid and URL factory that were set when the click
         * happened.
         */
        void onAvatarClick(View v, String uid, UrlFactory mUrlFactory);
    }
}
