/*
 * Overlays a blurred thumbnail on a burn-after-reading image inside a full-screen GalleryPager and
 * drives that image's countdown. setData looks up the conversation and, for peer-to-peer
 * conversations, subscribes to the message burner's remaining-time stream. It then loads the
 * blurred thumbnail. Once the load finishes, onLoadComplete shows the countdown, starts the burner
 * timing and installs a press-and-hold handler that hides the overlay while held. The enclosing
 * GalleryPager is found by walking up the parent chain and cached in mPager; it is exited when the
 * countdown reaches zero or on a short tap, and recycle drops the time subscription and frees the
 * overlay bitmap.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.nd.android.gaussianblur.RxBlur;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.AnimateUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.DecorUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.core.transformation.Transformation;
import com.velsavan.android.monet.wrapper.Monet;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 阅后即焚图片扩展布局
 * <p>
 */

public class BurnImgExternalView extends RelativeLayout {

    /**
     * Blurred overlay image; set invisible while the user holds it and visible again on a long
     * release.
     */
    private ImageView mIvOverride;
    private TextView mTvCountDown;
    private GalleryPager mPager;
    private String mLocalMsgId;
    /**
     * Kept so a repeated setData or recycle can unsubscribe the previous countdown stream.
     */
    private Subscription mTimeSubscription;
    /**
     * Stored by setData so onLoadComplete starts timing on the same conversation.
     */
    private IConversation mConversation;

    public BurnImgExternalView(Context context) {
        this(context, null);
    }

    public BurnImgExternalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BurnImgExternalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_chat_view_burn_picture_override, this);
        mIvOverride = (ImageView) findViewById(R.id.burn_picture_override_image);
        mTvCountDown = (TextView) findViewById(R.id.burn_picture_override_time_text);
        DecorUtils.marginForStatusBar(mTvCountDown);
        DecorUtils.marginForStatusBar(findViewById(R.id.tv_hold_to_review));
        mTvCountDown.setVisibility(View.GONE);
        // The whole overlay starts hidden and is only made visible by loadThumbBitmap when it gets
        // a non-null uri.
        setVisibility(GONE);
    }

    public void setData(String localMsgId, final String conversationId,Uri uri) {
        mLocalMsgId = localMsgId;
        IConversation conversation = _IMManager.instance.getConversation(conversationId);
        mConversation = conversation;
        if (conversation instanceof IConversation_P2P) {

            // Ends any earlier countdown so rebinding does not leave two streams writing into the
            // same text view.
            if (mTimeSubscription != null) {
                mTimeSubscription.unsubscribe();
            }

            Observable<Integer> timeObservable = ((IConversation_P2P) conversation).getMessageBurner()
                    .getRemainTimeObservable(mLocalMsgId);

            // When the burner returns no observable for this message, no countdown text is shown,
            // although timing is still started after the load.
            if (timeObservable != null) {
                mTimeSubscription = timeObservable.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer remainTime) {
                                if (remainTime == null) {
                                    return ;
                                }
                                mTvCountDown.setText(String.valueOf(remainTime));
                                final GalleryPager pager = getGalleryPager();
                                // A value of zero or below exits the gallery, e.g. 0 sets the text
                                // "0" and then exits; with no pager found yet only the text is
                                // updated.
                                if (remainTime <= 0 && pager != null) {
                                    pager.exit();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable ex) {
                                ex.printStackTrace();
                            }
                        });
            }
        }
        // The thumbnail load runs for every conversation type; only the countdown is limited to
        // peer-to-peer conversations.
        loadThumbBitmap(uri);
    }

    /**
     * 获取缩略图 (高斯模糊）
     */
    private void loadThumbBitmap(Uri uri) {
        if (uri == null) {
            return;
        }
        setVisibility(VISIBLE);
        Monet.with(getContext())
                .load(uri.toString())
                .transformation(new Transformation() {
                    @Override
                    public Bitmap transform(Bitmap bitmap, Bitmap bitmap1, int i, int i1) {
                        // Blurs the second bitmap argument through RxBlur and blocks until the
                        // first result is emitted; if RxBlur gives no observable, the default
                        // picture drawable is decoded instead.
                        Observable<Bitmap> ob = RxBlur.create(bitmap1, 20);
                        if (ob == null) {
                            return BitmapFactory.decodeResource(getResources(),
                                    R.drawable.general_picture_normal);
                        }
                        return ob.toBlocking().first();
                    }
                })
                .listener(new LoadListener() {
                    @Override
                    public void onProgress(long cur, long total) {

                    }

                    @Override
                    public void onFinish(LoadResult loadResult) {
                        // Countdown and timing start only on a finished load; onException does
                        // nothing, so after a failed load the overlay stays without a countdown.
                        onLoadComplete();
                    }

                    @Override
                    public void onException(LoadException e) {

                    }
                })
                .into(mIvOverride);
    }
    private void onLoadComplete() {
        //开始倒计时
        mTvCountDown.setVisibility(View.VISIBLE);
        AnimateUtils.fadeInView(mTvCountDown);

        IConversation conversation = mConversation;
        if (mConversation instanceof IConversation_P2P) {
			((IConversation_P2P) conversation).getMessageBurner().startTiming(mLocalMsgId);
        }

        // Looked up once when the listener is installed and reused by both the down and up
        // branches.
        final GalleryPager galleryPager = getGalleryPager();
        mIvOverride.setOnTouchListener(new OnTouchListener() {
            long time = 0L;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch(motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        time = System.currentTimeMillis();
                        // 此部分为parent的控制
                        mIvOverride.setVisibility(View.INVISIBLE);
                        // Stops the ViewPager from taking the hold as a swipe to another page;
                        // released again on ACTION_UP.
                        galleryPager.getViewPager().requestDisallowInterceptTouchEvent(true);

                        break;
                    case MotionEvent.ACTION_UP:
                        galleryPager.getViewPager().requestDisallowInterceptTouchEvent(false);
                        // A press shorter than 500 ms counts as a tap and exits, e.g. down at 1000
                        // and up at 1300 gives 300 and exits, while up at 1600 gives 600 and
                        // restores the overlay.
                        if (System.currentTimeMillis() - time < 500L) {
                            final GalleryPager pager = getGalleryPager();
                            if (pager != null) {
                                pager.exit();
                            }
                        } else {
                            if (mIvOverride != null) {
                                mIvOverride.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                // Consuming every event keeps this listener receiving the ACTION_UP of the same
                // gesture.
                return true;
            }
        });
    }

    /**
     * Hides the whole overlay, countdown included.
     */
    public void onImageLoadFailed() {
        setVisibility(View.GONE);
    }

    /**
     * Walks up from the direct parent until a GalleryPager is found and caches it; if the top is
     * reached first it returns null and the walk is repeated on the next call.
     */
    private GalleryPager getGalleryPager() {
        if (mPager == null) {
            ViewParent parent = null;
            while(mPager == null) {
                if (parent == null) {
                    parent = getParent();
                } else {
                    parent = parent.getParent();
                }
                if (parent == null) {
                    return mPager;
                }
                if (parent instanceof GalleryPager) {
                    mPager = (GalleryPager) parent;
                }
            }
        }
        return mPager;
    }

    //因为是ImageView, 所以回收bitmap
    public void recycle() {
        if (mTimeSubscription != null) {
            mTimeSubscription.unsubscribe();
        }
        // The drawable is cast to BitmapDrawable; any exception from the cast or the recycle is
        // printed and swallowed.
        try {
            Drawable drawable = mIvOverride.getDrawable();
            if (drawable != null) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
