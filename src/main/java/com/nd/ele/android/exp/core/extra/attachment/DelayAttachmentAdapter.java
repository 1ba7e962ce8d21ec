/*
 * Shows one quiz's answer attachments as a horizontal list and lets the user add photos or files,
 * preview them, delete them, and pause or resume uploads. createView reads the attachment list
 * from the user answer, builds the RecyclerView and registers the event-bus receivers. Picker
 * results come back as bus events matched against mId; a background task resolves or copies the
 * picked files, and uploadAttachment then sends each file either directly (upload) or as a
 * resumable task (delayUpload). Every successful add or delete goes through
 * updateUserAnswerChange, which writes the shared list into the answer, saves it and posts refresh
 * events. onDestroy must be called to unregister the receivers and stop pending uploads.
 */
package com.nd.ele.android.exp.core.extra.attachment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.UploadingView;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadManager;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.attachment.DeleteWarningDialogFragment;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpAttachmentLocalInfoDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpExplainManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.ExpActivityResult;
import com.nd.ele.android.exp.core.data.model.UserAnswerAttachment;
import com.nd.ele.android.exp.core.extra.photo.ExpPhotoPickerDelegateActivity;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.core.utils.FileChooseUtil;
import com.nd.ele.android.exp.core.utils.FormatEnum;
import com.nd.ele.android.exp.core.utils.FormatUtils;
import com.nd.ele.android.exp.core.utils.OpenFileUtil;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.ele.android.exp.data.model.ExamAttachmentLocalInfo;
import com.nd.ele.android.exp.data.model.TokenEntity;
import com.nd.ele.android.exp.data.model.TokenParam;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FastClickUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.dialog.LoadingDialog;
import com.nd.hy.ele.common.widget.util.CommonPermissionUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 附件Adpter
 * 处理以下逻辑：
 * 1. 配图答案的删除逻辑
 * 2. 点击事件
 *    - 预览
 *    - 添加
 *    - 补传
 */

public class DelayAttachmentAdapter implements AttachmentAdapter, View.OnClickListener {
    private static final String TAG = DelayAttachmentAdapter.class.getSimpleName();

    private Context mContext;
    private ProblemContext mProblemContext;
    /**
     * Quiz position inside mProblemContext; used for answer and quiz lookups and to filter
     * SHOW_RESPONSE_RESULT events meant for this quiz.
     */
    private int mQuizPosition;
    private int mPickerPhotoRequestCode;
    private int mPickerFileRequestCode;

    /**
     * Attachment-source bottom sheet, built on first use in showAttachmentSelecterDialog and
     * reused afterwards.
     */
    private BottomSheetDialog mDialog;

    private RecyclerView mRvAttachment;
    private AttachmentsAdapter mAdapter;
    /**
     * The same list object is handed to AttachmentsAdapter and written into the answer's
     * "attachments" extension, so an add or remove here changes what the adapter shows and what is
     * saved.
     */
    private ArrayList<UserAnswerAttachment> mAnswerAttachmentList;
    private LoadingDialog mLoadingDialog;
    private Answer mUserAnswer;
    /**
     * Cap on attachments: it limits the photo picker count, the rows AttachmentsAdapter shows for
     * response-type quizzes, and the divisor for item width in getItemViewSize.
     */
    private static final int MAX_ATTACHMENT_NUM = 4;
    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes; the int product fits before widening to long. Files
     * larger than this are skipped in uploadAttachment.
     */
    private static final long MAX_FILE_SIZE = 200 * 1024 * 1024;
    private String mSessionId;
    /**
     * Chooses the resumable delayUpload path, but only together with a non-empty
     * mUserPagerAnswerId and upload params that allow bypass.
     */
    private boolean mIsDelayUpload = false;
    private String mUserPagerAnswerId;
    /**
     * Random per instance; passed to both pickers and compared in
     * onPickPhotoResult/onPickFileResult, so only the adapter that launched a picker acts on its
     * result.
     */
    private UUID mId = UUID.randomUUID();
    private IGetToken mGetToken;
    /**
     * Holds the upload subscriptions; onDestroy clears it and sets it to null, and
     * uploadAttachment treats null as "destroyed".
     */
    private CompositeSubscription mSubscriptions;

    public DelayAttachmentAdapter(Context context, ProblemContext problemContext, int quizPosition,
                                  String sessionId, String userPagerAnswerId, boolean isDelayUpload) {
        this.mContext = context;
        this.mProblemContext = problemContext;
        this.mQuizPosition = quizPosition;
        // Request codes are derived from the quiz position, photo first and file second; for
        // example quizPosition 3 gives 4 for photos and 5 for files.
        this.mPickerPhotoRequestCode = quizPosition + 1;
        this.mPickerFileRequestCode = quizPosition + 2;
        this.mSessionId = sessionId;
        this.mUserPagerAnswerId = userPagerAnswerId;
        this.mIsDelayUpload = isDelayUpload;

        // Token provider given to CSClient and the upload manager. It asks the answer service for
        // a token, converts the TokenParam to a TokenInfo, and toBlocking().first() makes the
        // calling thread wait for that first value, so getToken returns a ready token
        // synchronously and a service error surfaces as an exception.
        this.mGetToken = new IGetToken() {
            @Override
            public TokenInfo getToken(TokenType tokenType, String appKey, String appSec, String serviceName) throws Exception {
                TokenEntity tokenEntity = new TokenEntity(tokenType.toString(), appKey, appSec, serviceName);
                return ExpDataLayerHelper.INSTANCE.getAnswerService().getToken(tokenEntity)
                        .flatMap(new Func1<TokenParam, Observable<TokenInfo>>() {
                            @Override
                            public Observable<TokenInfo> call(TokenParam tokenParam) {
                                return Observable.just(ExpCoreUtil.tokenParam2TokenInfo(tokenParam));
                            }
                        })
                        .toBlocking()
                        .first();
            }
        };

        this.mSubscriptions = new CompositeSubscription();
    }

    /**
     * Protected so a subclass can supply another list layout; the layout must contain
     * rv_attachment.
     */
    protected int getLayoutId() {
        return R.layout.ele_exp_core_view_attachment_list;
    }

    /**
     * Must run after every change to mAnswerAttachmentList. Order: store the list in the answer,
     * mark the context's answer as changed, rebuild the QTI result from the answer content, save
     * to the database, then notify listeners.
     */
    private void updateUserAnswerChange() {
        //附件数据操作时，更新答案信息并持久化
        mUserAnswer.putSerialExpand("attachments", mAnswerAttachmentList);
        Answer answer = mProblemContext.getUserAnswer(mQuizPosition);
        if (answer != null) {
            answer.syncUpdateDataChange();
        }
        String content = mUserAnswer.getContentStr();
        // If the content JSON fails to parse, contentMap stays null and that null is still passed
        // to updateQtiUserAnswerResult.
        Map<String, Object> contentMap = null;
        try {
            contentMap = ObjectMapperUtils.getMapperInstance().readValue(content, Map.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        ExpAnswerObtainManager.updateQtiUserAnswerResult(mProblemContext, mUserAnswer, contentMap, mQuizPosition);

        // Saved under the quiz index mapped from the position and tagged with the session id.
        ExpAnswerDbManager.saveAnswerToDb(mProblemContext,
                mProblemContext.getQuizIndexByPosition(mQuizPosition), mSessionId);

        // REFRESH_ANSWER is a plain event; ON_ANSWER_CHANGE is sticky, so a receiver registered
        // later still gets the last changed position.
        EventBus.postEvent("ele.exp.core.REFRESH_ANSWER", mQuizPosition);
        EventBus.postEventSticky("ele.exp.core.ON_ANSWER_CHANGE", mQuizPosition);
    }

    @Override
    public View createView() {
        // getUserAnswerIfNullCreate ensures mUserAnswer is non-null for the later putSerialExpand
        // calls.
        mUserAnswer = mProblemContext.getUserAnswerIfNullCreate(mQuizPosition);
        //获取附件数据结构，若无则创建
        mAnswerAttachmentList = ExpAnswerObtainManager.getUserAnswerAttachmentList(mUserAnswer);
        // Response-type quizzes are editable, so an empty list is kept to show the add button.
        // Other quizzes are read-only; with no attachments nothing is shown, null is returned, and
        // no receiver is registered.
        if (mProblemContext.isResponseType(mQuizPosition)) {
            if (mAnswerAttachmentList == null) {
                mAnswerAttachmentList = new ArrayList<>();
            }
        } else {
            if (mAnswerAttachmentList == null || mAnswerAttachmentList.isEmpty()) {
                return null;
            }
        }

        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        mRvAttachment = (RecyclerView) view.findViewById(R.id.rv_attachment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRvAttachment.setLayoutManager(layoutManager);
        // The listener routes every item action (add, preview, delete, status button) back into
        // this class.
        mAdapter = new AttachmentsAdapter(mAnswerAttachmentList, new ItemClickListener() {
            @Override
            public void onAddItemClicked() {
                showAttachmentSelecterDialog();
            }

            @Override
            public void onAttachmentClicked(UserAnswerAttachment userAnswerAttachment) {
                previewAttachment(userAnswerAttachment);
            }

            @Override
            public void onAttachmentDelete(UserAnswerAttachment attachment) {
                // Deletion is only offered through a confirm dialog on a FragmentActivity; with
                // any other context the delete tap does nothing.
                if (mContext instanceof FragmentActivity) {
                    DialogUtils.safeShowDialogFragment(
                            ((FragmentActivity) mContext).getSupportFragmentManager(),
                            new DialogUtils.IDialogBuilder<DialogFragment>() {
                                @Override
                                public DialogFragment build() {
                                    DeleteWarningDialogFragment dialog = FragmentBuilder.create(new DeleteWarningDialogFragment())
                                            .putString("attachmentName", attachment.getAttachmentName())
                                            .build();
                                    dialog.setOnBtnClickedListener(new DeleteWarningDialogFragment.OnBtnClickedListener() {
                                        @Override
                                        public void onSureClicked() {
                                            deleteAttachment(attachment);
                                        }

                                        @Override
                                        public void onCancelClicked() {

                                        }
                                    });
                                    return dialog;
                                }
                            }, "DeleteWarningDialogFragment");
                }
            }

            @Override
            public void onAttachmentStatusBtnClicked(UserAnswerAttachment attachment) {
                // FAIL or PAUSE re-queues the stored upload task, UPLOADING or WAIT pauses it, and
                // SUCCESS does nothing. The task is looked up by attachment id, which delayUpload
                // stores via addUploadTaskInfo.
                int status = attachment.getStatus();
                if (status == UploadTaskInfo.STATUS_FAIL || status == UploadTaskInfo.STATUS_PAUSE) {
                    //继续或重新上传
                    UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(attachment.getAttachmentId());
                    AttachmentUploadManager.getInstance().putTask(uploadTaskInfo, mGetToken);
                } else if (status == UploadTaskInfo.STATUS_UPLOADING || status == UploadTaskInfo.STATUS_WAIT) {
                    //暂停
                    AttachmentUploadManager.getInstance().pause(attachment.getAttachmentId());
                }

            }
        }, mProblemContext, mQuizPosition);
        mRvAttachment.setAdapter(mAdapter);

        // Receivers are registered only after the view is built; onDestroy unregisters them.
        EventBus.registerAnnotatedReceiver(this);

        return view;
    }


    /**
     * 预览附件
     *
     * @param userAnswerAttachment 附件数据
     */
    private void previewAttachment(final UserAnswerAttachment userAnswerAttachment) {
        // Decision order: an empty URL does nothing; a non-http URL is a local path and is opened;
        // an http URL under 100 percent opens the upload task's local file; a finished upload uses
        // the local cache or downloads when CS params exist, and otherwise hands the URL to the
        // page helper.
        String attachmentUrl = userAnswerAttachment.getAttachmentUrl();
        if (!TextUtils.isEmpty(attachmentUrl)) {
            if (attachmentUrl.startsWith("http")) {
                //http类型为远程文件
                if (userAnswerAttachment.getPercent() != 100) {
                    //未上传完成的文件获取本地路径
                    UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(userAnswerAttachment.getAttachmentId());
                    // Without a task record there is no local copy to show, so the user only gets
                    // the "uploading, cannot preview" toast.
                    if (uploadTaskInfo != null) {
                        openFile(uploadTaskInfo.getLocalPath());
                    } else {
                        ToastUtil.showShort(R.string.ele_exp_core_file_uploading_can_not_preview);
                    }
                } else if (ExpCacheManager.getInstance().getCsUploadParam() != null) {
                    //上传完成后的文件，先检查本地是否有缓存，若无，则下载至本地
                    ExpAttachmentLocalInfoDbManager.getAttachmentLocalInfo(getCacheKey(userAnswerAttachment))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<ExamAttachmentLocalInfo>() {
                                @Override
                                public void call(ExamAttachmentLocalInfo examAttachmentLocalInfo) {
                                    // The cached path is used only when a record exists, its path
                                    // is non-empty and the file is still on disk; in every other
                                    // case the method falls through to downloading.
                                    if (examAttachmentLocalInfo != null) {
                                        String localPath = examAttachmentLocalInfo.getLocalPath();
                                        if (!TextUtils.isEmpty(localPath)) {
                                            File file = new File(localPath);
                                            if (file.exists()) {
                                                openFile(localPath);
                                                return;
                                            }
                                        }
                                    }
                                    checkPermissionBeforeDownLoadFile(userAnswerAttachment);
                                }
                            });

                } else {
                    // With no CS upload params the file cannot be fetched via CSClient, so the
                    // remote URL is opened through the page helper instead.
                    ExpGoPageHelper.goPage(mContext, userAnswerAttachment.getAttachmentUrl());
                }
            } else {
                //本地文件，直接打开
                openFile(attachmentUrl);
            }
        }
    }

    private void beforeDownLoadFile(UserAnswerAttachment userAnswerAttachment) {
        // On API 30 and above, all-files access is required before the storage permission check
        // and download.
        if (Build.VERSION.SDK_INT >= 30) {
            //先判断是否拥有所有文件访问权限
            if (Environment.isExternalStorageManager()) {
                checkPermissionBeforeDownLoadFile(userAnswerAttachment);
                return;
            }
            //跳转到系统设置页面开启读写权限
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            Uri uri = Uri.parse("package:" + mContext.getPackageName());
            intent.setData(uri);
            // After sending the user to the settings screen it returns without downloading; the
            // user has to start the preview again once access is granted.
            mContext.startActivity(intent);
            return;
        }
        checkPermissionBeforeDownLoadFile(userAnswerAttachment);
    }

    private void checkPermissionBeforeDownLoadFile(final UserAnswerAttachment userAnswerAttachment) {
        // The download starts only from the success callback; the shown code does nothing when
        // permission is denied.
        CommonPermissionUtil.check(CommonPermissionUtil.STORAGE_PERMISSION, new OnPermissionSuccessCallBack() {
            @Override
            public void onSuccess() {
                downloadFile(userAnswerAttachment);
            }
        });
    }

    /**
     * 下载文件
     *
     * @param userAnswerAttachment 附件数据
     */
    private void downloadFile(final UserAnswerAttachment userAnswerAttachment) {
        // The loading dialog shown here is closed by either the success or the failure callback of
        // the download listener.
        showProgressDialog();

        IDownLoadProcessListener listener = new IDownLoadProcessListener() {
            @Override
            public void onNotifyProgress(String key, long curByte, long totalByte, float percent) {

            }

            @Override
            public void onNotifySuccess(String key, File filer) {
                //保存本地文件路径， 下次不再需要下载
                ExamAttachmentLocalInfo localInfo = new ExamAttachmentLocalInfo();
                // The key is built with getCacheKey, the same key previewAttachment looks up, so
                // the next preview of this attachment opens the saved file instead of downloading
                // again.
                localInfo.setKey(getCacheKey(userAnswerAttachment));
                localInfo.setLocalPath(filer.getAbsolutePath());
                // The save result and any save error are ignored; the file is opened whether or
                // not the record was stored.
                ExpAttachmentLocalInfoDbManager.saveAttachmentLocalInfo(localInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {

                                    }
                                },

                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                }
                        );

                openFile(filer.getAbsolutePath());
                dismissProgressDialog();
            }

            @Override
            public void onNotifyFail(String key, Exception e) {
                dismissProgressDialog();
                ToastUtil.showShort(R.string.ele_exp_core_download_file_fail);
            }
        };

        // The file lands in the disk cache dir as "<attachmentId>_<attachmentName>". The
        // attachment id must be in UUID form, because UUID.fromString throws
        // IllegalArgumentException otherwise.
        CSClient.downloadById(ExpCacheManager.getInstance().getCsUploadParam().getServiceName(),
                UUID.fromString(userAnswerAttachment.getAttachmentId()),
                getDiskCacheDir(mContext, userAnswerAttachment.getAttachmentId() + "_" + userAnswerAttachment.getAttachmentName()).getAbsolutePath(),
                "",
                640,
                listener,
                mGetToken,
                null);
    }

    /**
     * 获取文件存储路径
     *
     * @param context  context
     * @param fileName 文件名称
     * @return 文件完整路径
     */
    private File getDiskCacheDir(Context context, String fileName) {
        // External cache is used when media is mounted or the external storage is not removable;
        // otherwise internal cache is used.
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // Only the last name component is kept, so "id_dir/b.pdf" is stored as "b.pdf" directly
        // inside the cache directory.
        return new File(cachePath + File.separator + new File(fileName).getName());
    }

    /**
     * 缓存key
     *
     * @param userAnswerAttachment 附件数据
     * @return 缓存唯一key
     */
    private String getCacheKey(UserAnswerAttachment userAnswerAttachment) {
        // Prefers the server-side verify code (the file MD5 set during upload); without one it
        // falls back to the MD5 of the attachment URL. A null attachment gives a null key.
        if (userAnswerAttachment != null) {
            String verifyCode = userAnswerAttachment.getVerifyCode();
            if (TextUtils.isEmpty(verifyCode)) {
                return md5(userAnswerAttachment.getAttachmentUrl());
            } else {
                return verifyCode;
            }
        }

        return null;
    }

    /**
     * 计算字符串的MD5值
     */
    public static String md5(String str) {
        // Returns the 32-character lowercase hex MD5 of the UTF-8 bytes of str. The two checked
        // exceptions are rethrown as RuntimeException, and a null str fails on getBytes.
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            digest = md.digest(str.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder builder = new StringBuilder(digest.length * 2);
        for (byte b : digest) { // 字节数组转换为 十六进制 数
            // Masking turns the signed byte into 0..255; for example byte -1 becomes 255 and is
            // written as "ff", and 10 becomes "0a" through the padding below.
            int i = b & 0xff;
            if (i < 0x10) {
                builder.append("0"); // 小于十六进制，向builder 添加一个0
            }
            builder.append(Integer.toHexString(i));
        }
        return builder.toString();
    }

    /**
     * 根据url打开文档
     *
     * @param url 文档所在路径
     */
    private void openFile(final String url) {
        // Checks storage permission first, then that the file exists, then starts the viewer
        // intent built by OpenFileUtil from mContext.
        CommonPermissionUtil.check(CommonPermissionUtil.STORAGE_PERMISSION, new OnPermissionSuccessCallBack() {
            @Override
            public void onSuccess() {
                File file = new File(url);
                if (!file.exists()) {
                    ToastUtil.showShort(R.string.ele_exp_core_file_not_exist);
                    return;
                }
                Intent intent = OpenFileUtil.openFile(url);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * 删除附件
     *
     * @param userAnswerAttachment 附件数据
     */
    private void deleteAttachment(UserAnswerAttachment userAnswerAttachment) {
        // Removes only the first entry whose attachment id matches and skips null entries. After
        // removal it refreshes the list, drops the upload task record for this session and saves
        // the answer; with no match nothing changes.
        if (userAnswerAttachment != null) {
            for (int i = 0; i < mAnswerAttachmentList.size(); i++) {
                UserAnswerAttachment tempAttachment = mAnswerAttachmentList.get(i);
                if (tempAttachment != null
                        && userAnswerAttachment.getAttachmentId().equals(
                        tempAttachment.getAttachmentId())) {
                    mAnswerAttachmentList.remove(i);
                    mAdapter.setData(mAnswerAttachmentList);
                    mAdapter.notifyDataSetChanged();
                    // Removing the task record means later state-change events and status-button
                    // taps no longer find this attachment's upload.
                    AttachmentUploadTaskDataManager.getInstance().deleteUploadTaskInfo(userAnswerAttachment.getAttachmentId(), mSessionId);

                    updateUserAnswerChange();
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
        if (mSubscriptions != null) {
            mSubscriptions.clear();
            mSubscriptions = null;
        }
    }

    /**
     * 显示附件选择对话框
     */
    private void showAttachmentSelecterDialog() {
        // The dialog's two text views use this class as click listener, and onClick handles the
        // photo and file choices.
        if (mDialog == null) {
            mDialog = new BottomSheetDialog(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.ele_exp_core_dialog_attachment_selecter, null);
            TextView tvPhoto = (TextView) view.findViewById(R.id.tv_photo);
            tvPhoto.setOnClickListener(this);
            TextView tvFile = (TextView) view.findViewById(R.id.tv_file);
            tvFile.setOnClickListener(this);
            mDialog.setContentView(view);
        }
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are ignored, so at most one picker launch
        // comes from a quick burst.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.tv_photo) {
            CommonPermissionUtil.check(CommonPermissionUtil.STORAGE_PERMISSION, new OnPermissionSuccessCallBack() {
                @Override
                public void onSuccess() {
                    startTakePhoto();
                }
            });
            // The sheet is dismissed right away, without waiting for the permission result.
            mDialog.dismiss();
        } else if (vId == R.id.tv_file) {
            CommonPermissionUtil.check(CommonPermissionUtil.STORAGE_PERMISSION, new OnPermissionSuccessCallBack() {
                @Override
                public void onSuccess() {
                    startTakeFile();
                }
            });
            mDialog.dismiss();
        }
    }

    /**
     * 启动照片选择器
     */
    private void startTakePhoto() {
        if (mContext instanceof Activity) {
            // The picker may return only the remaining slots; for example with 1 attachment it
            // allows 4 - 1 = 3 more. Without an Activity context nothing is launched.
            int selectedCount = mAnswerAttachmentList == null ? 0 : mAnswerAttachmentList.size();
            PickerConfig pickerConfig = new PickerConfig.Builder()
                    .setShowCamera(true)
                    .setVideo(false)
                    .setSelectImagesOriginal(false)
                    .setMaxCount(MAX_ATTACHMENT_NUM - selectedCount)
                    .setDoneTextRes(R.string.ele_exp_core_pbm_confirm)
                    .build();

            // The delegate activity reports back through the ADD_ATTACHMENT_PICK_PHOTO bus event
            // carrying mId, which onPickPhotoResult matches.
            ExpPhotoPickerDelegateActivity.launch(mContext, mId, mPickerPhotoRequestCode, pickerConfig);
        }
    }

    /**
     * 启动文件选择器
     */
    private void startTakeFile() {
        if (mContext instanceof Activity) {
            // The result returns as the ADD_ATTACHMENT_PICK_FILE event with mId; a non-Activity
            // context launches nothing.
            ExpFilePickerDelegateActivity.launch(mContext, mId, mPickerFileRequestCode);
        }
    }

    /**
     * 生成文件缓存路径
     *
     * @param context 上下文
     * @param path    文件原始路径
     * @return 缓存目录
     */
    private String generateCacheFilePath(Context context, String path) {
        // Keeps the text after the last "/" and appends it directly to the cache dir string; for
        // example "/sdcard/a/b.jpg" gives cacheDir + "b.jpg". A path with no "/" is used whole.
        String cutPath = path.substring(path.lastIndexOf("/") + 1);
        return ExpCoreUtil.getCacheDir(context) + cutPath;
    }

    /**
     * 复制文件
     * @param context context
     * @param fromUri uri
     * @param toFilePath 文件路径
     */
    private void copyFile(Context context, Uri fromUri, String toFilePath){
        // Streams the content behind fromUri into toFilePath. A null input stream returns before
        // any file is created, and an IOException deletes the partial file; both streams are
        // closed in finally.
        InputStream inputStream = null;
        FileOutputStream fixChange = null;
        File tmpFile = new File(toFilePath);
        try {
            inputStream  = context.getContentResolver().openInputStream(fromUri);
            if(inputStream == null){
                return;
            }
            fixChange = new FileOutputStream(tmpFile);

            // Copies in 8 KB chunks until read returns -1, writing only the bytes actually read
            // each time.
            byte[] buffer = new byte[8192];
            int bytes;
            while (true) {
                bytes = inputStream.read(buffer, 0, 8192);
                if (bytes == -1)
                    break;
                fixChange.write(buffer, 0, bytes);
            }
        }
        catch (IOException e){
            e.printStackTrace();
            Logger.w(TAG,"文件拷贝失败");
            tmpFile.delete();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fixChange != null) {
                try {
                    fixChange.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 上传附件接口
     *
     * @param urls 附件本地路径列表
     */
    private void uploadAttachment(List<String> urls) throws Exception {
        // Nothing is uploaded without upload parameters or after onDestroy. Each path is checked on
        // its own: missing files and files over MAX_FILE_SIZE are skipped with a toast, and the rest
        // continue.
        CsUploadParam csUploadParam = ExpCacheManager.getInstance().getCsUploadParam();
        if (urls == null || urls.isEmpty() || csUploadParam == null || mSubscriptions == null) {
            return;
        }

        // Each path is handled on its own, so a skipped file does not stop the others from
        // uploading.
        for (int i = 0; i < urls.size(); i++) {

            final String srcUrl = urls.get(i);
            final File file = new File(srcUrl);
            if(!file.exists()){
                ToastUtil.showShort(R.string.ele_exp_core_file_not_exist);
                continue;
            }
            if (file.length() > MAX_FILE_SIZE) {
                ToastUtil.showShort(R.string.ele_exp_core_file_too_big);
                continue;
            }
            // A non-existing file was already skipped above, so this check only matters for a path
            // that exists.
            if (!TextUtils.isEmpty(srcUrl)) {
                ExpLog.d(TAG, "url:" + srcUrl);
                final UserAnswerAttachment userAnswerAttachment = new UserAnswerAttachment(srcUrl);
                String attachmentType = getAttachmentType(srcUrl);
                userAnswerAttachment.setAttachmentType(attachmentType);
                // The display name is the text after the last "/"; for example
                // "/cache/x/IMG_1.jpg" becomes "IMG_1.jpg".
                String name = srcUrl.substring(srcUrl.lastIndexOf("/") + 1);
                userAnswerAttachment.setAttachmentName(name);
                // The question id comes from the paper by the quiz index mapped from this position
                // and is passed to the upload task.
                String questionId = ExpPaperManager.findQuizIdByIndex(mProblemContext.getQuizIndexByPosition(mQuizPosition));

                // Called once per file; all uploads share the single mLoadingDialog, and each
                // upload's callback dismisses it.
                showProgressDialog();

                // The resumable background-task path needs all three: delay mode on, a paper
                // answer id, and bypass enabled in the upload params; otherwise the file is
                // uploaded in one synchronous call.
                if (mIsDelayUpload && !TextUtils.isEmpty(mUserPagerAnswerId) && csUploadParam.getBypassEnable()) {
                    //延迟补传
                    delayUpload(userAnswerAttachment, srcUrl, csUploadParam, questionId);
                } else {
                    //实时上传
                    upload(userAnswerAttachment, srcUrl, csUploadParam, questionId);
                }
            }
        }
    }


    /**
     * 实时上传
     *
     * @param userAnswerAttachment 附件数据
     * @param srcUrl               文件来源路径
     * @param csUploadParam        上传公参
     * @param quesitionId          题目id
     */
    private void upload(final UserAnswerAttachment userAnswerAttachment,
                        final String srcUrl, final CsUploadParam csUploadParam,
                        final String quesitionId) {

        // The hashing and upload run on the io scheduler and the result is handled on the main
        // thread. The subscription is kept in mSubscriptions so onDestroy can cancel it.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Dentry>() {
            @Override
            public void call(Subscriber<? super Dentry> subScriber) {
                File file1 = new File(srcUrl);
                // The file MD5 is stored as the verify code and later serves as the preview cache
                // key in getCacheKey.
                String verifyCode = Md5.getFileMD5(file1);
                userAnswerAttachment.setVerifyCode(verifyCode);

                int position = srcUrl.lastIndexOf("/");
                String fileName = srcUrl.substring(position + 1);
                String csPath = csUploadParam.getPath() + File.separator + System.currentTimeMillis() + "_" + fileName;
                try {
                    Dentry dentry = CSClient.uploadSync(
                            csUploadParam.getServiceName(), srcUrl, csPath, "",
                            1, mGetToken, null);

                    subScriber.onNext(dentry);
                } catch (Exception e) {
                    subScriber.onError(e);
                }
                subScriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Dentry>() {

                            @Override
                            public void call(Dentry dentry) {
                                dismissProgressDialog();
                                // A null result or empty dentry id is treated as failure: a toast
                                // is shown and nothing is added to the list.
                                if (dentry == null) {
                                    ToastUtil.showShort(R.string.ele_exp_core_upload_attachment_failed);
                                    return;
                                }
                                String dentryId = dentry.getDentryId().toString();
                                if (TextUtils.isEmpty(dentryId)) {
                                    ToastUtil.showShort(R.string.ele_exp_core_upload_attachment_failed);
                                    return;
                                }
                                // Marking it SUCCESS at 100 percent makes preview take the
                                // remote-and-finished branch and makes the card show the success
                                // icon without progress.
                                userAnswerAttachment.setStatus(UploadTaskInfo.STATUS_SUCCESS);
                                userAnswerAttachment.setPercent(100);
                                userAnswerAttachment.setAttachmentId(dentryId);
                                // The list is changed first, then saved through
                                // updateUserAnswerChange, then the adapter is refreshed.
                                mAnswerAttachmentList.add(userAnswerAttachment);

                                //更新答案信息
                                mUserAnswer.putSerialExpand("attachments", mAnswerAttachmentList);
                                updateUserAnswerChange();
                                mAdapter.setData(mAnswerAttachmentList);
                                mAdapter.notifyDataSetChanged();
                            }
                        },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dismissProgressDialog();
                                ToastUtil.showShort(R.string.ele_exp_core_upload_attachment_failed);
                            }
                        }
                );
        mSubscriptions.add(subscription);
    }

    /**
     * 延迟上传
     *
     * @param userAnswerAttachment 附件数据
     * @param srcUrl               文件来源路径
     * @param csUploadParam        上传公参
     * @param questionOid          题目id
     */
    private void delayUpload(final UserAnswerAttachment userAnswerAttachment, final String srcUrl, final CsUploadParam csUploadParam, final String questionOid) {

        // Registers a background upload task instead of uploading here. The attachment is added
        // only after the task has a dentry id and a task id; its percent and status are then kept
        // current by EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<UploadTaskInfo>() {
            @Override
            public void call(Subscriber<? super UploadTaskInfo> subScriber) {
                try {
                    File file = new File(srcUrl);
                    String verifyCode = Md5.getFileMD5(file);
                    userAnswerAttachment.setVerifyCode(verifyCode);
                    // Task creation runs on the io scheduler with the current user id, the paper
                    // answer id, the question id and the session id.
                    UploadTaskInfo uploadTaskInfo = AttachmentUploadManager.getInstance().createUploadTaskSync(csUploadParam,
                            srcUrl, UcManagerUtil.getUserId(), mUserPagerAnswerId, questionOid, mSessionId, mGetToken);
                    subScriber.onNext(uploadTaskInfo);
                } catch (Exception e) {
                    subScriber.onError(e);
                }
                subScriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<UploadTaskInfo>() {

                            @Override
                            public void call(UploadTaskInfo uploadTaskInfo) {
                                dismissProgressDialog();
                                // An empty dentry id means no remote slot was reserved, so the
                                // failure toast is shown and nothing is added.
                                if (TextUtils.isEmpty(uploadTaskInfo.getDentryId())) {
                                    ToastUtil.showShort(R.string.ele_exp_core_upload_attachment_failed);
                                    return;
                                }
                                // putTask queues the upload and returns its task id; an empty id
                                // ends here with no list entry and no stored record.
                                String taskId = AttachmentUploadManager.getInstance().putTask(uploadTaskInfo, mGetToken);
                                if (TextUtils.isEmpty(taskId)) {
                                    return;
                                }
                                // The attachment takes the task's current status, and its id
                                // becomes the dentry id, which is the key used by every later task
                                // lookup.
                                userAnswerAttachment.setStatus(uploadTaskInfo.getStatus());

                                userAnswerAttachment.setAttachmentId(uploadTaskInfo.getDentryId());
                                mAnswerAttachmentList.add(userAnswerAttachment);

                                //更新答案信息
                                mUserAnswer.putSerialExpand("attachments", mAnswerAttachmentList);
                                updateUserAnswerChange();
                                mAdapter.setData(mAnswerAttachmentList);
                                mAdapter.notifyDataSetChanged();
                                // The task id is set before storing the record so pause/resume and
                                // state-change handling can find the task by attachment id.
                                uploadTaskInfo.setTaskId(taskId);
                                AttachmentUploadTaskDataManager.getInstance().addUploadTaskInfo(uploadTaskInfo);
                            }
                        },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dismissProgressDialog();
                                ToastUtil.showShort(R.string.ele_exp_core_upload_attachment_failed);
                            }
                        }
                );
        mSubscriptions.add(subscription);
    }

    /**
     * Safe to call when no dialog was ever shown.
     */
    private void dismissProgressDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Created once and reused, so repeated calls show the same dialog instance.
     */
    private void showProgressDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show();
    }

    /**
     * 获取附件类型
     *
     * @param path 文件路径
     * @return 附件类型
     */
    private String getAttachmentType(String path) {
        // Maps the detected format to a storage type: images to "cs_image", MP3 to "cs_audio", and
        // anything else to "cs_other". Only "cs_image" gets a thumbnail loaded from its URL in
        // AttachmentViewHolder.
        String accessoryType = "cs_other";
        FormatEnum format = FormatUtils.getFileFormat(path);
        if (format == FormatEnum.IMG) {
            accessoryType = "cs_image";
        } else if (format == FormatEnum.MP3) {
            accessoryType = "cs_audio";
        }
        return accessoryType;
    }

    /**
     * Every adapter instance receives this event; the UUID check limits handling to the instance
     * that launched the picker, and an empty result intent is ignored.
     */
    @ReceiveEvents(name = "ele.exp.core.ADD_ATTACHMENT_PICK_PHOTO")
    private void onPickPhotoResult(ExpActivityResult expActivityResult) {
        if (mId.compareTo(expActivityResult.getUuid()) == 0) {
            if (expActivityResult.getData() != null) {
                new UpdatePhotoAsyncTask(expActivityResult.getData()).execute();
            }
        }
    }

    /**
     * 选择图片异步任务
     */

    private class UpdatePhotoAsyncTask extends SafeAsyncTask<List<String>> {

        /**
         * The picker result intent; it is read in call() on the background thread.
         */
        Intent intent;

        public UpdatePhotoAsyncTask(Intent intent) {
            this.intent = intent;
        }

        @Override
        public List<String> call() throws Exception {
            // A missing result or an empty URI list yields null, which uploadAttachment treats as
            // nothing to upload.
            PhotoPickerResult photoPickerResult = intent.getParcelableExtra("SELECTED_PHOTOS_V2");
            if (photoPickerResult == null) {
                return null;
            }

            List<Uri> uriList = photoPickerResult.getUriList();
            if (uriList == null || uriList.isEmpty()) {
                return null;
            }

            List<String> fileList = null;
            // On API 29 and above, each picked item is copied from its URI into the app cache, and
            // the upload uses that copy.
            if (Build.VERSION.SDK_INT >= 29) {
                fileList = new ArrayList<>();
                String path = null;
                String filePath=null;
                for (Uri uri : uriList) {
                    filePath = FileChooseUtil.getInstance(mContext).getChooseFileResultPath(uri);
                    //拷贝原图大小
                    File cacheFile = new File(generateCacheFilePath(mContext, filePath));
                    // A fresh random subdirectory per file keeps copies with the same name apart;
                    // for example two picks named IMG_1.jpg land in two different folders.
                    File cacheDir = new File(cacheFile.getParentFile(), UUID.randomUUID().toString());
                    cacheDir.mkdirs();
                    path = new File(cacheDir, cacheFile.getName()).getAbsolutePath();
                    copyFile(mContext, uri, path);
                    fileList.add(path);
                }
            } else {
                // Below API 29 the resolved file paths are uploaded directly, with no copy.
                fileList = new ArrayList<>();
                for (Uri path : uriList) {
                    fileList.add(FileChooseUtil.getInstance(mContext).getChooseFileResultPath(path));
                }
            }

            return fileList;
        }

        @Override
        protected void onSuccess(List<String> fileList) throws Exception {
            // Runs after call() completes, so the upload starts with the finished list of local
            // paths.
            uploadAttachment(fileList);
        }

        @Override
        protected void onThrowable(Throwable e) throws RuntimeException {
            super.onThrowable(e);
        }
    }

    /**
     * Same UUID filter as the photo result, so only the launching instance uploads the picked
     * file.
     */
    @ReceiveEvents(name = "ele.exp.core.ADD_ATTACHMENT_PICK_FILE")
    private void onPickFileResult(ExpActivityResult expActivityResult) {
        if (mId.compareTo(expActivityResult.getUuid()) == 0) {
            if (expActivityResult.getData() != null) {
                new UpdateFileAsyncTask(expActivityResult.getData()).execute();
            }
        }
    }

    private class UpdateFileAsyncTask extends SafeAsyncTask<String> {

        Intent intent;

        public UpdateFileAsyncTask(Intent intent) {
            this.intent = intent;
        }

        @Override
        public String call() throws Exception {
            // On API 29 and above, the picked URI is copied to generateCacheFilePath and that copy
            // is uploaded; below it the resolved path is used as is.
            if (Build.VERSION.SDK_INT >= 29) {
                Uri uri = intent.getData();
                String filePath = FileChooseUtil.getInstance(mContext).getChooseFileResultPath(uri);
                //拷贝原图大小
                String path = generateCacheFilePath(mContext, filePath);
                copyFile(mContext, uri, path);
                return path;
            } else {
                Uri uri = intent.getData();
                return FileChooseUtil.getInstance(mContext).getChooseFileResultPath(uri);
            }
        }

        @Override
        protected void onSuccess(String file) throws Exception {
            // The single path is wrapped in a list so file picks use the same checks as photos,
            // including the size and existence checks.
            List<String> fileList = new ArrayList<>();
            fileList.add(file);
            uploadAttachment(fileList);
        }

        @Override
        protected void onThrowable(Throwable e) throws RuntimeException {
            super.onThrowable(e);
        }
    }

    /**
     * Item width = (screen width - 2 * view margin - 8 * item margin) / 4, with integer division.
     * For example, 1080 px wide with margins 16 and 8 gives (1080 - 32 - 64) / 4 = 246.
     */
    private static int getItemViewSize(Context context) {
        int[] screenDimention = AndroidUtil.getScreenDimention(context);
        int screenWidth = screenDimention[0];
        int viewMerge = context.getResources().getDimensionPixelSize(R.dimen.ele_exp_core_photo_view_marge) * 2;
        int itemMerge = context.getResources().getDimensionPixelSize(R.dimen.ele_exp_core_photo_view_item_marge) * 4 * 2;
        int viewSize = screenWidth - viewMerge - itemMerge;
        viewSize = viewSize / MAX_ATTACHMENT_NUM;
        return viewSize;
    }

    /**
     * 上传状态改变通知
     * @param taskId 任务id
     * @param attachmentId 附件id
     */
    @ReceiveEvents(name = "ele.exp.core.EVENT_ATTACHMENT_UPLOAD_STATE_CHANGED")
    private void onAttachmentUploadStateChanged(String taskId, String attachmentId) {
        // Finds the first attachment with this id and copies the task's current percent and status
        // into it, then redraws. An empty list or empty id is ignored.
        if (mAnswerAttachmentList != null && !mAnswerAttachmentList.isEmpty()) {
            if (!TextUtils.isEmpty(attachmentId)) {
                UploadTaskInfo attachmentUploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(attachmentId);
                for (UserAnswerAttachment userAnswerAttachment : mAnswerAttachmentList) {
                    if (attachmentId.equals(userAnswerAttachment.getAttachmentId())) {
                        userAnswerAttachment.setPercent(attachmentUploadTaskInfo.getPercent());
                        userAnswerAttachment.setStatus(attachmentUploadTaskInfo.getStatus());
                        mAdapter.setData(mAnswerAttachmentList);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @ReceiveEvents(name = "ele.exp.core.SHOW_RESPONSE_RESULT")
    private void onShowResponseResult(int quizPosition) {
        // Redraws only for this quiz, so populate re-evaluates delete-button and item visibility
        // against the new answer state.
        if (mQuizPosition == quizPosition) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callbacks from list items back to DelayAttachmentAdapter.
     */
    private interface ItemClickListener {
        void onAddItemClicked();

        void onAttachmentClicked(UserAnswerAttachment userAnswerAttachment);

        void onAttachmentDelete(UserAnswerAttachment userAnswerAttachment);

        void onAttachmentStatusBtnClicked(UserAnswerAttachment userAnswerAttachment);
    }

    /**
     * Shows the attachments in list order and, for response-type quizzes with fewer than
     * MAX_ATTACHMENT_NUM attachments, an add button as the last item.
     */
    private class AttachmentsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private List<UserAnswerAttachment> mData;
        private ItemClickListener mListener;
        private ProblemContext mProblemContext;
        private int mQuizPosition;

        public AttachmentsAdapter(List<UserAnswerAttachment> data, ItemClickListener listener, ProblemContext problemContext, int quizPosition) {
            mData = data;
            mListener = listener;
            mProblemContext = problemContext;
            mQuizPosition = quizPosition;
        }

        /**
         * Only swaps the reference; callers must call notifyDataSetChanged afterwards, as every
         * caller here does.
         */
        public void setData(List<UserAnswerAttachment> data) {
            mData = data;
        }

        @Override
        public int getItemViewType(int position) {
            // The add button is always the last position, and only while isNeedShowAddBtn holds.
            if (isNeedShowAddBtn() && position == getItemCount() - 1) {
                return BaseViewHolder.ITEM_TYPE_ADD_BTN;
            } else {
                return BaseViewHolder.ITEM_TYPE_ATTACHMENT;
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            if (viewType == BaseViewHolder.ITEM_TYPE_ADD_BTN) {
                return new AddBtnViewHolder(layoutInflater.inflate(R.layout.ele_exp_core_view_attachment_add_btn, parent, false),
                        mListener, mProblemContext, mQuizPosition);
            } else {
                return new AttachmentViewHolder(layoutInflater.inflate(R.layout.ele_exp_core_view_attachment, parent, false),
                        mListener, mProblemContext, mQuizPosition);
            }
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            if (holder instanceof AddBtnViewHolder) {
                holder.populate(null);
            } else {
                holder.populate(mData.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // For response-type quizzes the count is capped at 4 and the add slot is added below
            // the cap: 2 attachments give 3 items, 4 give 4, and 5 also give 4, so the fifth is
            // not shown. Other quizzes show exactly the list size.
            int count = mData != null ? mData.size() : 0;
            if (mProblemContext.isResponseType(mQuizPosition)) {
                count = Math.min(count, MAX_ATTACHMENT_NUM);
                if (count < MAX_ATTACHMENT_NUM) {
                    count += 1;
                }
            }
            return count;
        }

        /**
         * Same rule as the +1 in getItemCount, so the last position and the extra slot agree.
         */
        private boolean isNeedShowAddBtn() {
            if (mProblemContext.isResponseType(mQuizPosition)) {
                int count = mData != null ? mData.size() : 0;
                if (count < MAX_ATTACHMENT_NUM) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Shared by both row types; the two constants are the view types returned by getItemViewType.
     */
    private abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE_ATTACHMENT = 0;
        public static final int ITEM_TYPE_ADD_BTN = 1;

        protected ItemClickListener mListener;
        protected ProblemContext mProblemContext;
        protected int mQuizPosition;

        public BaseViewHolder(View itemView, ItemClickListener listener, ProblemContext problemContext, int quizPosition) {
            super(itemView);
            mListener = listener;
            mProblemContext = problemContext;
            mQuizPosition = quizPosition;
        }

        public abstract void populate(UserAnswerAttachment userAnswerAttachment);
    }

    private static class AttachmentViewHolder extends BaseViewHolder {
        private RelativeLayout mRlImage;
        private ImageView mIvPhoto;
        private ImageView mIvUploadStatus;
        private UploadingView mUvProgress;
        private TextView mTvName;
        private ImageView mIvDelete;

        public AttachmentViewHolder(View itemView, ItemClickListener listener, ProblemContext problemContext, int quizPosition) {
            super(itemView, listener, problemContext, quizPosition);
            mRlImage = (RelativeLayout) itemView.findViewById(R.id.rl_image);
            mIvPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            mIvUploadStatus = (ImageView) itemView.findViewById(R.id.iv_upload_status);
            mUvProgress = (UploadingView) itemView.findViewById(R.id.uv_progress);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mIvDelete = (ImageView) itemView.findViewById(R.id.iv_delete);

            // The width is set to one computed item size with item margins on all sides. The cast
            // needs margin layout params, which the RecyclerView gives because the row is inflated
            // with the parent.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = getItemViewSize(itemView.getContext());
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            int dimen = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.ele_exp_core_photo_view_item_marge);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(dimen, dimen, dimen, dimen);
            itemView.setLayoutParams(layoutParams);

            // The image area is made square at the same computed size.
            ViewGroup.LayoutParams lp = mRlImage.getLayoutParams();
            lp.width = getItemViewSize(mRlImage.getContext());
            lp.height = getItemViewSize(mRlImage.getContext());
            mRlImage.setLayoutParams(lp);
        }

        @Override
        public void populate(final UserAnswerAttachment userAnswerAttachment) {
            // Visibility is reset first because rows are recycled, so a row hidden earlier could
            // otherwise stay hidden.
            itemView.setVisibility(View.VISIBLE);
            if (mProblemContext.isResponseType(mQuizPosition)) {
                mIvDelete.setVisibility(View.VISIBLE);
            } else {
                mIvDelete.setVisibility(View.GONE);
                // For read-only quizzes, unfinished attachments (below 100 percent) are hidden
                // only when isHaveScore is true.
                if (isHaveScore()) {
                    if (userAnswerAttachment.getPercent() < 100) {
                        itemView.setVisibility(View.GONE);
                    } else {
                        itemView.setVisibility(View.VISIBLE);
                    }
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onAttachmentClicked(userAnswerAttachment);
                    }
                }
            });
            mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onAttachmentDelete(userAnswerAttachment);
                    }
                }
            });
            mIvUploadStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onAttachmentStatusBtnClicked(userAnswerAttachment);
                    }
                }
            });

            Context context = itemView.getContext();
            String url = userAnswerAttachment.getAttachmentUrl();
            // Images load from their URL with the type icon as placeholder; other types just show
            // their file-type icon.
            if (userAnswerAttachment.getAttachmentType().equals("cs_image")) {

                Glide.with(context).load(url)
                        .placeholder(FormatUtils.getFileIcon(userAnswerAttachment.getAttachmentName()))
                        .into(mIvPhoto);
            } else {
                Glide.with(context).load(FormatUtils.getFileIcon(userAnswerAttachment.getAttachmentName()))
                        .into(mIvPhoto);
            }

            mTvName.setText(userAnswerAttachment.getAttachmentName());
            mUvProgress.setVisibility(View.VISIBLE);
            mUvProgress.setProgress(userAnswerAttachment.getPercent());
            mIvUploadStatus.setVisibility(View.GONE);
            // Success hides the progress and shows the success icon; fail shows the fail icon;
            // pause shows the start icon; any other status shows the pause icon. A tap on the icon
            // goes to onAttachmentStatusBtnClicked, which resumes or pauses to match.
            if (userAnswerAttachment.getStatus() == UploadTaskInfo.STATUS_SUCCESS) {
                mUvProgress.setVisibility(View.GONE);
                mIvUploadStatus.setVisibility(View.VISIBLE);
                mIvUploadStatus.setImageResource(R.drawable.ele_exp_core_ic_upload_status_success);
            } else if (userAnswerAttachment.getStatus() == UploadTaskInfo.STATUS_FAIL) {
                mIvUploadStatus.setVisibility(View.VISIBLE);
                mIvUploadStatus.setImageResource(R.drawable.ele_exp_core_ic_upload_status_fail);
            } else if (userAnswerAttachment.getStatus() == UploadTaskInfo.STATUS_PAUSE) {
                mIvUploadStatus.setVisibility(View.VISIBLE);
                mIvUploadStatus.setImageResource(R.drawable.ele_exp_core_ic_upload_status_start);
            } else {
                mIvUploadStatus.setVisibility(View.VISIBLE);
                mIvUploadStatus.setImageResource(R.drawable.ele_exp_core_ic_upload_status_pause);
            }
        }

        /**
         * Returns true when there is no answer or no sub-quizzes. Otherwise it checks every
         * sub-quiz result and returns false if any equals 16.
         */
        private boolean isHaveScore() {
            Answer userAnswer = mProblemContext.getUserAnswer(mQuizPosition);
            if (userAnswer == null) {
                return true;
            }
            List<Quiz> subQuizList = mProblemContext.getQuiz(mQuizPosition).getSubQuizzes();
            if (subQuizList == null || subQuizList.isEmpty()) {
                return true;
            }

            boolean isHaveScore = true;
            for (int i = 0; i < subQuizList.size(); i++) {
                int answerStatus = ExpExplainManager.getAnswerResult(userAnswer, i);
                if (answerStatus == 16) {
                    isHaveScore = false;
                }
            }
            return isHaveScore;
        }
    }

    private static class AddBtnViewHolder extends BaseViewHolder {

        public AddBtnViewHolder(View itemView, ItemClickListener listener, ProblemContext problemContext, int quizPosition) {
            super(itemView, listener, problemContext, quizPosition);

            // The add button is square, using the same computed width as the attachment rows.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = getItemViewSize(itemView.getContext());
            layoutParams.height = layoutParams.width;
            itemView.setLayoutParams(layoutParams);
        }

        @Override
        public void populate(final UserAnswerAttachment userAnswerAttachment) {
            // The add button is shown only for response-type quizzes, matching isNeedShowAddBtn in
            // the adapter.
            if (mProblemContext.isResponseType(mQuizPosition)) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onAddItemClicked();
                    }
                }
            });
        }
    }
}
