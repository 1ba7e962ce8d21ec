/*
 * Rich-editor element for one picture, used in two modes. For a local file, setImageView records
 * the path, size and extension, shows the picture dimmed, sizes the view to the decoded bitmap and
 * then uploads the file. On completion, the returned id is turned into a download URL through
 * CSClient, using the service name configured for the source id, and the view returns to full
 * opacity. For a remote picture, setUrlImageView stores the URL and loads it, optionally as a webp
 * thumbnail that falls back once to the full URL. A progress bar tracks the upload percentage, a
 * failed upload shows a reupload overlay, and the close button stops the upload before notifying
 * the OnCloseItemListener.
 */
package com.nd.richeditor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nd.richeditor.R;
import com.nd.richeditor.sdk.config.RichEditorConfig;
import com.nd.richeditor.sdk.cs.CsObjectConfig;
import com.nd.richeditor.sdk.upload.UploadPhotoHelper;
import com.nd.richeditor.utils.DimenUtils;
import com.nd.richeditor.utils.ExceptionUtils;
import com.nd.richeditor.utils.LocalFileUtil;
import com.nd.richeditor.utils.ToastUtils;
import com.nd.richeditor.utils.image.ImageUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.obj.CSClient;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadResult;

import java.io.File;
import java.util.Map;

public class DataImageView extends RelativeLayout implements MultiDataElement {

    private static final String TAG = "DataImageView";
    /**
     * Query parameter that marks a URL as one that can be rewritten to a thumbnail; the rewritten
     * URL always puts it first.
     */
    public static final String DENTRY_ID = "dentryId";
    private ImageView mImageView;
    private ImageView mCloseBtn;
    /**
     * Set by setBitmap from whichever load finishes with a usable bitmap; its width and height are
     * cached beside it.
     */
    private Bitmap mBitmap;
    private int mBitmapWidth;
    private int mBitmapHeight;
    private long mImageSize;
    private String mAbsolutePath;
    /**
     * Starts empty. It is filled by setUrl, setUrlImageView or a completed upload, and serves as
     * the fallback address when a thumbnail load fails.
     */
    private String mUrl = "";
    /**
     * Empty until set, in which case getMime reports jpg.
     */
    private String mMime = "";

    private OnCloseItemListener mOnCloseItemListener;
    private LinearLayout mLlImageReupload;
    private ProgressBar mProgressbar;
    private ImageView mReuploadBtn;
    /**
     * Created on the first upload from mAbsolutePath and reused for retries, so the path must be
     * set before uploadImage first runs.
     */
    private UploadPhotoHelper mUploadPhotoHelper;
    private boolean mIsUploading = false;
    private String mSourceId;

    public interface OnCloseItemListener {

        boolean OnItemClick(DataImageView view);
    }

    public DataImageView(Context context, String sourceId) {
        this(context, null, 0);
        mSourceId = sourceId;
    }

    private DataImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Read when setUrlImageView builds the address, so it must be set before that call to take
     * effect.
     */
    private boolean thumbnailEnable;

    private void init(Context context) {
        inflate(context, R.layout.richeditor_rich_text_edit_imageview, this);
        mImageView = (ImageView) findViewById(R.id.edit_imageView);

        mCloseBtn = (ImageView) findViewById(R.id.edit_image_close);
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                stopUpload();
                if (mOnCloseItemListener != null) {
                    mOnCloseItemListener.OnItemClick(DataImageView.this);
                }
            }
        });

        mLlImageReupload = (LinearLayout) findViewById(R.id.ll_image_reupload);
        mReuploadBtn = (ImageView) findViewById(R.id.image_reupload);
        // Shared by the reupload icon and its text, so both hide the overlay and restart the
        // upload.
        OnClickListener uploadListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLlImageReuploadVisibility(false);
                uploadImage();
            }
        };
        mReuploadBtn.setOnClickListener(uploadListener);
        findViewById(R.id.tv_reupload).setOnClickListener(uploadListener);

        mProgressbar = (ProgressBar) findViewById(R.id.image_progress);
        mProgressbar.setProgress(0);
    }

    /**
     * Takes height first, then width. The window width less 20dp caps the width: a 2040-wide,
     * 1000-tall image on a 1080px window with a 60px margin gets 1020x500. A picture shorter than
     * the view's minimum height is scaled up to that height instead. Otherwise the natural size is
     * used. Only these last two cases are centred. The reupload overlay spans the parent width at
     * the same height. Zero or negative sizes change nothing.
     */
    public void setImageViewLp(int height, int width) {
        if (height > 0 && width > 0) {
            int imageViewMaxWidth = DimenUtils.getWindowWidth(getContext()) - DimenUtils.dip2px(getContext(), 20);
            if (width > imageViewMaxWidth) {
                int imageHeight = height * imageViewMaxWidth / width;
                LayoutParams para = new LayoutParams(imageViewMaxWidth, imageHeight);
                mImageView.setLayoutParams(para);
                para = new LayoutParams(LayoutParams.MATCH_PARENT, imageHeight);
                mLlImageReupload.setLayoutParams(para);
            } else if (height < mImageView.getMinimumHeight()) {

                int imageViewMinHeight = mImageView.getMinimumHeight();
                // Width is scaled by the same factor as the height, e.g. 100x50 with a 200 minimum
                // becomes 400x200, keeping the aspect ratio up to integer truncation.
                int imageViewWidth = width * imageViewMinHeight / height;
                LayoutParams para = new LayoutParams(imageViewWidth, imageViewMinHeight);
                para.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mImageView.setLayoutParams(para);
                para = new LayoutParams(LayoutParams.MATCH_PARENT, imageViewMinHeight);
                mLlImageReupload.setLayoutParams(para);
            } else {
                LayoutParams para = new LayoutParams(width, height);
                para.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mImageView.setLayoutParams(para);
                para = new LayoutParams(LayoutParams.MATCH_PARENT, height);
                mLlImageReupload.setLayoutParams(para);
            }
        }
    }

    public void setThumbnailEnable(boolean thumbnailEnable) {
        this.thumbnailEnable = thumbnailEnable;
    }

    public String getAbsolutePath() {
        return mAbsolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.mAbsolutePath = absolutePath;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public long getImageSize() {
        return mImageSize;
    }

    public String getMime() {
        return TextUtils.isEmpty(mMime) ? "jpg" : mMime;
    }

    public void setMime(String mime) {
        this.mMime = mime;
    }

    public void setImageSize(long imageSize) {
        this.mImageSize = imageSize;
    }

    /**
     * bitmap must be non-null, since its width and height are read at once.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getBitmapWidth() {
        return mBitmapWidth;
    }

    public int getBitmapHeight() {
        return mBitmapHeight;
    }

    /**
     * Entry point for a local file. Size and extension are read from the file at path before the
     * image is shown, and the upload is started by the load callbacks rather than by this method.
     */
    public void setImageView(String path) {
        setAbsolutePath(path);
        setImageSize(new File(path).length());
        setMime(LocalFileUtil.getFileExtensionName(path));

        ImageUtils.showImage(mImageView, "file://" + path, new ImageUtils.LoadImageListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(LoadResult result) {
                if (result != null && result.getBitmap() != null && !result.getBitmap().isRecycled()) {
                    Bitmap bitmap = result.getBitmap();
                    setBitmap(bitmap);
                    // Dimmed to 35% opacity until onTransmitCompleted restores full opacity; a
                    // failed upload leaves it dimmed.
                    mImageView.setAlpha(0.35f);
                    // Arguments go height then width, matching setImageViewLp's order.
                    setImageViewLp(bitmap.getHeight(), bitmap.getWidth());
                }
                // The upload starts from onFinish even when the result has no usable bitmap; a
                // load exception starts it as well.
                uploadImage();
            }

            @Override
            public void onException(LoadException e) {
                Log.w(TAG, "onException:", e);
                uploadImage();
            }

            @Override
            public void onProgress(long total, long process) {

            }
        });
    }

    public void setUrlImageView(String url, String mime) {
        setUrl(url);
        setMime(mime);
        // The thumbnail flag is read now; when it is off, or the URL has no dentryId, the URL is
        // loaded unchanged.
        loadImage(thumbnailEnable ? getThumbnailUrl(url) : url);
    }

    private void loadImage(String url) {
        ImageUtils.showImage(mImageView, url, new ImageUtils.LoadImageListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(LoadResult result) {
                // Only a present, unrecycled bitmap is kept. Unlike the local-file path, opacity
                // and layout size are left as they are.
                if (result != null && result.getBitmap() != null && !result.getBitmap().isRecycled()) {
                    setBitmap(result.getBitmap());
                }
            }

            @Override
            public void onException(LoadException e) {
                Log.w(TAG, "onException:", e);
                // Retries once with the full URL. hasThumbnail is cleared first, so if the
                // full-size load also fails, it ends here; if hasThumbnail was already false,
                // nothing is retried.
                if (thumbnailEnable && hasThumbnail) {
                    hasThumbnail = false;
                    loadImage(mUrl);
                }
            }

            @Override
            public void onProgress(long total, long process) {

            }
        });
    }

    private boolean hasThumbnail;
    public static final int THUMBNAIL_SIZE = CsManager.CS_FILE_SIZE.SIZE_960.getSize();

    /**
     * Sets hasThumbnail as a side effect. Only http or https URLs whose query has a non-empty
     * dentryId are rewritten. The query is dropped through deleteParamData and rebuilt with
     * dentryId first, then the other parameters in the map's iteration order, with ext and size
     * overwritten to webp and THUMBNAIL_SIZE. For example, a URL with dentryId=abc becomes
     * base?dentryId=abc&ext=webp&size=..., with the rest in map order.
     */
    private String getThumbnailUrl(String originUrl) {
        hasThumbnail = false;
        if (!TextUtils.isEmpty(originUrl) && (originUrl.startsWith("http://") || originUrl.startsWith("https://"))) {
            Map<String, String> paramMap = ProtocolUtils.parseParam(originUrl);
            if (paramMap == null || TextUtils.isEmpty(paramMap.get(DENTRY_ID))) {
                return originUrl;
            }
            hasThumbnail = true;
            paramMap.put("ext", "webp");
            paramMap.put("size", String.valueOf(THUMBNAIL_SIZE));
            StringBuilder newUrl = new StringBuilder(ProtocolUtils.deleteParamData(originUrl));
            // Taken out of the map so the loop below does not append it a second time.
            String value = paramMap.remove(DENTRY_ID);
            newUrl.append("?");
            newUrl.append(DENTRY_ID);
            newUrl.append("=");
            newUrl.append(value);
            for (String key : paramMap.keySet()) {
                value = paramMap.get(key);
                newUrl.append("&");
                newUrl.append(key);
                newUrl.append("=");
                newUrl.append(value);
            }
            return newUrl.toString();
        }
        return originUrl;
    }

    private void setLlImageReuploadVisibility(boolean b) {
        if (b) {
            mLlImageReupload.setVisibility(View.VISIBLE);
        } else {
            mLlImageReupload.setVisibility(View.GONE);
        }

    }

    public void setOnCloseItemListener(OnCloseItemListener listener) {
        mOnCloseItemListener = listener;
    }

    private void uploadImage() {
        // Created once; later calls, including reupload, reuse it with the path captured here.
        if (mUploadPhotoHelper == null) {
            mUploadPhotoHelper = new UploadPhotoHelper(getContext(), mSourceId, mAbsolutePath, false);
        }
        // Reset before the new listener is set, so a retry does not show the previous percentage.
        mProgressbar.setProgress(0);
        mUploadPhotoHelper.setTransmitListener(new UploadPhotoHelper.TransmitListener() {
            @Override
            public void onTransmitStart() {

            }

            @Override
            public void onTransmitProgress(long process, long total) {
                if (mProgressbar.getVisibility() == View.GONE) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                // Percentage sent, truncated: 300 of 1200 gives 25. With a total of 0, the double
                // division gives Infinity or NaN, which the int cast turns into Integer.MAX_VALUE
                // or 0.
                double percent = (double) process / total * 100;
                int progress = (int) percent;
                mProgressbar.setProgress(progress);
            }

            @Override
            public void onException(Exception e) {
                mIsUploading = false;
                setLlImageReuploadVisibility(true);
                mProgressbar.setVisibility(GONE);
                // Releases the helper's work and listener; the helper object is kept so the
                // reupload controls can start it again.
                stopUpload();
                final String errMsg = ExceptionUtils.getExceptionMessage(e, R.string.richeditor_upload_failed);
                ToastUtils.display(getContext(), errMsg);
            }

            @Override
            public void onTransmitCompleted(String url) {
                mIsUploading = false;
                mProgressbar.setVisibility(GONE);
                mImageView.setAlpha(1.0f);
                // The completed value is passed on as a dentry id. With no config for the source
                // id, the method returns at once, leaving mUrl unchanged and the helper's listener
                // attached.
                CsObjectConfig config = RichEditorConfig.INSTANCE().getCsObjectConfig(mSourceId);
                if (config == null) {
                    return;
                }
                // A failed conversion shows the reupload overlay and a toast, but mIsUploading is
                // already false and mUrl keeps its previous value.
                try {
                    mUrl = CSClient.getDownloadUrlByDentryId(config.getServiceName(),
                            url, 0, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    setLlImageReuploadVisibility(true);
                    ToastUtils.display(getContext(), ExceptionUtils.getExceptionMessage(e, R.string.richeditor_upload_failed));
                }
                mUploadPhotoHelper.close();
                mUploadPhotoHelper.setTransmitListener(null);
            }
        });
        // The flag is raised and the bar shown around start(), and only the callbacks lower the
        // flag.
        mIsUploading = true;
        mUploadPhotoHelper.start();
        mProgressbar.setVisibility(View.VISIBLE);
        mProgressbar.setProgress(0);
    }

    @Override
    public void stopUpload() {
        // Called by the close button and on failure. It does nothing before the first upload, and
        // it neither resets mIsUploading nor hides the progress bar.
        if (mUploadPhotoHelper != null) {
            mUploadPhotoHelper.close();
            mUploadPhotoHelper.setTransmitListener(null);
        }
    }

    @Override
    public void setShowCloseBtn(boolean showCloseBtn) {
        if (mCloseBtn != null) mCloseBtn.setVisibility(showCloseBtn ? VISIBLE : GONE);
    }

    @Override
    public boolean isUploading() {
        return mIsUploading;
    }
}
