/*
 * Makes an image link inside a chat message's text clickable; clicking it opens a full-screen
 * gallery of every image link in the same text. Each span holds its image source, MIME type,
 * owning message id and an ordering index. It reaches its TextView only through a weak reference.
 * On click it collects all sibling spans from the view's Spannable and sorts them by index with
 * compareTo. It then builds thumbnail and large-image URLs for each, and starts the gallery
 * positioned on the clicked image.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import android.app.Activity;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.binder.ChatGalleryImageViewBinder;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatGalleryImage;
import com.nd.module_im.im.widget.chat_listitem.showImg.ShowImgManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 处理消息里面的发图片编码的超链
 */
public class ImageClickSpan extends ClickableSpan implements Comparable<ImageClickSpan> {

    private String src;
    /**
     * Weak so a pending span does not keep a recycled or destroyed view alive; onClick does
     * nothing once it has been collected.
     */
    private WeakReference<TextView> mTextView;
    private String mMime;
    private String mLocalMsgId;
    private int mIndex;

    public ImageClickSpan(TextView textView, String localMsgId, String src, String mime, int index) {
        this.src = src;
        this.mMime = mime;
        mTextView = new WeakReference<TextView>(textView);
        mLocalMsgId = localMsgId;
        mIndex = index;
    }

    @Override
    public void onClick(View widget) {
        // A non-null tag on the clicked view swallows exactly this one click and is cleared, so
        // the next click goes through normally.
        if (widget.getTag() != null) {
            widget.setTag(null);
            return;
        }

        // Kept for the identity check below that locates the clicked span among the sorted
        // siblings.
        ClickableSpan span = this;
        TextView textView = mTextView.get();
        if (textView == null) {
            return;
        }

        Activity activity = StyleUtils.contextWrapperToActivity(textView.getContext());
        // No gallery is launched without a live, non-finishing Activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        int current = 0;

        List<GalleryData> images = new ArrayList<>();
        Spannable s = (Spannable) textView.getText();
        int start = 0;
        int end = s.length();
        ImageClickSpan[] spans = s.getSpans(start, end, ImageClickSpan.class);


        // Orders images by mIndex through compareTo, so the gallery follows the index order rather
        // than the order getSpans returns.
        Arrays.sort(spans);

        for (int i = 0; i < spans.length; i++) {
            ImageClickSpan image = spans[i];
            String thumb = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), image.src,
                    IMConst.DEFAULT_THUMB_SIZE);
            String large;
            if ("gif".equalsIgnoreCase(image.mMime)) {
                //	动画图只能显示原图
                large = IMStringUtils.getFullImageUrlWithoutExt(TransmitConfig.getServiceName(), image.src,
                        IMConst.DEFAULT_BIG_SIZE);
            } else {
                large = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), image.src,
                        IMConst.DEFAULT_BIG_SIZE);
            }

            // Spans whose large URL comes out empty are left out, so current counts only added
            // entries: with indexes 0, 1, 2 where 1 is skipped, clicking index 2 gives position 1.
            if (!TextUtils.isEmpty(large)) {
                // Every entry carries the clicked span's message id.
                images.add(ChatGalleryImage.newChatImage(thumb == null ? null :  Uri.parse(thumb), Uri.parse(large), mLocalMsgId));
                if (image == span ) {
                    current = images.size() - 1;
                }
            }
        }

        // If the clicked span was itself skipped, the gallery opens at position 0.
        Gallery.with(activity)
                .data(images)
                .position(current)
                .loader(Loader.with(activity)
                        .plugin(ShowImgManager.getDefaultLongClickPlugin(null))
                        .gesture(ShowImgManager.getDefaultImgSingleTapOptions())
                        .register(ChatGalleryImage.class, new ChatGalleryImageViewBinder<ChatGalleryImage>()))
                .start();
    }

    @Override
    public int compareTo(ImageClickSpan o) {
        // A null argument sorts after any span; otherwise ascending by index.
        if (o == null) {
            return -1;
        }
        return this.mIndex - o.mIndex;
    }
}
