/*
 * Turns an image tag into an inline image while HTML is converted into spans. handleTagNode reads
 * the width and height attributes and appends a placeholder character. It then lets the Config's
 * ImageUrlGetter rewrite the URL and choose a default image, fetches a drawable from the
 * ImageGetter it was given and sizes it. Finally it covers the placeholder with an ImageSpan and,
 * when data-href is present, an ImageClickSpan. Of the two ImageGetter implementations, one always
 * returns the default resource, and the other loads the bitmap through Monet and falls back to
 * that resource.
 */
package com.nd.android.sdp.im.boxparser.library.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.ImageUrlGetter;
import com.nd.android.sdp.im.boxparser.library.span.ImageClickSpan;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.velsavan.android.monet.wrapper.Monet;

import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;

import org.htmlcleaner.TagNode;

public class ImageLoaderHandler extends TagNodeHandler {

    private final ImageGetter mImageGetter;
    private View mView;

    public ImageLoaderHandler(View view, ImageGetter imageGetter) {
        mView = view;
        mImageGetter = imageGetter;
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder,
                              int start, int end, SpanStack stack) {
        String urlString = node.getAttributeByName("src");
        String widthStr = node.getAttributeByName("width");
        int width = 0;
        if(!TextUtils.isEmpty(widthStr)){
            try {
                // A trailing unit suffix is dropped, so "120px" or "120" gives 120,
                // which is then converted as dp. If parsing fails, the size stays 0.
                width = Integer.parseInt(widthStr.replaceAll("[a-zA-Z]+$", ""));
                width = (int) Utils.dp2px(mView.getContext(), width);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        String heightStr = node.getAttributeByName("height");
        int height = 0;
        if(!TextUtils.isEmpty(heightStr)){
            try {
                height = Integer.parseInt(heightStr.replaceAll("[a-zA-Z]+$", ""));
                height = (int) Utils.dp2px(mView.getContext(), height);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // U+FFFC, the object replacement character, gives the ImageSpan a one-character range to
        // draw over.
        builder.append("\uFFFC");

        //change image url
        int defaultImg = 0;
        ImageUrlGetter urlGetter = Config.getConfig(mView).getImageUrlGetter();
        if(urlGetter!=null&&!TextUtils.isEmpty(urlString)){
            defaultImg = urlGetter.getDefaultImg(urlString);
            // mView.getWidth() is 0 if the view has not been laid out yet, and that 0 is what the
            // getter receives.
            urlString = urlGetter.getImageUrl(urlString, mView.getWidth());
        }

        defaultImg = defaultImg==0?Config.getConfig(mView).getDefaultImg():defaultImg;
        // Scaling to the view width is chosen only when the view has been measured and is narrower
        // than the requested width; otherwise the image is sized against the screen.
        boolean scaleByWidth = true;
        if (mView.getWidth() != 0) {
            if (mView.getWidth() < width) {
                scaleByWidth = false;
            }
        }
        Drawable drawable = mImageGetter.getDrawable(urlString, defaultImg, width, height);
        if(scaleByWidth) {
            // Missing size falls back to the drawable's intrinsic size. Wider images are capped at
            // screen width minus 50dp, keeping the aspect ratio: at 3x density a 1080px screen
            // gives a 930px cap, so 1200x600 becomes 930x465.
            if (width == 0 || height == 0) {
                width = drawable.getIntrinsicWidth();
                height = drawable.getIntrinsicHeight();
            }
            int margin = (int) Utils.dp2px(mView.getContext(), 50);//左右边距
            int wid = mView.getContext().getResources().getDisplayMetrics().widthPixels - margin;
            if (width > wid) {
                height = height * wid / width;
                width = wid;
            }
            drawable.setBounds(0, 0, width, height);
        } else {
            if(width == 0){
                height = mView.getWidth();
            } else {
                // Height keeps the requested aspect ratio at the view's width: a 600px view and a
                // requested 800x400 give bounds of 600x300.
                height = mView.getWidth() * height / width;
            }
            drawable.setBounds(0, 0, mView.getWidth(), height);
        }
        // Both spans cover from start to the end of the placeholder just appended.
        stack.pushSpan(new ImageSpan(drawable), start, builder.length());

        //添加点击span
        String dataHref = node.getAttributeByName("data-href");
        if(!TextUtils.isEmpty(dataHref)){
            stack.pushSpan(new ImageClickSpan(dataHref), start, builder.length());
        }
    }

    public static class DefaultDrawableGetter implements ImageGetter {

        private final Context mContext;

        public DefaultDrawableGetter(Context context) {
            mContext = context;
        }

        @Override
        public Drawable getDrawable(String source, int defaultResource, int width, int height) {
            // Ignores the source and size and always returns the default resource.
            return ContextCompat.getDrawable(mContext, defaultResource);
        }
    }

    public static class NetDrawableGetter implements ImageGetter {

        private final Context mContext;

        public NetDrawableGetter(Context context) {
            mContext = context;
        }

        @Override
        public Drawable getDrawable(String source, int defaultResource, int width, int height) {

            Bitmap bitmap = null;
            try {
                // Any exception while loading leaves bitmap null, so the default resource is
                // returned instead.
                bitmap = Monet.with(mContext)
                        .load(source)
                        .get(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Drawable drawable;
            if (bitmap != null) {
                drawable = new BitmapDrawable(mContext.getResources(), bitmap);
            } else {
                drawable = ContextCompat.getDrawable(mContext,defaultResource);
            }

            return drawable;
        }
    }

    public interface ImageGetter {
        /**
         * Returns the drawable to show for source. defaultResource is the fallback, and width and
         * height are the requested size in pixels, 0 when not given.
         */
        Drawable getDrawable(String source, int defaultResource, int width, int height);
    }
}
