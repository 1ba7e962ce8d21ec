/*
 * Holds an ExoPlayer video gallery page and closes the full-screen gallery when its chat message
 * is recalled or the page is single-tapped. bindData subscribes to recall events for the bound
 * item's local message id and registers player lifecycle callbacks on the host activity, and
 * recycle undoes both. The enclosing GalleryPager is found by walking up the view parents and
 * cached in mPager for later lookups.
 */
package com.nd.module_im.im.widget.chat_listitem.exvideo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.IChatGalleryData;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.exovideo.BaseExoGalleryVideoHolder;
import com.nd.sdp.android.common.ui.gallery.page.exovideo.bean.ExoGalleryData;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideo;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscription;
import rx.functions.Action1;

public class IMExoGalleryVideoHolder<T> extends BaseExoGalleryVideoHolder<ExoGalleryData> {

    private Subscription mSubscription;
    private GalleryPager mPager;

    public IMExoGalleryVideoHolder(ViewGroup viewGroup, View itemView) {
        super(viewGroup, itemView);
    }

    @Override
    public void bindData(ExoGalleryData data) {
        super.bindData(data);
        initEvent(data, itemView);
        Activity activity = StyleUtils.contextWrapperToActivity(mContext);
        // Registered on each bind and unregistered in recycle, so bind and recycle are expected to
        // alternate.
        exoPlayerViewHolder.registerActivityLifecycleCallbacks(activity);
    }

    @Override
    public void recycle() {
        super.recycle();
        exoPlayerViewHolder.unregisterActivityLifecycleCallbacks(mContext);
        if (RxJavaUtils.isSubscribed(mSubscription)) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public boolean isExist() {
        // Called to fill mPager as a side effect; the answer itself comes from GalleryPager's
        // static isExist.
        getGalleryPager(itemView);
        return GalleryPager.isExist();
    }

    @Override
    protected void onLongClick(View v) {
        super.onLongClick(v);
    }

    @Override
    protected void onSingleClick(View v) {
        super.onSingleClick(v);
        // Hides the centre play button before leaving the gallery.
        mPlayCenterBtn.setVisibility(View.GONE);
        getGalleryPager(itemView).exit();
    }

    private void initEvent(final GalleryVideo data, final View itemView) {
        // Rebinding drops any previous recall listener, so only the current item's id is watched.
        if (RxJavaUtils.isSubscribed(mSubscription)){
            mSubscription.unsubscribe();
        }

        // Video Gallery撤回消息时退出当前图片
        if (data!= null && data instanceof IChatGalleryData){
            // Only IChatGalleryData items carry a local message id; other data get no recall
            // listener.
            final String localMsgId = ((IChatGalleryData)data).getLocalMsgId();
            mSubscription = _IMManager.instance.getMsgRecalled()
                    .compose(RxJavaUtils.applyDefaultSchedulers())
                    .subscribe(new Action1<ISDPMessage>() {
                        @Override
                        public void call(ISDPMessage isdpMessage) {
                            GalleryPager pager = getGalleryPager(itemView);
                            // Exits only when the recalled message is the one shown here and a
                            // pager was found.
                            if (localMsgId.equals(isdpMessage.getLocalMsgID()) && pager != null){
                                pager.exit();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }


    /**
     * Walks up from the view's parent one level at a time until a GalleryPager or the top of the
     * tree is reached; a found pager is cached, while a miss returns null and the next call
     * searches again.
     */
    private GalleryPager getGalleryPager(View view) {
        if (mPager == null) {
            ViewParent p = null;
            while (mPager==null){
                if (p == null) {
                    p = view == null ? null : view.getParent();
                } else {
                    p = p.getParent();
                }
                if (p!=null){
                    if (p instanceof GalleryPager) {
                        mPager = (GalleryPager) p;
                        break;
                    }
                }else {
                    break;
                }
            }
        }

        return mPager;
    }
}
