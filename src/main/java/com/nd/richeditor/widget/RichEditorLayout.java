/*
 * Wraps a RichTextEditor, inflated from a layout together with buttons for picking pictures,
 * recording audio and toggling anonymous posting, and forwards most public calls to that editor.
 * Picked pictures come back through onActivityResult, which the host activity has to forward here,
 * and are inserted into the editor; recorded audio is inserted from the record dialog's callback.
 * An asynchronous censor check runs through an inner listener that disables the editor's view tree
 * while the check is running, re-enables it on a result or a failure, and then relays to the
 * caller's listener. While that lock is set, the picture button, the audio button and any new
 * check show a tip and do nothing. A downward swipe over the layout hides the keyboard, and
 * detaching from the window closes the editor.
 */
package com.nd.richeditor.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.nd.module_texteditor.framework.censor.AbstractCensorTextEditor;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.action.multi.MultipleCensorActionDelegate;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.richeditor.R;
import com.nd.richeditor.bean.EditorData;
import com.nd.richeditor.sdk.censor.RichCensorProgressListener;
import com.nd.richeditor.utils.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本框容器
 * 
 */
public class RichEditorLayout extends LinearLayout implements View.OnClickListener {

	
	/**
	 * 允许输入的图片数
	 */
	private static final int MAX_IMAGE_COUNT = 10;
	
	/**
	 * 默认PhotoPicker最多可选取的图片数量
	 */
	private static final int DEFAULT_PHOTO_PICKER_MAX_COUNT = 1;
	
	
	/**
	 * Passed to the photo picker and matched in onActivityResult; any other request with code 1
	 * that returns OK to the same activity is handled as a picture result.
	 */
	private static final int REQUEST_CODE_CHOOSE_PICTURE = 1;

	/**
	 * 富文本框
	 */
	private RichTextEditor mRichTextEditor;

	/**
	 * 录音对话框
	 */
	private AudioRecordDialog mRecordDialog;

	
	/**
	 * Kept so it can be pushed to the editor; setSourceId forwards it only when the editor exists.
	 */
	private String mSourceId;

	/**
	 * 是否锁定
	 */
	private boolean isLock;

	/**
	 * Y of the last ACTION_DOWN; compared with mCurPosY on ACTION_UP to detect a downward swipe.
	 */
	private float mLastPosY;

	private float mCurPosY;

	/**
	 * Resolved from the constructor's context; construction fails if no Activity is found, so the
	 * picker and the record dialog always get one.
	 */
	private Activity mContext;
	
	private View mIbSelectAudio;
	
	private int mPhotoPickerMaxCount = DEFAULT_PHOTO_PICKER_MAX_COUNT;

	
	public RichEditorLayout(Context context) {
		this(context, null);
	}

	public RichEditorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// If the context cannot be resolved to an Activity, construction stops with an
		// IllegalArgumentException.
		mContext = StyleUtils.contextWrapperToActivity(context);
		if (null == mContext)
		{
			throw new IllegalArgumentException("context 必须是Activity");
		}

		// Children must be inflated into this view before initLayout, because initLayout looks
		// them up with findViewById.
		LayoutInflater.from(context).inflate(R.layout.richeditor_rich_editor_layout, this);
		initLayout();
	}

	/**
	 * 设置文件关联的id
	 * @param sourceId sourceId
	 */
	public void setSourceId(String sourceId) {
		this.mSourceId = sourceId;
		if (mRichTextEditor != null) {
			mRichTextEditor.setSourceId(mSourceId);
		}
	}

	private void initLayout() {
		this.setOrientation(LinearLayout.VERTICAL);

		mRichTextEditor = (RichTextEditor) findViewById(R.id.richtext_editor);
		findViewById(R.id.select_pic).setOnClickListener(this);
		mIbSelectAudio = findViewById(R.id.select_audio);
		mIbSelectAudio.setOnClickListener(this);

		mTvAnonymous = findViewById(R.id.tv_anonymous);
		mTvAnonymous.setOnClickListener(this);
	}

    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastPosY = ev.getY();
			mCurPosY = mLastPosY;
			break;
		case MotionEvent.ACTION_UP:
			// Only a downward drag of more than 25 px hides the keyboard: DOWN at y=100 and the
			// last MOVE at y=130 gives 30, so the keyboard hides; 120 gives 20, and an upward drag
			// gives a negative value, so neither hides it. A tap with no MOVE leaves the
			// difference at 0.
			if (mCurPosY - mLastPosY > 0 && (Math.abs(mCurPosY - mLastPosY) > 25)) {
				mRichTextEditor.hideKeyBoard();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			mCurPosY = ev.getY();
			break;

		default:
			break;
		}
		// The event is always passed on, so the swipe check never consumes touches meant for the
		// children.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.select_pic) {
			if (!checkIsLock()) {
				selectPicFromLocal();
			}
		} else if (id == R.id.select_audio) {
			if (!checkIsLock()) {
				showRecorderDialog();
			}
		} else if (id == R.id.tv_anonymous) {
			// Only flips the selected state, which isAnonymous reads back; this toggle is not
			// blocked by the lock.
			mTvAnonymous.setSelected(!mTvAnonymous.isSelected());
		}
	}

	
	private View mTvAnonymous;

	/**
	 * Guard used before picking, recording and censoring: it shows a toast and returns true while
	 * a censor check holds the lock.
	 */
	protected boolean checkIsLock() {
		if (isLock) {
			ToastUtils.display(getResources().getString(R.string.richeditor_censor_lock_tips));
		}
		return isLock;
	}



	/**
	 * 从本地选择图片,多选
	 */
	public void selectPicFromLocal() {
		// The max count is read at call time, so a setPhotoPickerMaxCount call takes effect on the
		// next pick.
		PickerConfig pickerConfig = new PickerConfig.Builder()
				.setNeedOriginal(true)
				.setShowCamera(true).setVideo(false)
				.setMaxCount(mPhotoPickerMaxCount)
				.setDoneTextRes(R.string.richeditor_select)
				.build();
		// The result goes to the activity, not to this view; it reaches the editor only through
		// onActivityResult below.
		PhotoPickerActivity.startWithConfig(mContext, REQUEST_CODE_CHOOSE_PICTURE, pickerConfig);
	}

	public void showRecorderDialog() {
		// Stops any audio that is playing before the recorder opens.
		AudioRecordPlayer.INSTANCE.stop();
		// The dialog is built once and then reused; its listener and settings are applied only on
		// this first creation.
		if (mRecordDialog == null) {
			mRecordDialog = new AudioRecordDialog(mContext);
			mRecordDialog.setOnRecordDialogResultListener(new AudioRecordDialog.IOnRecordDialogResultListener() {
				
				@Override
				public void onRecordDialogResult( AudioInfo pFilePath) {
					// A null AudioInfo inserts nothing.
					if (pFilePath != null) {
						mRichTextEditor.insertAudio(pFilePath);
					}
					
				}
			});
			mRecordDialog.setMaxAudioDuration(120);
			mRecordDialog.setSupportMerge(true);
			mRecordDialog.setClickRecord(true);
			mRecordDialog.setTimeOutCountDown(10);
		}
		mRecordDialog.show(null);
	}

	/**
	 * 获取Activity的返回值
	 * 
	 * @param pRequestCode
	 *            请求码
	 * @param pResultCode
	 *            返回码
	 * @param pData
	 *            返回的数据
	 */
	public void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
		// Results other than RESULT_OK, and unknown request codes, are ignored.
		if (Activity.RESULT_OK == pResultCode) {
			switch (pRequestCode) {
			case REQUEST_CODE_CHOOSE_PICTURE:
				if (pData == null) {
					return;
				}

				if(mRichTextEditor!=null){
					// Returns without inserting when the extra is missing or its path list is null
					// or empty.
					PhotoPickerResult photoResult = pData.getParcelableExtra("SELECTED_PHOTOS_V2");
					if(photoResult==null || photoResult.getPathList()==null || photoResult.getPathList().isEmpty()) {
                        return;
                    }

					mRichTextEditor.insertImages(photoResult.getPathList());
				}
				
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 释放富文本框
	 */
	public void release() {
		if (mRichTextEditor != null) {
			mRichTextEditor.close();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Closes the editor on every detach, before the superclass handles the detach.
		release();
		super.onDetachedFromWindow();
	}

	/**
	 * 获取内容
	 * @return 内容数据
	 */
	public SpannableStringBuilder getEditData() {
		return mRichTextEditor.getEditData();
	}

	/**
	 * While locked, this returns without calling the given listener at all.
	 */
	public void getEditDataWithCensorCheckAsync(RichCensorProgressListener richCensorProgressListener) {
		if (checkIsLock()) {
            return;
        }
		// Stored in a field, so only the most recent caller's listener receives the inner
		// callbacks.
		this.mRichCensorProgressListener = richCensorProgressListener;
		mRichTextEditor.getEditDataWithCensorCheckAsync(mInnerCensorListener);
	}

	private RichCensorProgressListener mRichCensorProgressListener;

	private CensorProgressListener mInnerCensorListener = new CensorProgressListener() {
		@Override
		public void onCensorStart() {
			// Disables the editor and all its descendants until a result or a failure arrives.
			lock();
			if (mRichCensorProgressListener != null) {
				mRichCensorProgressListener.onCensorStart();
			}
		}

		@Override
		public void onCensorResult(CensorResult result) {
			// Unlocks before relaying, so the caller's callbacks see an enabled editor.
			unlock();
			// A null result only unlocks; the caller's listener hears nothing.
			if (result != null) {
				if (mRichCensorProgressListener != null) {
					mRichCensorProgressListener.onCensorResult(result);
					if (result.isShouldIntercept()) {
						// Any mode other than "REPLACE" counts as tip mode: "REPLACE" gives false.
						boolean isTipMode = !result.getCensorMode().equals("REPLACE");
						// Passes the editor's current content, read after the check has finished.
						mRichCensorProgressListener.onIntercept(getEditData(),  isTipMode);
					} else {
						mRichCensorProgressListener.onNext(getEditData());
					}
				}
			}
		}

		@Override
		public void onCensorFailure(Throwable e) {
			unlock();
			if (mRichCensorProgressListener != null) {
				mRichCensorProgressListener.onCensorFailure(e);
			}
		}
	};


	/**
	 * 所有图片和语音是否为http地址
	 * @return boolean
	 */
	public boolean isAllHttpImagesAudio() {
		return mRichTextEditor.isAllHttpImagesAudio();
	}

	/**
	 * 是否使用匿名发送
	 * @return boolean
	 */
	public boolean isAnonymous() {
		return mTvAnonymous.isSelected();
	}

	/**
	 * 设置图片显示删除按钮
	 * @param show 显示/隐藏
	 */
	public void setShowCloseBtn(boolean show) {
		mRichTextEditor.setShowCloseBtn(show);
	}

	/**
	 * 设置输入框内容变化监听
	 * @param richEditorTextWatcher 输入框内容变化监听
	 */
	public void setRichEditorTextWatcher(RichEditorTextWatcher richEditorTextWatcher) {
		mRichTextEditor.setRichEditorTextWatcher(richEditorTextWatcher);
	}

	/**
	 * 是否显示匿名发布
	 * @param show 显示/隐藏
	 */
	public void setShowAnonymous(boolean show) {
		if (mTvAnonymous != null) {
			mTvAnonymous.setVisibility(show ? VISIBLE : GONE);
		}
	}

	/**
	 * 是否显示添加语音
	 *
	 * @param show 是否显示
     */
	public void setShowSelectAudio(boolean show) {
		if (mIbSelectAudio != null) {
			mIbSelectAudio.setVisibility(show ? VISIBLE : GONE);
		}
	}
	
	/**
	 * 获取editDataView的layout
	 * @return 布局文件
	 */
	public LinearLayout getEditDataViewLayout() {
		return mRichTextEditor.getEditDataViewLayout();
	}
	
	/**
	 * 获取富文本框
	 * @return RichTextEditor
	 */
	public RichTextEditor getRichTextEditor() {
		return mRichTextEditor;
	}

	/**
	 * 检测是否存在上传中的附件（语音、图片、视频）
	 * @return 是否存在上传中的附件
	 */
	public boolean hasFileUploading() {
		return mRichTextEditor.hasFileUploading();
	}



	/**
	 * 获取编辑内容的数据列表
	 * @return EditorData数组
	 */
	@Deprecated
	public List<EditorData> getEditorData() {
		// Builds the list by walking the editor's child views in order and mapping text, image and
		// audio views to entries.
		LinearLayout mEditDataViewLayout = mRichTextEditor.getEditDataViewLayout();
		if (mEditDataViewLayout != null) {
			int childCount = mEditDataViewLayout.getChildCount();
			List<EditorData> list = new ArrayList<EditorData>(childCount);
			if (childCount > 0) {
				for (int i = 0; i < childCount; i++) {
					View childAt = mEditDataViewLayout.getChildAt(i);
					if (childAt instanceof AbstractCensorTextEditor) {
						AbstractCensorTextEditor textView = (AbstractCensorTextEditor) childAt;

						// 如果只有一行且为空，则直接返回null
						if (childCount == 1 && TextUtils.isEmpty(textView.getRawContent())) {
							return null;
						}

						if (!TextUtils.isEmpty(textView.getRawContent())) {
							// Line breaks are stored as <br> in the text entry.
							list.add(EditorData.createText(textView.getRawContent().replace("\n", "<br>")));
						}
					} else if (childAt instanceof DataImageView) {
						DataImageView imgView = (DataImageView) childAt;
						String url = imgView.getUrl();
						if (!TextUtils.isEmpty(url)) {
							// Images without a URL are left out; width, height and size are stored
							// as decimal strings.
							list.add(EditorData.createImg(url, imgView.getMime(), Integer.toString(imgView.getBitmapWidth()), Integer.toString(imgView.getBitmapHeight()), Long.toString(imgView.getImageSize())));
						}
					} else if (childAt instanceof DataAudioView) {
						DataAudioView audioView = (DataAudioView) childAt;
						String url = audioView.getUrl();
						if (!TextUtils.isEmpty(url)) {
							// Audio without a URL is left out; the duration is stored as a decimal
							// string.
							list.add(EditorData.createAudio(url, Integer.toString(audioView.getDuration())));
						}
					}
				}
			}
			// This can be an empty list; children of other types add nothing.
			return list;
		}

		// Null when the editor returns no data layout.
		return null;
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard() {
		if (mRichTextEditor != null) {
			mRichTextEditor.hideKeyBoard();
		}
	}

	/**
	 * 设置PhotoPicker最多可选取的图片数量
	 * @param maxCount 最多可选图片数量
     */
	public void setPhotoPickerMaxCount(int maxCount) {
		// Stored without a range check and used when the picker is next opened.
		this.mPhotoPickerMaxCount = maxCount;
	}

	/**
	 * 获取PhotoPicker最多可选取的图片数量
	 * @return PhotoPicker最多可选取的图片数量
     */
	public int getPhotoPickerMaxCount() {
		return this.mPhotoPickerMaxCount;
	}

	/**
	 * 设置RichEditor的数据
	 * @param editData RichEditor的数据
     */
	public void setEditData(String editData) {
		if (mRichTextEditor != null) {
			mRichTextEditor.setEditData(editData);
		}
	}

	/**
	 * 锁定控件使用
	 */
	private void lock() {
		isLock = true;
		enable(false, mRichTextEditor);
	}

	/**
	 * 释放锁
	 */
	private void unlock() {
		isLock = false;
		enable(true, mRichTextEditor);
	}

	/**
	 * 设置子控件可用性
	 * @param enable 可用性
	 * @param v 控件
	 */
	private void enable(boolean enable, View v) {
		// Sets the state on the group itself and then recursively on every descendant, so a layout
		// holding a text field and an image view disables all three.
		if (v instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) v;
			viewGroup.setEnabled(enable);
			int childCount = viewGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				enable(enable, viewGroup.getChildAt(i));
			}
		} else {
			v.setEnabled(enable);
		}
	}

	/**
	 * 设置敏感词检测模式
	 * @param censorMode 敏感词检测模式
     */
	public void setCensorMode(String censorMode) {
		mRichTextEditor.setCensorMode(censorMode);
	}

	/**
	 * 设置敏感词检测策略
	 * @param checkStrategy 敏感词检测策略
     */
	public void setCensorCheckStrategy(int checkStrategy) {
		mRichTextEditor.setCheckStragtegy(checkStrategy);
	}

    /**
     * 设置敏感词多处理控制器
     * @param multipleCensorActionDelegate 敏感词多处理控制器
     */
	public void setCensorActionDelegate(MultipleCensorActionDelegate multipleCensorActionDelegate) {
        this.mRichTextEditor.setCensorActionDelegate(multipleCensorActionDelegate);
    }

	/**
	 * 设置敏感词高亮文字颜色
	 * @param censorHighlightTextColor 敏感词高亮文字颜色
     */
	public void setCensorHighlightTextColor(String censorHighlightTextColor) {
		// A null or empty color is ignored, and the editor keeps its current highlight color.
		if(!TextUtils.isEmpty(censorHighlightTextColor)) {
			mRichTextEditor.setCensorHighlightTextColor(censorHighlightTextColor);
		}
	}
}
