/*
 * Rich-editor element for one recorded audio clip. setAudioInfo shows the clip's duration and at
 * once uploads its local URI through an UploadPhotoHelper; a successful upload stores the returned
 * string as the element's URL. A progress view shows while the upload runs. On failure a reupload
 * view appears, and tapping it hides that view and runs the same upload again. The close button
 * stops the upload and then notifies the OnCloseItemListener, which also receives taps on the clip
 * for playback.
 */
package com.nd.richeditor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.richeditor.R;
import com.nd.richeditor.sdk.upload.UploadPhotoHelper;
import com.nd.richeditor.utils.ExceptionUtils;
import com.nd.richeditor.utils.ToastUtils;

import java.util.Locale;

public class DataAudioView extends FrameLayout implements MultiDataElement {

    /**
     * Seconds followed by two apostrophes, e.g. 65 is shown as 65''.
     */
    private static final String DURATION_FORMAT = "%d''";

    private ImageView mCloseBtn;


    private View mContainer;

    private TextView mTvDuration;

    private View mVReupload;
    private View mProgressBar;

    private AudioInfo mAudioInfo;


    /**
     * Created on the first upload and reused for every retry, so the URI it uploads is fixed by
     * the first setAudioInfo call.
     */
    private UploadPhotoHelper mUploadPhotoHelper;
    private OnCloseItemListener mOnCloseItemListener;
    private String mUrl;
    /**
     * Raised just before each upload starts and lowered only by the upload callbacks; stopUpload
     * leaves it unchanged.
     */
    private boolean mIsUploading = false;
    private String mSourceId;

    private DataAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The only public constructor; the source id is stored after init and is later read by upload
     * to create the helper.
     */
    public DataAudioView(Context context, String sourceId) {
        this(context, null, 0);
        mSourceId = sourceId;
    }

    private void init(Context context) {
        inflate(context, R.layout.richeditor_rich_text_edit_audioview, this);
        // Not kept as a field; it is only handed to the listener's onPlayAudio when the clip is
        // tapped.
        final ImageView mIvEffect = (ImageView) findViewById(R.id.iv_effect);


        mCloseBtn = (ImageView) findViewById(R.id.edit_image_close);
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upload is closed before the listener hears of the removal, and the
                // listener's boolean result is ignored.
                stopUpload();
                if (mOnCloseItemListener != null) {
                    mOnCloseItemListener.OnItemClick(DataAudioView.this);
                }
            }
        });


        mContainer = findViewById(R.id.container);

        mContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnCloseItemListener != null){
                    mOnCloseItemListener.onPlayAudio(DataAudioView.this, mAudioInfo, mIvEffect);
                }
            }
        });

        mVReupload = findViewById(R.id.v_reupload);
        mVReupload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLlImageReuploadVisibility(false);
                upload();
            }
        });

        mTvDuration = (TextView) findViewById(R.id.tv_duration);

        mProgressBar = findViewById(R.id.image_progress);
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getAudioPath(){
        if(mAudioInfo!=null){
            return mAudioInfo.getUri();
        }
        return null;
    }

    public void setAudioInfo(AudioInfo audioInfo) {
        mAudioInfo = audioInfo;
        // audioInfo must be non-null. The duration is divided by 1000 with integer division, so
        // 65400 shows as 65''. The upload starts right away, with no other call needed.
        mTvDuration.setText(String.format(Locale.CHINA, DURATION_FORMAT, mAudioInfo.getDuration() / 1000));
        upload();
    }
    private void setLlImageReuploadVisibility(boolean v) {
        if(v){
            mVReupload.setVisibility(VISIBLE);
        }else{
            mVReupload.setVisibility(GONE);
        }
    }

    public void setOnCloseItemListener(OnCloseItemListener listener) {
        mOnCloseItemListener = listener;
    }

    /**
     * Returns 0 when no clip has been set; otherwise the raw duration, not the seconds shown on
     * screen.
     */
    public int getDuration() {
        if (mAudioInfo != null) {
            return mAudioInfo.getDuration();
        }
        return 0;
    }

    /**
     * 上传音频
     */
    private void upload() {
        // mAudioInfo must already be set, since its URI is read here on first use.
        if (mUploadPhotoHelper == null) {
            mUploadPhotoHelper = new UploadPhotoHelper(getContext(), mSourceId, mAudioInfo.getUri(), true);
        }
        // The listener is replaced on every call, so only the newest upload reports to this view.
        mUploadPhotoHelper.setTransmitListener(new UploadPhotoHelper.TransmitListener() {
            @Override
            public void onTransmitStart() {

            }

            @Override
            public void onTransmitProgress(long process, long total) {

            }

            @Override
            public void onException(Exception e) {
                mIsUploading = false;
                mProgressBar.setVisibility(View.GONE);
                setLlImageReuploadVisibility(true);
                // Closes the helper and clears this listener; the helper object is kept, so a
                // reupload reuses it.
                stopUpload();
                // A null exception gets the generic upload-failed text; otherwise ExceptionUtils
                // builds the message from the exception, given that same text.
                if(e == null){
                    ToastUtils.display(getContext(), R.string.richeditor_upload_failed);
                }else {
                    String errMsg = ExceptionUtils.getExceptionMessage(e, R.string.richeditor_upload_failed);
                    ToastUtils.display(getContext(), errMsg);
                }
            }

            @Override
            public void onTransmitCompleted(String url) {
                mIsUploading = false;
                mProgressBar.setVisibility(View.GONE);
                // The uploaded string is stored as the URL unchanged, whereas the image element
                // turns it into a download URL first.
                mUrl = url;
                mUploadPhotoHelper.close();
                mUploadPhotoHelper.setTransmitListener(null);
            }
        });
        mIsUploading = true;
        mUploadPhotoHelper.start();
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopUpload() {
        // Does nothing before the first upload. Afterwards it closes the helper and clears its
        // listener, but does not hide the progress view or reset mIsUploading.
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

    public interface OnCloseItemListener {

        boolean OnItemClick(DataAudioView view);

        void onPlayAudio(DataAudioView audioView, AudioInfo audioInfo, ImageView ivEffect);
    }
}
