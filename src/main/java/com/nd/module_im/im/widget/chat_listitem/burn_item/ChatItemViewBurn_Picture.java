/*
 * Picture chat item for burn-after-reading messages, built on the plain picture item. A send or
 * receive strategy adds a tip image, places the fire icon and countdown, and adjusts the picture
 * view after each bind. Tapping the picture opens a one-image full-screen gallery. When that
 * gallery view leaves the window, the presenter finishes the burn through doAfterMessageBurned and
 * then burnMessage. The PictureBurnPresenter drives the icon and countdown through the View
 * callbacks implemented here.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.module_im.im.util.PictureKeyMessageUtil;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Picture;
import com.nd.module_im.im.widget.chat_listitem.burn_item.presenter.PictureBurnPresenter;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.IPictureBurnStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.PictureBurnReceiveStrategy;
import com.nd.module_im.im.widget.chat_listitem.burn_item.strategy.PictureBurnSendStrategy;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.binder.GalleryImageViewBinder_Burn;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.GalleryImage_Burn;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ChatItemViewBurn_Picture extends ChatItemView_Picture implements PictureBurnPresenter.View {

    private IBurnTipViewCreator mCreator;
    /**
     * Kept in a field, unlike the audio item's strategy, because setData uses it again on every
     * bind.
     */
    private final IPictureBurnStrategy mStrategy;
    private PictureBurnPresenter mPresenter;

    public ChatItemViewBurn_Picture(Context context, boolean isSendViewType) {
        super(context, isSendViewType);

        setMultiForwardInvisible(View.VISIBLE);
        mCreator = new BurnTipViewCreator(context);

        mPresenter = new PictureBurnPresenter(this);

        mStrategy = isSendViewType ? new PictureBurnSendStrategy(context) : new PictureBurnReceiveStrategy(context);

        // The tip image is added before the icon and countdown, so it comes first among the
        // children this constructor adds to the content layout.
        mStrategy.addTipImageView(getContentLn());

        ViewGroup.LayoutParams burnIconParams = mStrategy.getIconParams(getContentView().getId());
        mCreator.getBurnIconView().setLayoutParams(burnIconParams);

        ViewGroup.LayoutParams countDownViewParams = mStrategy.getTimeTextViewParams(getContentView().getId());
        mCreator.getBurnCountDownView().setLayoutParams(countDownViewParams);

        getContentLn().addView(mCreator.getBurnIconView());
        getContentLn().addView(mCreator.getBurnCountDownView());
    }

    @Override
    public void setData(ISDPMessage data) {
        mPresenter.setData(data);
        super.setData(data);

        // Runs after super.setData so the strategy acts on the picture view as the base class has
        // just bound it.
        mStrategy.changImageView((ImageView) getImageView());
    }

    @Override
    protected void setPhotoViewExtraDownloader() {
        super.setPhotoViewExtraDownloader();
        // Set after the base setup. setOnClickListener keeps only one listener, so this one is in
        // effect for the picture view.
        getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: countdown text "5" gives 5 and opens the gallery, while "1" or "0"
                // gives a value ≤ 1 and the tap is ignored. Empty text gives Integer.MAX_VALUE, so
                // a countdown that has not started still opens.
                int countDownTime = mCreator.getTime();
                if (countDownTime <= 1) {
                    return;
                }

                Context context = v.getContext();
                Activity activity = StyleUtils.contextWrapperToActivity(context);
                // The gallery needs a live Activity, so a tap from a finishing or non-activity
                // context does nothing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                getOriPicture();

                // The application context is used for the picture-key lookups and URIs, while the
                // Activity is kept for showing the gallery.
                context = context.getApplicationContext();
                PictureKeyMessage pictureKeyMessage = PictureKeyTableOperator.getPictureKeyByMessage(getMessage());
                Uri thumbUri = PictureKeyMessageUtil.getThumbPath(context, pictureKeyMessage);
                Uri bigUri = PictureKeyMessageUtil.getBigPath(context, pictureKeyMessage);

                List<GalleryData> galleryDataList = new ArrayList<>();
                // The gallery gets a single item built from the thumbnail and big-image URIs,
                // tagged with the message's local id and conversation id.
                galleryDataList.add(GalleryImage_Burn.newImage(thumbUri, bigUri, getData().getLocalMsgID(), getData().getConversationId()));

                Gallery gallery = Gallery.with(activity);
                gallery.data(galleryDataList).tapExit().tracker(getImageView());
                GalleryImageViewBinder binder;
                // The sender's own burn picture uses the standard binder; received pictures use
                // the burn binder.
                if (getData().isFromSelf()) {
                    binder = new GalleryImageViewBinder();
                } else {
                    binder = new GalleryImageViewBinder_Burn();
                }
                gallery.loader(Loader.with(getContext()).register(GalleryImage_Burn.class, binder));
                View pagerView = gallery.start();
                // Burning is tied to the full-screen view leaving the window, so closing the
                // gallery burns the message. doAfterMessageBurned runs before burnMessage.
                pagerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override public void onViewAttachedToWindow(View v) {
                    }
                    @Override public void onViewDetachedFromWindow(View v) {
                        mPresenter.doAfterMessageBurned();
                        mPresenter.burnMessage();
                    }
                });
            }
        });
    }

    @Override public void setCountDownViewVisible(boolean visible) {
        mCreator.getBurnCountDownView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override public void setBurnIconVisible(boolean visible) {
        mCreator.getBurnIconView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override public void setCountDown(int time) {
        mCreator.getBurnCountDownView().setText(String.valueOf(time));
    }

    /**
     * Left empty: the picture layout does not change before or after burning here.
     */
    @Override public void showLayoutBeforeBurned() {
    }

    @Override public void showLayoutAfterBurned() {
    }

    /**
     * As in the audio item, the base item is destroyed before the presenter.
     */
    @Override
    public void destroy() {
        super.destroy();
        mPresenter.onDestory();
    }


}
