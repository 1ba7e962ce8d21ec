/*
 * Extends the gallery image page binder so that a full-screen preview closes when the message
 * behind a shown page is recalled. On bind, a page whose data is IChatGalleryData subscribes to
 * the IM recall stream. When a recalled message's local id matches the page's own, the binder
 * walks up the view tree to the enclosing GalleryPager and calls exit. Subscriptions are kept per
 * page view in mSubscriptions and cancelled on rebind and on recycle. The pager that is found is
 * cached in mPager, which all pages of this binder share and recycle clears.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.binder;

import android.view.View;
import android.view.ViewParent;

import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.IChatGalleryData;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImagePageHolder;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class ChatGalleryImageViewBinder<T extends GalleryImage> extends GalleryImageViewBinder<T> {

    private GalleryPager mPager;
    /**
     * The subscription most recently made by initEvent. Rebind and recycle cancel subscriptions
     * through the map, not through this field.
     */
    private Subscription mSubscription;
    /**
     * Keyed by page view because holders are reused, so each view has at most one entry.
     */
    private final Map<View, Subscription> mSubscriptions = new HashMap<View, Subscription>();

    @Override
    public void onBindViewHolder(GalleryImagePageHolder<T> holder, T data) {
        super.onBindViewHolder(holder, data);
        // 处理消息撤回时，原图图片预览退出预览模式
        initEvent(data, holder.itemView);
    }

    @Override
    public void onRecycleViewHolder(GalleryImagePageHolder<T> holder) {
        super.onRecycleViewHolder(holder);
        // Removing the entry cancels this page's recall listener and also stops the map from
        // keeping the recycled view.
        Subscription subscription = mSubscriptions.remove(holder.itemView);
        if (RxJavaUtils.isSubscribed(subscription)) {
            subscription.unsubscribe();
        }
        // Clearing the cache makes the next lookup walk the view tree again.
        mPager = null;
    }

    private void initEvent(T data, final View itemView) {
        // Each bind replaces this page's previous subscription, so each page holds at most one at a time.
        Subscription previous = mSubscriptions.remove(itemView);
        if (RxJavaUtils.isSubscribed(previous)) {
            previous.unsubscribe();
        }
        // Pages holding other gallery data get no recall listener. The instanceof test also
        // excludes null.
        if (data != null && data instanceof IChatGalleryData) {
            final String localMsgId = ((IChatGalleryData) data).getLocalMsgId();
            mSubscription = _IMManager
                    .instance
                    .getMsgRecalled()
                    .compose(RxJavaUtils.<ISDPMessage>applyDefaultSchedulers())
                    .subscribe(new Action1<ISDPMessage>() {
                        @Override
                        public void call(ISDPMessage isdpMessage) {
                            // The pager is looked up when a recall arrives, not at bind time.
                            GalleryPager galleryPager = getGalleryPager(itemView);

                            // Recalls of other messages are ignored, and a page with no
                            // GalleryPager above it does nothing.
                            if (localMsgId.equals(isdpMessage.getLocalMsgID()) &&
                                    galleryPager != null) {
                                galleryPager.exit();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
            mSubscriptions.put(itemView, mSubscription);
        }
    }

    /**
     * Climbs parents from itemView until a GalleryPager is found or the top of the tree is passed.
     * For example, with itemView inside a container inside a GalleryPager, the search stops at the
     * second parent. It returns null when no pager exists, and a found pager stays cached until
     * recycle.
     */
    private GalleryPager getGalleryPager(View itemView) {
        if (mPager == null) {
            ViewParent viewParent = null;
            do {
                if (mPager != null) {
                    break;
                }

                if (viewParent == null) {
                    viewParent = itemView == null ? null : itemView.getParent();
                } else {
                    viewParent = viewParent.getParent();
                }

                if (viewParent == null) {
                    break;
                }

                if (viewParent instanceof GalleryPager) {
                    mPager = (GalleryPager) viewParent;
                }
            } while (true);

        }
        return mPager;
    }

}
