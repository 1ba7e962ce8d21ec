/*
 * Runs a study-plan page where the learner reads a resource description and marks it finished, on
 * some pages only after writing feedback and uploading one attachment. afterCreate reads the
 * ResPlayVo from the intent, finds the header views, and then picks a mode from the session's
 * completion flag and end time: editable, read-only, or re-editable through an edit button. A file
 * chosen in the photo picker goes to the content service through CSClient, using a service name
 * and path fetched first from the activity API. The upload callbacks update shared fields
 * (attachmentId, mFileName, hasChoose, mIsUploadingFile), and the submit click reads those fields.
 * A successful submit posts a progress body to the session, records analytics and closes the page
 * one second later through a Handler; onDestroy fires a leave event.
 */
package com.nd.sdp.android.ele.study.plan.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.hy.android.frame.utils.EleToastUtil;
import com.nd.hy.ele.common.widget.CommonConfirmDialogFragment;
import com.nd.sdp.android.ele.study.plan.player.R;
import com.nd.sdp.android.ele.study.plan.player.base.BaseActivity;
import com.nd.sdp.android.ele.study.plan.player.model.AttachInfo;
import com.nd.sdp.android.ele.study.plan.player.model.CsSessionVo;
import com.nd.sdp.android.ele.study.plan.player.model.CustomActivityProgressBody;
import com.nd.sdp.android.ele.study.plan.player.model.ResPlayVo;
import com.nd.sdp.android.ele.study.plan.player.service.EleSppUrl;
import com.nd.sdp.android.ele.study.plan.player.service.ServiceManager;
import com.nd.sdp.android.ele.study.plan.player.utils.DataCollectUtil;
import com.nd.sdp.android.ele.study.plan.player.utils.LinkUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 自定义页面
 */

public class EleSppCustomActivity extends BaseActivity {

	/**
	 * Only shown in the counter text; for example, 35 typed characters display as "35/120".
	 */
	public static final int MAX_FEEDBACK_LENGTH = 120;

	private ImageView ivDelete;
	private Button btnUpload;
	private TextView tvFeedbackCount;
	private EditText etFeedBack;
	private ProgressBar mPbProgress;
	private ImageView mIvReUpload;

	private View viewUploadAttachment;
	private View viewAttachment;
	private View viewFeedBack;
	private TextView tvAttachment;
	private TextView tvHintAfterUpload;

	private TextView tvCenter;
	private TextView tvTxt;
	private ImageView tvBack;
	private TextView tvComplete;
	private ProgressBar progressBar;

	private ResPlayVo resPlay;
	/**
	 * True once an attachment exists or is uploading; delete and upload failure reset it, it
	 * decides which attachment stub is visible, and isFeedbackValid requires it.
	 */
	private boolean hasChoose = false;
	/**
	 * Dentry id from the last successful upload, or the first stored attachment when a completed
	 * session is reopened.
	 */
	private String attachmentId;
	private String mFileName;
	private String mFilePath;
	private Uri mFileUri;
	/**
	 * Id returned by CSClient.upload; success and failure reset it to "", so delete calls
	 * CSClient.stop only while a task is still running.
	 */
	private String mUploadTaskId;
	/**
	 * Captured once in afterCreate and sent with both the finish analytics and the leave event.
	 */
	private String mBeginTime;
	private SimpleDateFormat mSimpleDateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
	private String mFileType;
	private String mFileSize;
	/**
	 * Set while an upload runs; the submit click shows a wait toast instead of posting while it is
	 * true.
	 */
	private boolean mIsUploadingFile = false;
	/**
	 * True only while the current time is strictly before the session end time; set by setCanEdit.
	 */
	private boolean mCanEdit = false;
	/**
	 * Input mode: starts true for an incomplete session and becomes true when the edit button is
	 * tapped; nothing here sets it back to false.
	 */
	private boolean mIsEditing = false;

	public static void start(Context context, ResPlayVo resPlay) {
		Intent intent = new Intent(context, EleSppCustomActivity.class);
		// A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity; the
		// resource travels under the key getResPlay reads.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("RESOURCE_INFO", resPlay);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ele_spp_activity_custom;
	}

	/**
	 * Closes the page after the completion toast; onDestroy removes pending messages so a delayed
	 * close does not reach a destroyed activity.
	 */
	private Handler mBackHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			onBackPressed();
			super.handleMessage(msg);
		}
	};

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		// A fixed zone makes the recorded begin time independent of the device's zone setting.
		mSimpleDateformat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		mBeginTime = mSimpleDateformat.format(System.currentTimeMillis());
		// resPlay must be read before initViews dereferences it, and views must be found before
		// listeners are bound to them.
		getResPlay();
		findViews();
		initViews();
		bindListeners();
	}

	private void getResPlay() {
		Intent intent = getIntent();
		if (null != intent) {
			resPlay = (ResPlayVo) intent.getSerializableExtra("RESOURCE_INFO");
		}
	}

	private void findViews() {
		tvCenter = (TextView) findViewCall(R.id.tv_center);
		tvTxt = (TextView) findViewCall(R.id.tv_txt);
		tvBack = (ImageView) findViewCall(R.id.tv_back);
		tvComplete = (TextView) findViewCall(R.id.tv_complete);
		progressBar = (ProgressBar) findViewCall(R.id.progress_bar);
	}

	private void initViews() {
		tvCenter.setText(resPlay.getResName());
		tvTxt.setText(LinkUtil.getUrlLink(this, resPlay.getDescription()));
		tvTxt.setMovementMethod(LinkMovementMethod.getInstance());
		// Example: an incomplete session starts in edit mode with a "complete" button; a completed
		// session still before its end time shows "edit" only on feedback pages; every other case
		// hides the button.
		mIsEditing = !resPlay.getSessionVo().isComplete();
		setCanEdit();
		if (mIsEditing) {
			tvComplete.setVisibility(View.VISIBLE);
			tvComplete.setText(getString(R.string.ele_spp_complete));
		} else if (mCanEdit) {
			//可以人为是需要反馈才能后续操作
			if (resPlay.isNeedFeedBack()) {
				tvComplete.setVisibility(View.VISIBLE);
				tvComplete.setText(getString(R.string.ele_spp_edit));
			} else {
				tvComplete.setVisibility(View.GONE);
			}
		} else {
			tvComplete.setVisibility(View.GONE);
		}
		if (resPlay.isNeedFeedBack()) {
			// On feedback pages a completed session is treated as already having an attachment;
			// only the first stored attachment's name and id are kept.
			hasChoose = resPlay.getSessionVo().isComplete();
			List<AttachInfo> list = resPlay.getSessionVo().getAttachInfos();
			if (null != list && list.size() > 0) {
				mFileName = list.get(0).getName();
				attachmentId = list.get(0).getAttachId();
			}
			inflateFeedBack();
			inflateAttachmentView();
		}
	}

	private void setCanEdit() {
		Date endTime = resPlay.getSessionVo().getEndTime();
		Calendar curTime = Calendar.getInstance();
		Calendar time = Calendar.getInstance();
		time.setTime(endTime);
		// Calendar.before is strict, so at the exact end instant editing is already closed.
		mCanEdit = curTime.before(time);
	}

	private void bindListeners() {
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Prompts only when edit mode holds unsaved text or an attachment; otherwise back
				// leaves directly.
				if (isEditing()) {
					showConfirmDialog();
				} else {
					onBackPressed();
				}
			}
		});

		tvComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mIsEditing) {
					//提交
					if (resPlay.isNeedFeedBack()) {
						if (isFeedbackValid()) {
							if (!mIsUploadingFile) {
								showLoading();
								uploadProgressWithFeedback();
							} else {
								EleToastUtil.showToast(EleSppCustomActivity.this, getResources().getString(R.string.ele_spp_up_wait_tip));
							}
						}
					} else {
						showLoading();
						uploadProgressWithoutFeedback();
					}

				} else {
					//编辑
					mIsEditing = true;
					//展示附件删除界面
					if (hasChoose) {
						ivDelete.setVisibility(View.VISIBLE);
						tvHintAfterUpload.setVisibility(View.INVISIBLE);
					}
					tvComplete.setText(getString(R.string.ele_spp_complete));
					//当前自定义页面需要上传反馈
					if (resPlay.isNeedFeedBack()) {
						tvFeedbackCount.setVisibility(View.VISIBLE);
						etFeedBack.setCursorVisible(true);
						etFeedBack.setFocusable(true);
						etFeedBack.setFocusableInTouchMode(true);
						etFeedBack.addTextChangedListener(mTextWatcher);
						tvFeedbackCount.setText(String.format("%d/%s", etFeedBack.getText().toString().length(), MAX_FEEDBACK_LENGTH));
					}
				}
			}
		});
	}

	private void inflateAttachmentView() {
		inflateUploadAttachment();
		inflateAttachment();
	}

	private void inflateFeedBack() {
		// A ViewStub can be inflated only once, so inflation happens on the first call and later
		// calls only reapply the edit or read-only state.
		if (null == viewFeedBack) {
			ViewStub stub = (ViewStub) findViewCall(R.id.vs_feedback);
			viewFeedBack = stub.inflate();
			etFeedBack = (EditText) viewFeedBack.findViewById(R.id.et_fb);
			tvFeedbackCount = (TextView) viewFeedBack.findViewById(R.id.tv_feedback_count);
		}
		if (mIsEditing) {
			tvFeedbackCount.setVisibility(View.VISIBLE);
			etFeedBack.setCursorVisible(true);
			etFeedBack.setFocusable(true);
			etFeedBack.setFocusableInTouchMode(true);
			etFeedBack.addTextChangedListener(mTextWatcher);
			tvFeedbackCount.setText(String.format("%d/%s", etFeedBack.getText().toString().length(), MAX_FEEDBACK_LENGTH));
		} else {
			etFeedBack.setCursorVisible(false);
			etFeedBack.setFocusable(false);
			etFeedBack.setFocusableInTouchMode(false);
			tvFeedbackCount.setVisibility(View.GONE);
			// Read-only mode shows the stored feedback with its links made clickable.
			etFeedBack.setText(LinkUtil.getUrlLink(this, resPlay.getSessionVo().getContent()));
			etFeedBack.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	private void inflateUploadAttachment() {
		// Inflated once, like the feedback stub; the upload button reacts only in edit mode and
		// while no submission is loading.
		if (null == viewUploadAttachment) {
			ViewStub stub = (ViewStub) findViewCall(R.id.vs_upload_attachment);
			viewUploadAttachment = stub.inflate();
			btnUpload = (Button) viewUploadAttachment.findViewById(R.id.btn_upload);
			btnUpload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mIsEditing && !isLoading()) {
						chooseFile();
					}
				}
			});
		}
		// The upload box and the attachment row are mutually exclusive, both driven by hasChoose.
		if (!hasChoose) {
			viewUploadAttachment.setVisibility(View.VISIBLE);
		} else {
			viewUploadAttachment.setVisibility(View.GONE);
		}
	}

	private void inflateAttachment() {
		if (null == viewAttachment) {
			ViewStub stub = (ViewStub) findViewCall(R.id.vs_attachment);
			viewAttachment = stub.inflate();
			tvAttachment = (TextView) viewAttachment.findViewById(R.id.tv_attachment);
			ivDelete = (ImageView) viewAttachment.findViewById(R.id.iv_delete);
			tvHintAfterUpload = (TextView) viewAttachment.findViewById(R.id.tv_attachment_after_upload);
			mIvReUpload = (ImageView) viewAttachment.findViewById(R.id.iv_reUp);
			mPbProgress = (ProgressBar) viewAttachment.findViewById(R.id.pb_progress);
			ivDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Resets the state and re-runs inflateAttachmentView to swap back to the
					// upload box, then stops any unfinished upload task.
					hasChoose = false;
					mIsUploadingFile = false;
					mPbProgress.setProgress(0);
					inflateAttachmentView();
					if (!TextUtils.isEmpty(mUploadTaskId)) {
						CSClient.stop(mUploadTaskId);
					}
					DataCollectUtil.dataCollect(EleSppCustomActivity.this, "edu_mobileleatask_needfeecusactivity_deleteattachment_click", null, "1");
				}
			});
			mIvReUpload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Retries with the path, Uri and name kept from the last pick.
					uploadFile();
				}
			});
		}

		if (hasChoose) {
			viewAttachment.setVisibility(View.VISIBLE);
			tvAttachment.setText(String.format(getString(R.string.ele_spp_attachment_file), mFileName));
			// Edit mode shows the delete icon; read-only mode shows the post-upload hint instead.
			if (mIsEditing) {
				tvHintAfterUpload.setVisibility(View.INVISIBLE);
				ivDelete.setVisibility(View.VISIBLE);
			} else {
				tvHintAfterUpload.setVisibility(View.VISIBLE);
				ivDelete.setVisibility(View.INVISIBLE);
			}
		} else {
			viewAttachment.setVisibility(View.GONE);
		}
	}

	/**
	 * 选择文件
	 */
	private void chooseFile() {
		// A maximum count of 1 means onActivityResult reads only entry 0 of the result list.
		PhotoPickerManger.startPhotoPicker(this, CHOOSE_FILE_REQUEST_CODE, new PickerConfig.Builder().setMaxCount(1).setDoneTextRes(R.string.ele_spp_choose).build());
		DataCollectUtil.dataCollect(this, "edu_mobileleatask_needfeecusactivity_seleteattachment_click", null, "1");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks leave the current state unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == CHOOSE_FILE_REQUEST_CODE) {
				try {
					// A null result, list entry or path surfaces as NullPointerException and is
					// reported as a choose failure.
					final IPickerData pickerData = PhotoPickerManger.getPickerResultFromActivityResult(data).getPickerDataList().get(0);
					mFilePath = pickerData.getPath();
					mFileUri = pickerData.getUri();
					// The name becomes the last path segment, e.g. "/sdcard/Download/report.pdf"
					// gives "report.pdf"; the resource name is used only when split yields
					// nothing, as for "/".
					final String[] split = mFilePath.split("/");
					mFileName = resPlay.getResName();
					if (split.length > 0) {
						mFileName = split[split.length - 1];
					}
					hasChoose = true;
					// The attachment row appears before the size is measured and the upload
					// starts.
					inflateAttachmentView();
					File file = new File(mFilePath);
					long pdfLength = getFileSize(file, mFileUri);
					mFileSize = pdfLength + "";
					mFileType = getFileType(mFilePath);
					uploadFile();
				} catch (NullPointerException e) {
					showChooseError();
				}
			}
		}
	}

	private String getFileType(String fileName) {
		// Returns the text after the last dot: "report.pdf" gives "pdf", "notes" gives "".
		int typeIndex = fileName.lastIndexOf(".");
		if (typeIndex < 0) {
			return "";
		}
		return fileName.substring(typeIndex + 1);
	}

	/**
	 * Uses available() on a fresh stream as the byte count; on API 29+ it falls back to the Uri's
	 * descriptor when the path gives 0 or cannot be opened, and returns 0 if both fail.
	 */
	private long getFileSize(File file, Uri uri) {
		long fileSize = 0;
		if (file.exists()) {
			try {
				FileInputStream fileStream = new FileInputStream(file);
				try {
					fileSize = fileStream.available();
				} finally {
					fileStream.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (fileSize == 0 && null != uri) {
			if (Build.VERSION.SDK_INT >= 29) {
				try {
					ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
					try {
						FileDescriptor f = parcelFileDescriptor.getFileDescriptor();
						FileInputStream fis = new FileInputStream(f);
						fileSize = fis.available();
					} finally {
						parcelFileDescriptor.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return fileSize;
	}

	/**
	 * Android 10 及以上通过 Uri 读取文件内容
	 */
	private byte[] getVersionQFileByte() {
		// Returns null below API 29, so uploadFile uploads by path instead.
		if (Build.VERSION.SDK_INT < 29) {
			return null;
		}
		byte[] buffer = null;
		try {
			ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(mFileUri, "r");
			try {
				FileInputStream fis = null;
				if (parcelFileDescriptor != null) {
					FileDescriptor f = parcelFileDescriptor.getFileDescriptor();
					fis = new FileInputStream(f);
				}
				byte[] bytes = new byte[fis.available()];
				int offset = 0;
				int count;
				// A single read may return fewer bytes than asked, so the loop continues until the
				// buffer is full or read returns 0 or less.
				while (offset < bytes.length && (count = fis.read(bytes, offset, bytes.length - offset)) > 0) {
					offset += count;
				}
				buffer = bytes;
			} finally {
				if (parcelFileDescriptor != null) {
					parcelFileDescriptor.close();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer;
	}

	/**
	 * 上传文件
	 */
	private void uploadFile() {
		// A null or empty byte array makes the session callback upload by mFilePath instead.
		final byte[] fileByte = getVersionQFileByte();
		// Set again here because a failed attempt cleared it and retry comes straight back into
		// this method.
		hasChoose = true;
		mIsUploadingFile = true;
		mPbProgress.setVisibility(View.VISIBLE);
		mIvReUpload.setVisibility(View.INVISIBLE);
		// Restores the normal drawable in case a previous failure switched it to the failure one.
		mPbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.ele_spp_bg_layer_pb));
		final IUploadProcessListener uploadProcessListener = new IUploadProcessListener() {
			@Override
			public void onNotifyProgress(String taskId, long cursor, long total, float speedBps) {
				// Scales progress to parts per thousand; multiplying before dividing keeps
				// precision, e.g. 512 of 2048 bytes gives 250.
				final int per = (int) (cursor * 1000 / total);
				mPbProgress.setProgress(per);
			}

			@Override
			public void onNotifySuccess(String taskId, Dentry dentry) {
				mPbProgress.setProgress(0);
				mPbProgress.setVisibility(View.INVISIBLE);
				// The server's name and dentry id replace the local values, and the submit body
				// sends these.
				mFileName = dentry.getName();
				attachmentId = String.valueOf(dentry.getDentryId());
				mUploadTaskId = "";
				mIsUploadingFile = false;
			}

			@Override
			public void onNotifyFail(String taskId, Exception e) {
				mUploadTaskId = "";
				// Clearing hasChoose makes submit reject until the user retries or picks again;
				// the service's message is shown when one exists.
				hasChoose = false;
				mIsUploadingFile = false;
				mPbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.ele_spp_bg_layer_pb_failure));
				mIvReUpload.setVisibility(View.VISIBLE);
				if(e != null && !TextUtils.isEmpty(e.getMessage())) {
					showUploadError(e.getMessage());
				}else {
					showUploadError();
				}
			}
		};
		// Fetches the session on an IO thread and delivers it on the main thread, where the upload
		// starts and the callbacks touch views.
		ServiceManager.getActivityApi()
			.getCsSession()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Action1<CsSessionVo>() {
				@Override
				public void call(CsSessionVo csSessionVo) {
					if (null != fileByte && fileByte.length > 0) {
						// The remote path is the session path plus "/" plus the file name.
						mUploadTaskId = CSClient.upload(csSessionVo.getServiceName(), fileByte, csSessionVo.getPath() + "/" + mFileName,
								getPackageName(), 1, uploadProcessListener, new EleResourceStudyGetToken(), null);
					} else {
						mUploadTaskId = CSClient.upload(csSessionVo.getServiceName(), mFilePath, csSessionVo.getPath() + "/" + mFileName,
								getPackageName(), 1, uploadProcessListener, new EleResourceStudyGetToken(), null);
					}
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					// A failed session fetch is handled like a failed upload, with the retry icon
					// shown.
					hasChoose = false;
					mIsUploadingFile = false;
					mPbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.ele_spp_bg_layer_pb_failure));
					mIvReUpload.setVisibility(View.VISIBLE);
					showUploadError();
				}
			});
	}

	/**
	 * Token provider handed to CSClient.upload; posts path, dentry id, token type and params to
	 * the activity service's cs token endpoint. A null path or dentry id is left out, and request
	 * or IO errors return a null TokenInfo.
	 */
	static class EleResourceStudyGetToken implements IGetToken {
		@Override
		public TokenInfo getToken(TokenType tokenType, String path, String dentryId, String params) throws Exception {
			final ClientResource cr = new ClientResource(EleSppUrl.INSTANCE.getActivityUrl() + "v1/cs/token");
			final Map<String, String> parameters = new HashMap<String, String>();
			if (null != path) {
				parameters.put("path", path);
			}
			if (null != dentryId) {
				parameters.put("dentry_id", dentryId);
			}
			parameters.put("token_type", tokenType.toString());
			parameters.put("params", params);
			cr.addField(parameters);
			TokenInfo tokenInfo = null;
			try {
				final String pojo = cr.post();
				tokenInfo = JsonUtils.json2pojo(pojo, TokenInfo.class);
			} catch (ResourceException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return tokenInfo;
		}
	}

	private void showChooseError() {
		showMessage(R.string.ele_spp_choose_attachment_fail);
		hideLoading();
	}

	private void showUploadError() {
		showUploadError(getString(R.string.ele_spp_upload_attachment_fail));
	}

	private void showUploadError(String msg) {
		showMessage(msg);
		hideLoading();
	}

	private void showLoading() {
		// The bar also serves as the busy flag that isLoading checks.
		progressBar.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		progressBar.setVisibility(View.GONE);
	}

	private void uploadProgressWithFeedback() {
		// Sends a single attachment built from the current id and name, together with the typed
		// feedback.
		CustomActivityProgressBody body = new CustomActivityProgressBody();
		List<AttachInfo> list = new ArrayList<>();
		AttachInfo info = new AttachInfo();
		info.setAttachId(attachmentId);
		info.setName(mFileName);
		list.add(info);
		body.setAttachInfos(list);
		body.setFeedback(etFeedBack.getText().toString());
		uploadProgress(body, true);
	}

	private void uploadProgressWithoutFeedback() {
		CustomActivityProgressBody body = new CustomActivityProgressBody();
		// Sends an empty string and an empty list rather than nulls.
		body.setFeedback("");
		body.setAttachInfos(new ArrayList<AttachInfo>());
		uploadProgress(body, false);
	}

	private void uploadProgress(final CustomActivityProgressBody body, final boolean isFeedBack) {
		ServiceManager.getActivityApi()
			.uploadCustomActivity(resPlay.getSessionVo().getSessionId(), body)
			.compose(this.<String>applyIoSchedulers())
			.subscribe(new Action1<String>() {
				@Override
				public void call(String reply) {
					// On success it shows the completion toast and schedules the close; feedback
					// pages also log content, file type and file size.
					hideLoading();
					onStudyComplete();
					HashMap<String, String> dataForm = new HashMap<String, String>();
					dataForm.put("begin_time", mBeginTime);
					if (!isFeedBack) {
						DataCollectUtil.dataCollect(EleSppCustomActivity.this, "edu_mobileleatask_nofeecusactivity_finish_click", dataForm, "1");
					} else {
						dataForm.put("content", body.getFeedback());
						dataForm.put("file_type", mFileType);
						dataForm.put("file_size", mFileSize);
						DataCollectUtil.dataCollect(EleSppCustomActivity.this, "edu_mobileleatask_needfeecusactivity_finish_click", dataForm, "1");
					}
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					// On failure the page stays open, so the user can submit again.
					hideLoading();
					if (null != throwable) {
						showMessage(throwable.getMessage());
					}
				}
			});
	}

	private boolean isFeedbackValid() {
		// The text is checked first, so blank or whitespace-only feedback is reported even when
		// the attachment is also missing.
		if (TextUtils.isEmpty(etFeedBack.getText().toString().trim())) {
			showMessage(R.string.ele_spp_please_write_feedback);
			return false;
		}
		if (!hasChoose) {
			showMessage(R.string.ele_spp_please_choose_attachment);
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// Drops any pending close before reporting the leave event with the begin time, resource
		// type "2" and whether feedback was required.
		mBackHandler.removeCallbacksAndMessages(null);
		MapScriptable param = new MapScriptable();
		param.put("begin_time", mBeginTime);
		param.put("resType", "2");
		param.put("is_collocate", resPlay.isNeedFeedBack());
		AppFactory.instance().getIApfEvent().triggerEvent(this, "eltk_leave_activity", param);
		super.onDestroy();
	}

	private void onStudyComplete() {
		showMessage(R.string.ele_spp_study_complete);
		// The one-second delay leaves time to read the toast before the page goes back.
		mBackHandler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * Request code passed to the picker and matched in onActivityResult.
	 */
	public static final int CHOOSE_FILE_REQUEST_CODE = 0;
	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Updates the counter after each edit, e.g. typing the 10th character shows "10/120".
			tvFeedbackCount.setText(String.format("%d/%s", s.length(), MAX_FEEDBACK_LENGTH));
		}
	};

	private boolean isLoading() {
		// Null-safe because the button listeners can run before findViews only in theory; in
		// practice it reports whether a submission is in flight.
		return null != progressBar && progressBar.getVisibility() == View.VISIBLE;
	}

	private boolean isEditing() {
		if (mIsEditing) {
			// Dirty check: edit mode plus either non-empty text or an attachment.
			if ((null != etFeedBack && !TextUtils.isEmpty(etFeedBack.getText())) || hasChoose) {
				return true;
			}
		}
		return false;
	}

	private void showConfirmDialog() {
		// Confirm leaves and discards the input; cancel keeps the page open.
		new CommonConfirmDialogFragment.Builder(getSupportFragmentManager())
			.setTitle(R.string.ele_spp_exit_edit)
			.setMessage(R.string.ele_spp_exit_edit_hint)
			.setNegativeButton(R.string.ele_spp_cancel, null)
			.setPositiveButton(R.string.ele_spp_sure, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			})
			.build().show();
	}

}
