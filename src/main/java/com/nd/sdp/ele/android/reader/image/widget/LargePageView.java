/*
 * Shows one reader page either as a zoomable large image or as a web page, and switches its child
 * views between loading, retry, content and blank states. setImageUri stores the page addresses
 * and picks the format, then loadDoc sends control to loadImage or loadHtml. loadImage asks Glide
 * for a bitmap, with an optional thumbnail, and once it arrives downloads the full file at mUri
 * and hands that file's path to LargeImageView. loadHtml inflates a WebView the first time it is
 * needed. The flags isImageComplete and isHtmlComplete let the format-switch callbacks show
 * content that is already loaded instead of loading it again, and taps are forwarded to the
 * NotificationService registered for mAppId.
 */
package com.nd.sdp.ele.android.reader.image.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.sdp.android.ele.large.image.view.ImageSource;
import com.nd.sdp.android.ele.large.image.view.LargeImageView;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.listener.OnFormatConvertListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.image.R;
import com.nd.sdp.ele.android.reader.image.utils.PageFormatUtil;
import com.nd.sdp.ele.android.reader.utils.InkDisplayUtil;

import java.io.File;

public class LargePageView extends FrameLayout implements OnFormatConvertListener {

    protected String mAppId;
    protected LargeImageView mImageView;
    protected View mLoadingView;
    protected View mRetryView;
    protected String mUri;
    protected String mThumbnailUri;
    protected SimpleTarget<Bitmap> mSimpleTarget;
    /**
     * Set after the first failed image load, so a second failure shows the retry view instead of
     * loading again; only setImageUri clears it.
     */
    protected boolean retry;
    protected int mPosition;
    /**
     * Chooses what loadDoc loads and what showContent reveals.
     */
    private boolean isImage = true;
    private String mHtmlUrl;
    private ViewStub mViewStubWebView;
    /**
     * Null until the first loadHtml inflates the stub; the show and hide methods catch the
     * NullPointerException this causes.
     */
    private WebView mWebView;
    private boolean isImageComplete = false;
    private boolean isHtmlComplete = false;
    private boolean isGrayFilterOpen = false;

    public LargePageView(Context context) {
        super(context);
        createView(context);
    }

    private void createView(Context context) {
        // Clears the completion flags and any children so the layout is inflated into an empty
        // frame.
        isImageComplete = isHtmlComplete = false;
        removeAllViews();
        View root = LayoutInflater.from(context).inflate(R.layout.hy_rd_image_page_view, this, true);
        View iv_loading = root.findViewById(R.id.iv_loading);
        if (iv_loading != null) {
            // The loading indicator is hidden on ink displays.
            iv_loading.setVisibility(InkDisplayUtil.isInk() ? View.GONE : View.VISIBLE);
        }
        mViewStubWebView = (ViewStub) root.findViewById(R.id.viewstub_webview);
        mImageView = (LargeImageView) root.findViewById(R.id.pv_image);
        // Reapplies the stored gray setting to the image view just found.
        setGrayFilterOpen(isGrayFilterOpen);
        mImageView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int
                    oldRight, int oldBottom) {
                // The image is fitted only once the view has a real width; a zero-width layout
                // pass gives nothing to fit to.
                if (right - left != 0) {
                    mImageView.fitScale();
                }
            }
        });
        mLoadingView = root.findViewById(R.id.ll_loading);
        mRetryView = root.findViewById(R.id.tv_reload);
        mSimpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap res, GlideAnimation<? super Bitmap> ga) {
                // The decoded bitmap itself is not shown; the same URI is fetched again as a file,
                // and the file's path is handed to LargeImageView, which reads it from disk.
                Glide.with(getContext()).load(mUri).downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                        isImageComplete = true;
                        showContent();
                        mImageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                    }
                });

            }

            @Override
            public void onLoadStarted(Drawable d) {
                super.onLoadStarted(d);
                showLoading();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // The first failure reloads once: retry false, so it becomes true and loadImage
                // runs again; a second failure finds retry true and shows the retry view.
                if (retry) {
                    showError();
                } else {
                    retry = true;
                    loadImage();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
                // A cleared request leaves every state view hidden.
                hideView();
            }
        };
        // 设置默认最大缩放比例
        mImageView.setMaxScale(5);
        // 设置重试按钮点击监听器
        mRetryView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // This reload does not reset retry, so one more failure shows the retry view again
                // at once.
                loadDoc();
            }
        });
        // 设置单击监听器
        mImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Image taps are forwarded only when the display is not ink; taps on the root and
                // on the WebView are forwarded on any display.
                if (NotificationService.get(mAppId) != null && !InkDisplayUtil.isInk()) {
                    NotificationService.get(mAppId).onGestureSingleTapUp(null);
                }
            }
        });
        root.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NotificationService.get(mAppId) != null) {
                    NotificationService.get(mAppId).onGestureSingleTapUp(null);
                }
            }
        });
    }

    public void setGrayFilterOpen(boolean grayFilterOpen) {
        isGrayFilterOpen = grayFilterOpen;
        if (mImageView != null) {
            if (isGrayFilterOpen) {
                ColorMatrix imageMatrix = new ColorMatrix();
                // value = 0 去彩色(黑白)；1默认值；2饱和
                imageMatrix.setSaturation(0);
                ColorMatrixColorFilter imageFilter = new
                        ColorMatrixColorFilter(imageMatrix);
                mImageView.setColorFilter(imageFilter);
            } else {
                mImageView.setColorFilter(null);
            }
        }
    }

    /**
     * uri must not be null, because startsWith is called on it; thumbNailUri may be null. Both get
     * a file scheme when they have no known scheme.
     */
    public void setImageUri(Document.Type m, int position, String uri, String thumbNailUri, String htmlUrl) {
        mPosition = position;
        if (m == Document.Type.HTML) {
            isImage = PageFormatUtil.get(mPosition, false);
        } else {
            isImage = PageFormatUtil.get(mPosition);
        }
        if (!uri.startsWith("https://") && !uri.startsWith("http://") && !uri.startsWith("file://")) {
            uri = "file://" + uri;
        }
        if (thumbNailUri != null && !thumbNailUri.startsWith("https://") && !thumbNailUri.startsWith("http://") && !thumbNailUri.startsWith("file://")) {
            thumbNailUri = "file://" + thumbNailUri;
        }
        mThumbnailUri = thumbNailUri;
        mUri = uri;
        // With no HTML address the page is forced to image format; an earlier mHtmlUrl is kept in
        // that case.
        if (!TextUtils.isEmpty(htmlUrl)) {
            mHtmlUrl = htmlUrl;
        } else {
            isImage = true;
        }

        // Each new page starts with its one automatic reload still unused.
        retry = false;
        loadDoc();
    }

    private void loadImage() {
        BitmapTypeRequest<String> img = null;
        // The thumbnail request is built only when a thumbnail address exists, and is passed as
        // the thumbnail of the main request.
        if (!TextUtils.isEmpty(mThumbnailUri)) {
            img = Glide.with(getContext()).load(mThumbnailUri).asBitmap();
        }
        if (img != null) {
            Glide.with(getContext())
                    .load(mUri)
                    .asBitmap()
                    .thumbnail(img)
                    .into(mSimpleTarget);
        } else {
            Glide.with(getContext())
                    .load(mUri)
                    .asBitmap()
                    .into(mSimpleTarget);
        }
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A parent that listens for view taps receives them from the image view while this view is
        // attached.
        if (getParent() instanceof LargeImageView.OnViewTapListener) {
            mImageView.setOnViewTapListener((LargeImageView.OnViewTapListener) getParent());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mImageView.setOnViewTapListener(null);
        // Cancels any pending Glide load, so its callbacks do not change this detached view.
        Glide.clear(mSimpleTarget);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the current format after a configuration change.
        loadDoc();
    }

    @Override
    public void onImageFormatSelected() {
        isImage = true;
        // Content that has already loaded is shown directly; otherwise the image is loaded.
        if (isImageComplete) {
            showContent();
        } else {
            loadDoc();
        }
    }

    @Override
    public void onHtmlFormatSelected() {
        isImage = false;
        if (isHtmlComplete) {
            showContent();
        } else {
            loadDoc();
        }
    }

    private void loadHtml() {
        if (TextUtils.isEmpty(mHtmlUrl)) {
            return;
        }
        // A ViewStub can be inflated only once, so the WebView is kept and reused.
        if (null == mWebView) {
            View inflate = mViewStubWebView.inflate();
            mWebView = (WebView) inflate.findViewById(R.id.webView);
            mWebView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (NotificationService.get(mAppId) != null) {
                        NotificationService.get(mAppId).onGestureSingleTapUp(null);
                    }
                }
            });
        }

        // Defaults
        WebViewDelegate.target(mWebView)
                .defaultSettings()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Links are opened inside this same WebView.
                        mWebView.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Marks HTML as loaded so a later switch back to HTML shows it without
                        // reloading.
                        isHtmlComplete = true;
                        showContent();
                    }
                }).go(mHtmlUrl);
    }

    /**
     * Shows the loading state first, then loads whichever format isImage selects.
     */
    private void loadDoc() {
        showLoading();
        if (isImage) {
            loadImage();
        } else {
            loadHtml();
        }
    }

    private void showLoading() {
        try {
            mImageView.setVisibility(View.GONE);
            mRetryView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            // Before HTML has been loaded mWebView is null, and the exception is caught after the
            // earlier lines have already set the other views.
            mWebView.setVisibility(View.GONE);
        } catch (NullPointerException e) {
        }
    }

    private void showError() {
        try {
            mImageView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mRetryView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } catch (NullPointerException e) {
        }
    }

    private void showContent() {
        try {
            mLoadingView.setVisibility(View.GONE);
            mRetryView.setVisibility(View.GONE);
            if (isImage) {
                mImageView.setVisibility(View.VISIBLE);
                // In image format with no WebView yet, the image is already visible before the
                // caught exception.
                mWebView.setVisibility(View.GONE);
            } else {
                mImageView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
        }
    }

    private void hideView() {
        try {
            mLoadingView.setVisibility(View.GONE);
            mRetryView.setVisibility(View.GONE);
            mImageView.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
        } catch (NullPointerException e) {
        }
    }
}
