/*
 * A form view for writing a picture-and-text appraisal. It holds a text box with a length limit
 * and content checking, a photo grid of at most nine photos, an optional voice clip with playback,
 * and tappable suggested phrases. setTeleTextAppraiseModel must run after inflation. It wires the
 * adapters and listeners and shows or hides each section. setTeleTextData must run after it,
 * because it fills the remote photo list that setTeleTextAppraiseModel creates. The photo grid
 * lists remote photos first and then local picks. The host activity passes picker results back
 * through completeSelectMedia. Callers then read the content, paths and attrs through the getters,
 * and call censorHandler before they submit.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.android.social.audiorecorder.util.common.ToastUtils;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.censor.GlobalCensorDelegate;
import com.nd.sdp.android.appraise.model.appraisal.PhotoInfo;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentTeletextVo;
import com.nd.sdp.android.appraise.model.dto.tele_text.TeleTextAppraiseGuidingModel;
import com.nd.sdp.android.appraise.model.dto.tele_text.TeleTextAppraiseModel;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.DimenUtils;
import com.nd.sdp.android.appraise.utils.MaxLengthWatcher;
import com.nd.sdp.android.appraise.utils.MediaPickerUtils;
import com.nd.sdp.android.appraise.utils.component.SdpConfigUtil;
import com.nd.sdp.android.appraise.view.adapter.AppraiseRecommendTextAdapter;
import com.nd.sdp.android.appraise.view.adapter.WriteAppraisalPhotoAdapter;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 图文评价布局
 */
public class TeleTextAppraiseLayout extends AppraiseLinearLayout {

    /**
     * Log tag used by every Log.d call in this view.
     */
    private final String TAG = "WriteAppraisalActivity";

    /**
     * Set by casting the constructor's context, so this view can only be inflated with an Activity
     * context, or the constructor throws ClassCastException.
     */
    private Activity mContext;

    private CensorTextEditor mContentEt;

    private RecyclerView mPhotoRv;
    private View mPhotoFooterView;

    private TextView mTextCountTv;
    private TextView mLimitTv;

    private TableRow mTrRecord;
    private ImageView mStartRecordIv;
    private LinearLayout mPlayRecordLl;
    private ImageView mPlayRecordProgressIv;
    private TextView mRecordDurationTv;
    private TextView mRecordTipsTv;

    private TextView mTitleTv; // 标题

    /**
     * Playback source for playOrStopRecord: a local recording from the dialog, or a download URL
     * from setTeleTextData; it is set to an empty string when the dialog returns no recording.
     */
    private String mRecordPath;
    /**
     * Length of the clip in whole seconds, shown with a trailing quote mark, e.g. 12 shows as 12".
     */
    private long mRecordDuration;

    /**
     * Download URLs of photos loaded by setTeleTextData; index-aligned with mRemoteImgAttr, so
     * both lists must be changed together, as the delete handler does.
     */
    private ArrayList<String> mRemotePhotoPathList;
    private String mRemoteRecordPath;

    private RecyclerView mRecommendAppraiseRv;
    private TextView mTvCommendAppraiseLabel;
    /**
     * Photos picked locally; the adapter places them after the remote photos.
     */
    private ArrayList<PhotoInfo> photoInfos;
    private WriteAppraisalPhotoAdapter mWriteAppraisalPhotoAdapter;
    private MaxLengthWatcher maxLengthWatcher;
    private MediaPlayer mMediaPlayer;
    private AudioRecordDialog mRecordDialog;
    private boolean isInkDisplay;
    /**
     * Source attrs of the remote photos, one per entry in mRemotePhotoPathList and in the same
     * order.
     */
    private List<ContentTeletextVo.Attr> mRemoteImgAttr = new ArrayList<>();
    private ContentTeletextVo.Attr mRemoteRecordAttr;
    /**
     * Maximum content length; used by MaxLengthWatcher and by the suggested-phrase insert check,
     * which reads it at tap time.
     */
    private int mLimit = 200;
    private TeleTextAppraiseModel mTeleTextAppraiseModel;
    private AppraiseRecommendTextAdapter mAppraiseRecommendTextAdapter;

    /**
     * Must be set before setTeleTextAppraiseModel, since its editorHint is read only there.
     */
    private TeleTextAppraiseLayoutConfig mLayoutConfig = new TeleTextAppraiseLayoutConfig();

    public void setLayoutConfig(TeleTextAppraiseLayoutConfig layoutConfig) {
        if (layoutConfig != null) {
            mLayoutConfig = layoutConfig;
        }
    }

    public TeleTextAppraiseLayout(Context context) {
        this(context, null);
    }

    public TeleTextAppraiseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Caches the ink-display check so onFinishInflate can swap the record icon.
     */
    public TeleTextAppraiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = (Activity) context;
        photoInfos = new ArrayList<>();
        mMediaPickerUtils = new MediaPickerUtils();
        isInkDisplay = CommonUtils.isInkDisplay(context);
    }

    /**
     * Needs the child views bound by onFinishInflate, since it touches them without null checks.
     * It rebuilds the photo adapter around a new empty remote list, so calling it again drops
     * remote photos already loaded.
     */
    public void setTeleTextAppraiseModel(final TeleTextAppraiseModel teleTextAppraiseModel) {
        mTeleTextAppraiseModel = teleTextAppraiseModel;

        mRemotePhotoPathList = new ArrayList<>();
        // Photo grid with three columns; the footer item is the add-photo button.
        GridLayoutManager photoLayoutManager = new GridLayoutManager(mContext, 3);
        mWriteAppraisalPhotoAdapter = new WriteAppraisalPhotoAdapter(photoInfos, mRemotePhotoPathList, mContext);
        mPhotoFooterView = LayoutInflater.from(mContext).inflate(R.layout.apc_item_photo, null, false);
        mWriteAppraisalPhotoAdapter.setFooterView(mPhotoFooterView);

        mPhotoRv.setLayoutManager(photoLayoutManager);
        mPhotoRv.setAdapter(mWriteAppraisalPhotoAdapter);

        // throttleFirst ignores repeat taps within one second, so one burst of taps opens only one
        // picker.
        RxView.clicks(mPhotoFooterView.findViewById(R.id.iv_photo))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Allows the picker the slots left after remote photos and preselects the
                        // current local picks, e.g. 3 remote photos leave up to 6 picks. The
                        // result replaces photoInfos in completeSelectMedia.
                        mMediaPickerUtils.selectMedia(mContext, 9 - mRemotePhotoPathList.size(), getImagePathList(), false);
                    }
                });

        mWriteAppraisalPhotoAdapter.setPhotoItemClickListener(new WriteAppraisalPhotoAdapter.PhotoItemClickListener() {
            @Override
            public void delete(int position) {
                // Positions below the remote count are remote photos; the rest index into
                // photoInfos shifted by that count, e.g. with 2 remote photos position 3 removes
                // photoInfos[1].
                if (position < mRemotePhotoPathList.size()) {
                    mRemotePhotoPathList.remove(position);
                    mRemoteImgAttr.remove(position);
                } else {
                    photoInfos.remove(position - mRemotePhotoPathList.size());
                }
                mWriteAppraisalPhotoAdapter.notifyDataSetChanged();
                // A delete always leaves room below nine, so the add button is restored if an
                // earlier fill had removed it.
                if (mWriteAppraisalPhotoAdapter.getFooterView() == null) {
                    mWriteAppraisalPhotoAdapter.setFooterView(mPhotoFooterView);
                }
            }
        });

        mPlayRecordLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrStopRecord();
            }
        });

        // Enforces mLimit and uses the too-long message string; setTextLimit swaps this watcher
        // out when the limit changes.
        maxLengthWatcher = new MaxLengthWatcher(mContext, mLimit, mContentEt,
                mContext.getString(R.string.apc_comment_too_long));
        mContentEt.addTextChangedListener(maxLengthWatcher);
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count next to the limit label.
                mTextCountTv.setText(s.length() + "");
            }
        });
        // Hint order: the model's guiding text is applied first, then the config's editorHint
        // replaces it when set.
        if (!TextUtils.isEmpty(mTeleTextAppraiseModel.guiding)) {
            mContentEt.setHint(mTeleTextAppraiseModel.guiding);
        }
        mContentEt.setCensorActionDelegate(GlobalCensorDelegate.INSTANCE().getDefault());
        mContentEt.setCheckStragtegy(17);
        mContentEt.setCensorHighlightTextColor(SdpConfigUtil.getCensorHighlightColor());

        if (mLayoutConfig.editorHint != null) {
            mContentEt.setHint(mLayoutConfig.editorHint);
        }

        // The suggested-phrase label and list show only when the model has at least one phrase.
        if (teleTextAppraiseModel.teleTextAppraiseGuidingModelList == null || teleTextAppraiseModel.teleTextAppraiseGuidingModelList.isEmpty()) {
            mTvCommendAppraiseLabel.setVisibility(GONE);
            mRecommendAppraiseRv.setVisibility(GONE);
        } else {
            mTvCommendAppraiseLabel.setVisibility(VISIBLE);
            mRecommendAppraiseRv.setVisibility(VISIBLE);

            // Uses the screen width in pixels as the span count, so one span stands for one pixel
            // and each chip's span size is an estimated pixel width.
            final int spanSum = DimenUtils.getScreenWidth(mContext);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanSum, GridLayoutManager.VERTICAL, false);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The estimated width is 20dp of padding plus one 14sp block per character,
                    // capped at a full row. For example, a 4-character phrase at density 2 gives
                    // 40 + 4 × 28 = 152 spans of a 1080 row.
                    int len = teleTextAppraiseModel.teleTextAppraiseGuidingModelList.get(position).name.length();
                    new Paint().setTextSize(14);
                    int dp = DimenUtils.dip2px(mContext, 20);
                    int spanSize = dp + (len * DimenUtils.sp2px(mContext, 14));
                    if (spanSize > spanSum) {
                        spanSize = spanSum;
                    }
                    return spanSize;
                }
            });
            mRecommendAppraiseRv.setLayoutManager(gridLayoutManager);

            mAppraiseRecommendTextAdapter = new AppraiseRecommendTextAdapter(mContext, teleTextAppraiseModel.teleTextAppraiseGuidingModelList);
            mRecommendAppraiseRv.setAdapter(mAppraiseRecommendTextAdapter);
            mAppraiseRecommendTextAdapter.setOnItemClickListener(new AppraiseRecommendTextAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, TeleTextAppraiseGuidingModel teleTextAppraiseGuidingModel) {
                    int index = mContentEt.getSelectionStart();
                    Editable editable = mContentEt.getText();
                    // Inserts the tag at the cursor only when the whole text stays within the text
                    // limit; otherwise the tap does nothing.
                    int len = editable.length() + teleTextAppraiseGuidingModel.name.length();
                    if (len > mLimit) {
                        return;
                    }
                    editable.insert(index, teleTextAppraiseGuidingModel.name);
                }
            });
        }

        // With audio off, the whole record row is hidden; with it on, the play control stays
        // hidden until a recording or remote clip exists.
        if (teleTextAppraiseModel.isAudio == 0) {
            mTrRecord.setVisibility(GONE);
            mStartRecordIv.setVisibility(GONE);
            mPlayRecordLl.setVisibility(GONE);
            mRecordTipsTv.setVisibility(GONE);
        } else {
            mTrRecord.setVisibility(VISIBLE);
            mStartRecordIv.setVisibility(VISIBLE);
            mRecordTipsTv.setVisibility(VISIBLE);
        }

        if (teleTextAppraiseModel.isPicture == 0) {
            mPhotoRv.setVisibility(GONE);
        } else {
            mPhotoRv.setVisibility(VISIBLE);
        }

        mStartRecordIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClickVoice(v);
            }
        });
    }

    /**
     * Binds every child view that the other methods use, so none of them may run before inflation
     * finishes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPhotoRv = (RecyclerView) findViewById(R.id.rv_photos);
        mTrRecord = (TableRow) findViewById(R.id.tr_record);
        mStartRecordIv = (ImageView) findViewById(R.id.iv_start_record);
        mPlayRecordLl = (LinearLayout) findViewById(R.id.ll_play_record);
        mPlayRecordProgressIv = (ImageView) findViewById(R.id.iv_play_record_progress);
        mContentEt = (CensorTextEditor) findViewById(R.id.et_content);
        mRecordDurationTv = (TextView) findViewById(R.id.tv_duration);
        mTextCountTv = (TextView) findViewById(R.id.tv_input_count);
        mTvCommendAppraiseLabel = (TextView) findViewById(R.id.tv_recommend_appraise_label);
        mRecommendAppraiseRv = (RecyclerView) findViewById(R.id.rv_recommend_appraise);
        mRecordTipsTv = findViewById(R.id.tv_record_tips);
        mTitleTv = findViewById(R.id.tv_appraise_title);
        AnimationDrawable ad = (AnimationDrawable) mPlayRecordProgressIv.getDrawable();
        mLimitTv = (TextView)findViewById(R.id.tv_limit_count);

        // Keeps the playback animation idle until a clip actually plays.
        ad.stop();

        // On ink displays the record button uses the plain normal-state icon.
        if (isInkDisplay) {
            ((ImageView) findViewById(R.id.iv_start_record)).setImageResource(R.drawable.apc_ic_record_normal);
        }
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void showTitle(boolean isShow){
        mTitleTv.setVisibility(isShow? View.VISIBLE:View.GONE);
    }

    /**
     * Updates the label and replaces the length watcher so only the new limit is enforced. Before
     * inflation, mLimit is still stored and used when setTeleTextAppraiseModel builds the watcher.
     */
    public void setTextLimit(int limit) {
        mLimit = limit;
        if (mLimitTv != null) {
            mLimitTv.setText(String.valueOf(limit));
        }
        if (maxLengthWatcher != null) {
            mContentEt.removeTextChangedListener(maxLengthWatcher);
        }
        if (mContentEt != null) {
            maxLengthWatcher = new MaxLengthWatcher(mContext, mLimit, mContentEt,
                    mContext.getString(R.string.apc_comment_too_long));
            mContentEt.addTextChangedListener(maxLengthWatcher);
        }
    }

    /**
     * requestLayout makes the new minimum height take effect right away.
     */
    public void setMinLines(int lines){
        mContentEt.setMinLines(lines);
        mContentEt.requestLayout();
    }

    /**
     * Releases any playing clip when the view leaves the window. Resetting the image gives a
     * fresh, stopped play animation for the next time.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPlayRecordProgressIv.setImageResource(R.drawable.apc_anim_record_play);
            ((AnimationDrawable) mPlayRecordProgressIv.getDrawable()).stop();
        }
    }

    /**
     * 处理录音
     */
    public void performClickVoice(View v) {
        // Permission is requested against the foreground activity from AppFactory. If that is
        // missing or destroyed, the tap does nothing.
        Context currentActivityContext = AppFactory.instance().getCurrentActivityContext();
        if (!(currentActivityContext instanceof Activity) || ((Activity)currentActivityContext).isDestroyed()){
            return;
        }
        PermissionExternalUseUtils.requestPermission(( Activity)currentActivityContext, new String[]{"android.permission.RECORD_AUDIO"}, new OnPermissionSuccessCallBack() {
            @Override
            public void onSuccess() {
                // The dialog opens only after RECORD_AUDIO is granted; a denial shows nothing
                // here.
                showRecordDialog();
            }
        });
    }

    /**
     * Last recording, passed back to the dialog so it opens with the current clip. setTeleTextData
     * also builds it from a remote clip, converting seconds to milliseconds.
     */
    AudioInfo mAudioInfo;

    /**
     * 录音对话框
     */
    private void showRecordDialog() {
        // The dialog is created and configured on first use and reused afterwards, so these
        // settings apply only once.
        if (mRecordDialog == null) {
            mRecordDialog = new AudioRecordDialog(mContext);
            mRecordDialog.setOnRecordDialogResultListener(mOnRecordDialogResult);
            mRecordDialog.setMaxAudioDuration(60);
            mRecordDialog.setSupportMerge(false);
            mRecordDialog.setClickRecord(false);
            mRecordDialog.setTimeOutCountDown(10);
        }
        // Showing with mAudioInfo lets the user review or replace the existing clip.
        mRecordDialog.show(mAudioInfo);
    }

    /**
     * A result with a URI shows the play control and duration; a null or empty result clears the
     * clip and brings back the record tip.
     */
    private AudioRecordDialog.IOnRecordDialogResultListener mOnRecordDialogResult = new AudioRecordDialog.IOnRecordDialogResultListener() {
        @Override
        public void onRecordDialogResult(AudioInfo result) {
            mAudioInfo = result;
            if (result != null && !TextUtils.isEmpty(result.getUri())) {
                mRecordPath = result.getUri();
                // Converts the dialog's milliseconds to whole seconds, dropping the remainder,
                // e.g. 12500 becomes 12.
                mRecordDuration = result.getDuration() / 1000;
                mPlayRecordLl.setVisibility(VISIBLE);
                mRecordDurationTv.setText(mRecordDuration + "\"");
                mRecordTipsTv.setVisibility(GONE);
            } else {
                mPlayRecordLl.setVisibility(GONE);
                mRecordPath = "";
                mRecordDuration = 0;
                mRecordTipsTv.setVisibility(VISIBLE);
            }
        }
    };

    private MediaPickerUtils mMediaPickerUtils;

    /**
     * 播放录音
     */
    private void playOrStopRecord() {

        // Nothing plays before any recording or remote clip has set the path.
        if (mRecordPath == null) {
            return;
        }

        Log.d(TAG, "mRecordPath:" + mRecordPath);

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            // Setting the resource again swaps in a fresh animation drawable, so the icon goes
            // back to its first frame before being stopped.
            mPlayRecordProgressIv.setImageResource(R.drawable.apc_anim_record_play);
            AnimationDrawable imageAnime = (AnimationDrawable) mPlayRecordProgressIv.getDrawable();
            imageAnime.stop();
        } else {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.d(TAG, "--onStartPlayer--");
                    mMediaPlayer = mp;
                    AnimationDrawable imageAnime = (AnimationDrawable) mPlayRecordProgressIv.getDrawable();
                    imageAnime.start();
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d(TAG, "--onPlayComplete--");
                    // Clearing the field after release lets the next tap start fresh playback
                    // instead of stopping.
                    mp.release();
                    mMediaPlayer = null;
                    mPlayRecordProgressIv.setImageResource(R.drawable.apc_anim_record_play);
                    AnimationDrawable imageAnime = (AnimationDrawable) mPlayRecordProgressIv.getDrawable();
                    imageAnime.stop();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.d(TAG, "--onStopPlayer--");
                    mMediaPlayer = null;
                    mPlayRecordProgressIv.setImageResource(R.drawable.apc_anim_record_play);
                    AnimationDrawable imageAnime = (AnimationDrawable) mPlayRecordProgressIv.getDrawable();
                    imageAnime.stop();
                    // Returning false lets MediaPlayer also call the completion listener after the
                    // error.
                    return false;
                }
            });
            try {
                mMediaPlayer.setDataSource(mRecordPath);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    /**
     * Handles the picker result that the host activity passes back. The picker was given the
     * current local picks, so its result replaces photoInfos as the full new set of local photos.
     */
    public void completeSelectMedia(Intent data) {
        Log.d(TAG, "onActivityResult " + "REQUESTCODE_SELECT_MEDIA");
        if (data != null) {
            PhotoPickerResult photoPickerResult = data.getParcelableExtra("SELECTED_PHOTOS_V2");
            if (null == photoPickerResult) {
                return;
            }
            final ArrayList<String> pathList = photoPickerResult.getPathList();
            photoInfos.clear();
            List<Uri> uriList = photoPickerResult.getUriList();
            // Path and URI lists are paired by index; iteration follows the URI list, so it
            // assumes the path list is at least as long.
            for (int i = 0; i < uriList.size(); i++) {
                photoInfos.add(new PhotoInfo(
                        pathList.get(i),
                        uriList.get(i)));
            }
            mWriteAppraisalPhotoAdapter.notifyDataSetChanged();
            // At exactly nine photos in total, the add button is removed; a delete puts it back.
            if (photoInfos.size() + mRemotePhotoPathList.size() == 9) {
                mWriteAppraisalPhotoAdapter.removeFooterView();
            }
        }
    }

    /**
     * Builds a new list of local image paths, in grid order; it is used to preselect photos in the
     * picker.
     */
    public ArrayList<String> getImagePathList() {
        ArrayList<String> result = new ArrayList<>();
        for (PhotoInfo info : photoInfos) {
            result.add(info.getImagePath());
        }
        return result;
    }

    /**
     * Returns the live list, so changes by a caller show up in the grid and break its pairing with
     * mRemoteImgAttr.
     */
    public ArrayList<String> getRemotePhotoPathList() {
        return mRemotePhotoPathList;
    }

    public List<PhotoInfo> getPhotoInfos() {
        return photoInfos;
    }

    public String getRecordPath() {
        return mRecordPath;
    }

    public String getContent(){
        return mContentEt.getText().toString();
    }

    public String getRemoteRecordPath() {
        return mRemoteRecordPath;
    }

    public long getRecordDuration() {
        return mRecordDuration;
    }

    private ContentTeletextVo mContentTeletextVo;

    /**
     * Loads a saved appraisal for editing. It needs setTeleTextAppraiseModel first, which creates
     * the remote list and the model it checks. Remote entries are appended, so calling it twice
     * duplicates photos.
     */
    public void setTeleTextData(ContentTeletextVo contentTeletextVo) {
        if (!TextUtils.isEmpty(contentTeletextVo.content)) {
            mContentEt.setText(contentTeletextVo.content);
        }

        // The whole VO is kept only when it has attachments; otherwise getContentTeletextVo keeps
        // returning its earlier value.
        if (contentTeletextVo.attrs != null && !contentTeletextVo.attrs.isEmpty()){
            mContentTeletextVo = contentTeletextVo;
            for (ContentTeletextVo.Attr attr : contentTeletextVo.attrs){
                // Kind 1 is a photo; any other kind is treated as the voice clip, and a later clip
                // attr overwrites an earlier one.
                if (attr.kind == 1) {
                    mRemotePhotoPathList.add(CsManager.getDownCsUrlByStatic(attr.path));
                    mRemoteImgAttr.add(attr);
                    // A remote photo shows the grid only when pictures are enabled by the model.
                    if (mTeleTextAppraiseModel.isPicture == 1) {
                        mPhotoRv.setVisibility(VISIBLE);
                    }
                } else {
                    mRecordPath = CsManager.getDownCsUrlByStatic(attr.path);
                    mRemoteRecordPath = CsManager.getDownCsUrlByStatic(attr.path);
                    mRecordDuration = attr.duration;
                    mRecordDurationTv.setText(mRecordDuration + "\"");
                    // Seconds are turned back into milliseconds for the dialog, e.g. 15 becomes
                    // 15000.
                    mAudioInfo = new AudioInfo(mRemoteRecordPath, ((int)mRecordDuration) * 1000);
                    if (mTeleTextAppraiseModel.isAudio == 1) {
                        mTrRecord.setVisibility(VISIBLE);
                        mPlayRecordLl.setVisibility(VISIBLE);
                        mStartRecordIv.setVisibility(VISIBLE);
                    }
                    mRemoteRecordAttr = attr;
                    mRecordTipsTv.setVisibility(GONE);
                }
            }
            mWriteAppraisalPhotoAdapter.notifyDataSetChanged();
            // Uses >= here, so a saved set of more than nine photos also removes the add button.
            if (mRemotePhotoPathList.size() + photoInfos.size() >= 9){
                mWriteAppraisalPhotoAdapter.removeFooterView();
            }
        }
    }

    public ContentTeletextVo getContentTeletextVo() {
        return mContentTeletextVo;
    }

    public List<ContentTeletextVo.Attr> getRemoteImgAttr() {
        return mRemoteImgAttr;
    }

    public ContentTeletextVo.Attr getRemoteRecordAttr() {
        return mRemoteRecordAttr;
    }


    /**
     * The callback runs only when censor checking is off or the text passes. An intercepted result
     * and a failed check both show a toast, and in both cases the callback never runs.
     */
    public void censorHandler(final OnCensorHandlerCallback callback) {
        if (SdpConfigUtil.isCensorCheckEnable()) {
            mContentEt.getEditDataWithCensorCheckAsync(new CensorProgressListener() {
                @Override
                public void onCensorStart() {

                }

                @Override
                public void onCensorFailure(Throwable throwable) {
                    ToastUtils.display(getContext(), getResources().getString(R.string.apc_censor_check_error));
                }

                @Override
                public void onCensorResult(CensorResult result) {
                    // An intercepted result stops the submit here; only a passing result reaches
                    // the callback.
                    if (result.isShouldIntercept()) {
                        ToastUtils.display(getContext(), getResources().getString(R.string.apc_censor_check_error));
                        return;
                    }
                    if (callback != null) {
                        callback.callback();
                    }

                }
            });
        } else {
            if (callback != null) {
                callback.callback();
            }
        }

    }

    /**
     * Invoked once the content is allowed to be submitted; see censorHandler.
     */
    public interface OnCensorHandlerCallback {
        void callback();
    }

    /**
     * Optional overrides applied in setTeleTextAppraiseModel.
     */
    public static class TeleTextAppraiseLayoutConfig {
        /**
         * When not null, replaces both the default hint and the model's guiding hint.
         */
        public String editorHint;   //edittext hint
    }



}
