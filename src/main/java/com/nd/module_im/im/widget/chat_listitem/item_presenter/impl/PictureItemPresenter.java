package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.IMConst;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.util.PictureKeyMessageUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.lang.ref.SoftReference;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class PictureItemPresenter {

    public static final String TAG_GIF = "gif";
    public static final String TAG_SMILEY = "smiley";

    public interface View {

        void displayImage(String uri, com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadedListener);

        void displayImage(String uri);

        RelativeLayout.LayoutParams getImageViewLayoutParams();

        void setImageParam(RelativeLayout.LayoutParams params);

        void setGifIconVisibility(boolean isVisible);

        void setTagUri(String uri);

        void goneShap();

        void displayImageWithUtil(String url, com.nostra13.universalimageloader.core.assist.ImageLoadingListener imageLoadingListener);
    }

    private Context mContext;
    private View mView;
    /**
     * Screen size is captured once at construction. Thumb width is a quarter of the screen width,
     * and the minimum thumb height is 50dp converted to pixels.
     */
    private final int mScreenWidth;
    private final int mScreenHeight;
    private final int mThumbWidth;
    private int mThumbHeight;

    private String mSender;
    private ISDPMessage mMessage;

    public PictureItemPresenter(Context context, View view) {
        mView = view;
        mContext = context.getApplicationContext();

        mScreenWidth = (context).getResources()
                .getDisplayMetrics()
                .widthPixels;
        mScreenHeight = (context).getResources()
                .getDisplayMetrics()
                .heightPixels;
        mThumbWidth = mScreenWidth / 4;
        mThumbHeight = DisplayUtil.dip2px(context, 50f);
    }

    /**
     * Order matters: the smiley check runs before the GIF check, and both return early after
     * tagging. A normal picture is tagged with its display URI.
     */
    public void setData(ISDPMessage isdpMessage) {
        mMessage = isdpMessage;
        try {
            IPictureFile pictureFile = getPictureFile();
            if (showSmiley(isdpMessage)) {
                mView.setTagUri(TAG_SMILEY);
                return;
            }
            boolean isGif = pictureFile.getMimeType() != null && pictureFile.getMimeType().equalsIgnoreCase("gif");
            // A GIF that showGif cannot handle, such as a remote GIF over 1 MiB, falls through to
            // the thumbnail path below.
            if (isGif && showGif(isdpMessage, pictureFile)) {
                mView.setTagUri(TAG_GIF);
                return;
            }

            String uri = getDisplayUri(pictureFile, isGif, IMConst.DEFAULT_THUMB_SIZE);

            // The GIF badge is shown only for a non-local GIF that is displayed as a thumbnail.
            if (uri != null && !uri.startsWith("file://") && isGif) {
                mView.setGifIconVisibility(true);
            }
            // A zero dimension means the size is unknown, so the resize listener sizes the view
            // after loading. Otherwise the view is sized first and then loaded.
            if (pictureFile.getWidth() == 0 || pictureFile.getHeight() == 0) {
                mView.displayImage(uri, new ImageLoaderResizeListener(mView));
            } else {
                mView.setImageParam(getImageParam(mView, pictureFile.getWidth(), pictureFile.getHeight(), false));
                mView.displayImage(uri, mLoadingListenerRescale);
            }

            mView.setTagUri(uri);
        } catch (IMException e) {
            e.printStackTrace();
            Logger.e("chatLog", "invalid picture message:" + isdpMessage.toString() + ",conversationId" + isdpMessage.getConversationId() + ",currentUri:" + IMGlobalVariable.getCurrentUri());
        }
    }


    /**
     * 本地无图片且地址为 smiley:// 时按大表情显示，并隐藏图片下载阴影。
     *
     * @param message SDPMessage
     * @return 是否为SMILEY
     */
    protected boolean showSmiley(ISDPMessage message) {
        IPictureFile pictureFile = getPictureFile();
        String path = pictureFile.getLocalPath();
        int width = pictureFile.getWidth() == 0 ? 80 : pictureFile.getWidth();
        int height = pictureFile.getHeight() == 0 ? 80 : pictureFile.getHeight();
        if (!TextUtils.isEmpty(path)) {
            return false;
        }

        String uri = pictureFile.getUrl();
        if (TextUtils.isEmpty(uri)) {
            Logger.e("chatLog", "show gif message error with empty path and url:" + message.toString());
            return false;
        }
        if (uri.startsWith("smiley://")) {
            mView.goneShap();
            String smiley = EmotionManager.getInstance().decodePic(uri);
            // Missing dimensions default to 80 x 80, so the height is mThumbWidth * 80 / 80,
            // making the sticker a square one thumb width wide.
            mView.setImageParam(getGifParams(mThumbWidth, mThumbWidth * height / width));
            mView.displayImage(smiley);
            return true;
        }
        return false;
    }

    /**
     * Returns true when it has displayed the GIF itself, and false to let setData fall back to a
     * thumbnail.
     */
    private boolean showGif(ISDPMessage message, IPictureFile pictureFile) throws IMException {
        String path = pictureFile.getLocalPath();
        int width = pictureFile.getWidth() == 0 ? 80 : pictureFile.getWidth();
        int height = pictureFile.getHeight() == 0 ? 80 : pictureFile.getHeight();
        // An existing local file is shown directly, and the view is sized from the message's
        // dimensions.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            String uri = "file://" + path;
            mView.displayImage(uri);
            mView.setImageParam(getImageParam(mView, width, height, true));
            return true;
        }

        String uri = pictureFile.getUrl();

        if (TextUtils.isEmpty(uri)) {
            Logger.e("chatLog", "show gif message error with empty path and url:" + message.toString());
            return false;
        }

        if (uri.startsWith("smiley://")) {
            mView.goneShap();
            String smiley = EmotionManager.getInstance().decodePic(uri);
            mView.setImageParam(getGifParams(mThumbWidth, mThumbWidth * height / width));
            mView.displayImage(smiley);
            return true;
        }

        // Remote GIFs of at most 1024 * 1024 bytes are loaded as full images through
        // displayImageWithUtil. Larger ones return false.
        if (pictureFile.getFilesize() <= 1024 * 1024) {
            uri = IMStringUtils.getFullImageUrlWithoutExt(TransmitConfig.getServiceName(), pictureFile.getUrl(), 0);
            mView.displayImageWithUtil(uri, new ImageLoaderGifListener(mView));
            mView.setImageParam(getImageParam(mView, width, height, true));
            return true;
        }
        return false;
    }

    /**
     * Used when the dimensions are known in advance: FIT_START while loading or after a failure,
     * then CENTER_CROP once the bitmap is in.
     */
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener mLoadingListenerRescale
            = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String s, android.view.View view) {
            if (view != null && view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_START);
            }
        }

        @Override
        public void onLoadingFailed(String s, android.view.View view, FailReason failReason) {
            if (view != null && view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_START);
            }
        }

        @Override
        public void onLoadingComplete(String s, android.view.View view, Bitmap bitmap) {
            if (view != null && view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        @Override
        public void onLoadingCancelled(String s, android.view.View view) {

        }

        @Override
        public void onLoadingProgress(long l, long l1) {


        }
    };

    /**
     * 图片内容加载完成后并调整
     */
    private class ImageLoaderResizeListener implements ImageLoadingListener {
        /**
         * The View is held through a SoftReference, so the listener does not keep it strongly
         * reachable. If it is cleared, the resize is skipped.
         */
        private SoftReference<View> mSoftView;

        public ImageLoaderResizeListener(View view) {
            mSoftView = new SoftReference<>(view);
        }

        @Override
        public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
            if (loadedImage != null && view != null && view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
                View solidIcon = mSoftView.get();
                if (solidIcon != null) {
                    // The resize uses the drawable's intrinsic size; without a drawable the view
                    // keeps its current params.
                    Drawable drawable = ((ImageView) view).getDrawable();
                    if (drawable == null) {
                        return;
                    }
                    int height = drawable.getIntrinsicHeight();
                    int width = drawable.getIntrinsicWidth();

                    // Example with a 270px thumb width: a 540 x 360 drawable gives params of 270 x
                    // 180, after the min and max height clamps.
                    solidIcon.setImageParam(getImageParam(solidIcon, width, height, false));
                }

            }
        }

        @Override
        public void onLoadingStarted(String s, android.view.View view) {
            if (view != null && view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_START);
            }
        }

        @Override
        public void onLoadingFailed(String s, android.view.View view, FailReason failReason) {
            if (view != null && view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_START);
            }
        }

        @Override
        public void onLoadingCancelled(String s, android.view.View view) {

        }

        @Override
        public void onLoadingProgress(long l, long l1) {

        }
    }

    /**
     * Re-sizes a remote GIF view from the decoded drawable once loading completes. A null bitmap
     * or drawable leaves the size unchanged.
     */
    private class ImageLoaderGifListener implements com.nostra13.universalimageloader.core.assist.ImageLoadingListener {
        private SoftReference<View> mSoftView;

        public ImageLoaderGifListener(View view) {
            mSoftView = new SoftReference<>(view);
        }

        @Override
        public void onLoadingStarted(String s, android.view.View view) {

        }

        @Override
        public void onLoadingFailed(String s, android.view.View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String s, android.view.View view, Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            if (view instanceof ImageView) {
                View solidIcon = mSoftView.get();
                if (solidIcon != null) {
                    Drawable drawable = ((ImageView) view).getDrawable();
                    if (drawable == null) {
                        return;
                    }
                    int height = drawable.getIntrinsicHeight();
                    int width = drawable.getIntrinsicWidth();

                    mView.setImageParam(getImageParam(solidIcon, width, height, true));
                }
            }
        }

        @Override
        public void onLoadingCancelled(String s, android.view.View view) {

        }

        @Override
        public void onLoadingProgress(long current, long total) {

        }
    }

    /**
     * Prefers a local URI, taken from the local path and then from the path. Only when neither
     * resolves and the URL is non-empty does it build a remote thumbnail URL of thumbSize.
     */
    public String getDisplayUri(IPictureFile picture, boolean isGif, int thumbSize) {
        Uri localOriPath = PictureKeyMessageUtil.getLocalPathUri(picture.getLocalPath());
        if (localOriPath == null) {
            localOriPath = PictureKeyMessageUtil.getLocalPathUri(picture.getPath());
        }
        String uri = null;
        if (localOriPath != null) {
            uri = localOriPath.toString();
        }

        if (localOriPath == null && !TextUtils.isEmpty(picture.getUrl())) {
            uri = MessageUtils.getImageUrlFromPic(picture, thumbSize);
            // For a GIF thumbnail, "&ext=webp" is appended to the remote URL unless it starts with
            // "assets".
            if (isGif && !uri.startsWith("assets")) {
                uri += "&ext=webp";
            }
        }
        return uri;
    }

    /**
     * Resets the view's params to WRAP_CONTENT in both directions, and returns null when the view
     * has none.
     */
    public RelativeLayout.LayoutParams getInitLayoutParam() {
        RelativeLayout.LayoutParams rlp = mView.getImageViewLayoutParams();
        if (rlp != null) {
            rlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return rlp;
    }


    /**
     * Writes the exact size into the params object returned by the view and returns that same
     * object.
     */
    private RelativeLayout.LayoutParams getGifParams(int width, int height) {
        RelativeLayout.LayoutParams rlp = mView.getImageViewLayoutParams();

        rlp.width = width;
        rlp.height = height;

        return rlp;
    }

    /**
     * Scales to mThumbWidth, keeping the aspect ratio. Suppose a 1080 x 1920 screen (thumb width
     * 270) and a 150px minimum height: 400 x 300 gives 270 x 202. A narrow 100 x 2000 picture
     * scales to a height of 5400, which is capped to the screen width, giving 270 x 1080. A zero
     * width or height is first replaced by the thumb width or the minimum height.
     */
    private RelativeLayout.LayoutParams getImageParam(View view, int width, int height, boolean isGif) {
        RelativeLayout.LayoutParams rlp = view.getImageViewLayoutParams();
        if (width == 0) {
            width = mThumbWidth;
        }
        if (height == 0) {
            height = mThumbHeight;
        }
        // Integer division truncates, for example 270 * 300 / 400 = 202. The screen-width cap
        // applies only to images narrower than the thumb width.
        if (width != mThumbWidth) {
            height = mThumbWidth * height / width;
            if (width < mThumbWidth && height > mScreenWidth) {
                height = mScreenWidth;
            }
            width = mThumbWidth;
        }

        // The final height is always clamped between the minimum thumb height and the screen
        // height.
        if (height < mThumbHeight) {
            height = mThumbHeight;
        }
        if (height > mScreenHeight) {
            height = mScreenHeight;
        }

        if (rlp.width != width || rlp.height != height) {
            rlp.width = width;
            rlp.height = height;
        }
        return rlp;
    }

    /**
     * Casts the stored message, so it requires setData to have been called with an
     * IPictureMessage.
     */
    public IPictureFile getPictureFile() {
        return ((IPictureMessage) mMessage).getOriPicture();
    }


    public void destroy(){

    }
}
