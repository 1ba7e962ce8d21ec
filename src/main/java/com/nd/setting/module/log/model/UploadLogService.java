/*
 * Drives one log upload to a remote log service through a chain of callbacks. A public entry point
 * picks or builds the archive through UploadLogFileUtil and hands it to the private upLoadingFile.
 * The chain then gets token info (reusing CacheCleaner.tokenInfo when cached), creates a log
 * record with a POST signature, and uploads the file through SettingCsUtil. It ends by reporting
 * SUCCESS or FAIL on that record with a PUT signed against the record id. The singleton's fields
 * mIsRunning and mReponseIsRunning, plus ContentService.isUploading on the recorded path, stop a
 * second request from starting while one is in flight.
 */
package com.nd.setting.module.log.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.contentService.ContentService;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.setting.module.cache.CacheCleaner;
import com.nd.setting.module.log.model.cs.CsMakeTokenInfo;
import com.nd.setting.module.log.model.cs.CsNewLogRecordInfo;
import com.nd.setting.module.log.model.cs.CsNewLogRecordResult;
import com.nd.setting.module.log.model.cs.command.CsChangeLogStatusCommand;
import com.nd.setting.module.log.model.cs.command.CsNewLogRecordCommand;
import com.nd.setting.module.log.model.cs.command.CsParamToCreateTokenCommand;
import com.nd.setting.utils.PreferenceHelper;
import com.nd.setting.utils.SettingCsUtil;
import com.nd.setting.utils.SignHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.Map;

public class UploadLogService {
    private final static String TAG = "UpLoadLogService";
    /**
     * Sent as collectRecordId on the new record when not empty. It is replaced by the id passed to
     * each entry point.
     */
    private String mCollectRecordId;
    /**
     * Set when an upload starts. It is cleared on failure and as soon as the record is created,
     * before the file transfer.
     */
    private boolean mIsRunning;
    /**
     * True only while the status report is pending.
     */
    private boolean mReponseIsRunning;
    private static UploadLogService instance;
    /**
     * Captured once, when the singleton is constructed.
     */
    private Context mContext = AppFactory.instance().getApplicationContext();
    private IUploadCallback mCallback;
    /**
     * Record returned by the create call. Its id is both signed into and addressed by the status
     * report.
     */
    private CsNewLogRecordResult mCsSession;
    /**
     * When record creation fails with this code, token info is fetched again and creation retried.
     */
    private String ASKS_ERROR_CODE = "LOGCOLLECTOR/AK_SK_NOT_EXIT";
    /**
     * True when the archive bundles earlier pending backups. After a successful report it selects
     * full cleanup instead of removing only the current file.
     */
    private boolean mUserOld;
    /**
     * 主动上传
     */
    private static final String UPLOAD_INITIATIVE = "INITIATIVE";
    /**
     * 被动上传
     */
    private static final String UPLOAD_PASSIVE = "PASSIVE";
    /**
     * Appended to the current user's uid to form the preference key read by upLoadingFileFromPush.
     */
    private static final String USER_CONFIG = "user_config";
    /**
     * 用户开启
     */
    private static final int USER_CONFIG_OPEN = 1;

    /**
     * Both outcomes of the content transfer lead to the status report. Progress notifications are
     * ignored.
     */
    private IUploadProcessListener mUploadListener = new IUploadProcessListener() {

        @Override
        public void onNotifyProgress(String arg0, long arg1, long arg2, float arg3) {

        }

        @Override
        public void onNotifySuccess(String contentId, Dentry dentry) {
            responseResultNew(true);
            mIsRunning = false;
        }

        @Override
        public void onNotifyFail(String contentId, Exception e) {
            Logger.e(TAG, "ContentService onFail:" + e.getMessage());
            responseResultNew(false);
            mIsRunning = false;
        }
    };

    /**
     * Fills the record body with the device model and, when there is an active network, its type.
     * It also sets os_ver to this package's versionName, plus the upload type, platform ANDROID,
     * the user, any collect id, the "appid" environment entry and the app name.
     */
    private CsNewLogRecordInfo genCsInfoNew(String type) {
        CsNewLogRecordInfo costmer = new CsNewLogRecordInfo();
        costmer.model = android.os.Build.MODEL;
        TelephonyManager tm = (TelephonyManager) AppFactory.instance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) AppFactory.instance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            costmer.network_type = info.getTypeName();
        }
        try {
            String ver[] = new String[2];
            ver[0] = AppFactory.instance().getApplicationContext().getPackageName();
            ver[1] = AppFactory.instance().getApplicationContext().getPackageManager().
                    getPackageInfo(ver[0], PackageManager.GET_CONFIGURATIONS).versionName;
            costmer.os_ver = ver[1];
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, e.getMessage());
        }

        costmer.type = type;
        costmer.platform_type = "ANDROID";
        // Guests are sent as uid "0" named "guest". Other users get their cached display name, or
        // their uid when that name is empty.
        if (UCManager.getInstance().isGuest()) {
            costmer.uid = String.valueOf(0);
            costmer.name = "guest";
        } else {
            costmer.uid = String.valueOf(UserAdapterHelper.getCurrentUserUid());
            costmer.name = UserAdapterHelper.getDisplayName(UserAdapterHelper.getUserInfoFromCache(
                    Long.parseLong(costmer.uid)));
            if (TextUtils.isEmpty(costmer.name)) {
                costmer.name = costmer.uid;
            }
        }
        if (!TextUtils.isEmpty(mCollectRecordId)) {
            costmer.collectRecordId = mCollectRecordId;
        }

        costmer.appId = AppFactory.instance().getEnvironment("appid", "");
        costmer.appName = SystemInfoUtil.getAppName(mContext);

        return costmer;
    }

    /**
     * Caches the fetched token info in CacheCleaner.tokenInfo, where later uploads and
     * responseResultNew read it, then continues with record creation. A failure ends the task with
     * onFail(null).
     */
    private void getAsks(final File upLoadFile) {
        new CsParamToCreateTokenCommand().post(new CommandCallback<CsMakeTokenInfo>() {

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                if (mCallback != null) {
                    mCallback.onFail(null);
                }
                mIsRunning = false;
            }

            @Override
            public void onSuccess(CsMakeTokenInfo result) {
                Logger.d("xxxxx", "getMakenTokenInfoSuccess");
                CacheCleaner.tokenInfo = result;
                upLoadLogAfterAsks(result, upLoadFile);
            }
        });
    }

    /**
     * Created on first call and then shared, so every entry point works on the same flags and
     * callback fields.
     */
    public static UploadLogService getInstance() {
        if (instance == null) {
            instance = new UploadLogService();
        }
        return instance;
    }

    private void newLogRecord(File upLoadFile) {
        // A cached token skips the token request.
        CsMakeTokenInfo tokenInfo = CacheCleaner.tokenInfo;
        if (tokenInfo == null) {
            getAsks(upLoadFile);
        } else {
            upLoadLogAfterAsks(tokenInfo, upLoadFile);
        }
    }

    private void resetParam(IUploadCallback callback, String id) {
        mCallback = callback;
        mCollectRecordId = id;
    }

    /**
     * Signs a PUT against the record id with the cached token. It depends on mCsSession and
     * CacheCleaner.tokenInfo, both of which are set once a record has been created.
     */
    private void responseResultNew(final boolean success) {
        mReponseIsRunning = true;
        String successStr;
        if (success) {
            successStr = "SUCCESS";
        } else {
            successStr = "FAIL";
        }
        Map<String, String> map = SignHelper.sign(CacheCleaner.tokenInfo, "PUT", mCsSession.getId());
        String date = map.get("date");
        String token = map.get("token");
        String appId = CacheCleaner.tokenInfo.getAppId();
        String id = mCsSession.getId();
        new CsChangeLogStatusCommand(successStr, date, token, appId, id).post(new CommandCallback<String>() {

            @Override
            public void onFail(Exception e) {
                Logger.e(TAG, "responseResult onFail");
                mReponseIsRunning = false;
                // A failed report keeps every file and pending entry in place.
                if (mCallback == null) {
                    return;
                }
                mCallback.onFail(e);

            }

            @Override
            public void onSuccess(String arg0) {
                Logger.d(TAG, "responseResult onSuccess");
                mReponseIsRunning = false;
                // Files are removed only when both the transfer and the report succeeded. mUserOld
                // true wipes all backup state, while false drops only the current archive. An
                // accepted FAIL report still ends in onFail(null) and leaves the files in place.
                if (success) {
                    if (mUserOld) {
                        UploadLogFileUtil.removeLogFile();
                    } else {
                        UploadLogFileUtil.removeUploadLogFile();
                    }
                    if (mCallback != null) {
                        mCallback.onSuccess();
                    }
                } else if (mCallback != null) {
                    mCallback.onFail(null);
                }
            }
        });
    }

    private void upLoadLogAfterAsks(final CsMakeTokenInfo tokenInfo, final File upLoadFile) {
        // POST is signed with an empty resource, unlike the status report, which signs the record
        // id.
        Map<String, String> map = SignHelper.sign(tokenInfo, "POST", "");
        String date = map.get("date");
        String token = map.get("token");
        String appId = tokenInfo.getAppId();

        // A non-null callback marks the upload INITIATIVE, and a null one PASSIVE.
        String type = (mCallback != null) ? UPLOAD_INITIATIVE : UPLOAD_PASSIVE;
        CsNewLogRecordInfo info = genCsInfoNew(type);
        new CsNewLogRecordCommand(info, date, token, appId).post(
                new CommandCallback<CsNewLogRecordResult>() {
                    @Override
                    public void onFail(Exception e) {
                        // On ASKS_ERROR_CODE the token is fetched anew and creation retried, and
                        // mIsRunning stays set.
                        if (e instanceof DaoException && ((DaoException) e).getExtraErrorInfo() != null
                                && ASKS_ERROR_CODE.equals(((DaoException) e).getExtraErrorInfo().getCode())) {
                            getAsks(upLoadFile);
                            return;
                        }
                        if (mCallback != null) {
                            mCallback.onFail(e);
                        }
                        mIsRunning = false;
                    }

                    @Override
                    public void onSuccess(CsNewLogRecordResult result) {
                        Logger.d("xxxxx", "getSessionSuccess");
                        // Cleared before the transfer starts. From here on, the busy checks detect
                        // the task through ContentService.isUploading on the recorded path, which
                        // matches upLoadFile.
                        mIsRunning = false;
                        // A null record fails the task without uploading anything.
                        if (result == null) {
                            if (mCallback != null) {
                                mCallback.onFail(null);
                            }
                            return;
                        }
                        mCsSession = result;
                        SettingCsUtil.uploadFile(upLoadFile.getAbsolutePath(), mUploadListener, result);
                    }
                }
        );
    }

    /**
     * 检查当前是否可以上传
     */
    public void checkUpLoad(IUploadCallback callback, String id) {
        // Runs before the busy check, so a call made during an upload in flight redirects that
        // upload's remaining results to the new callback.
        resetParam(callback, id);
        Logger.d("xxxxx", "checkUpLoad");
        File uploadFile = UploadLogFileUtil.getUploadFilePath();
        // Busy means a record is being created, the recorded file is still transferring, or the
        // status report is pending.
        if (mIsRunning || (uploadFile != null && uploadFile.exists() && ContentService.instance.isUploading(uploadFile.getAbsolutePath())) || mReponseIsRunning) {
            Logger.d("xxxxx", "UpLoading now");
            if (mCallback != null) {
                mCallback.onUploading();
            }
            return;
        }
        // Existing backups are not uploaded here: the caller gets onExistOldLog and makes the
        // choice. Otherwise leftover state is wiped and a fresh framework log is uploaded, without
        // onStart.
        if (UploadLogFileUtil.isExistOldFile()) {
            mReponseIsRunning = false;
            if (mCallback != null) {
                mCallback.onExistOldLog();
            }
        } else {
            UploadLogFileUtil.removeLogFile();
            upLoadingFile(UploadLogFileUtil.getUpLoadLogFile(true), false);
        }

    }

    /**
     * 上传日志，type为true时上传之前保存的日志
     */
    public void upLoadingFile(boolean type, IUploadCallback callback, String id) {
        // No busy check is made here. onStart fires, and then the private overload fires
        // onUploading.
        resetParam(callback, id);
        mIsRunning = true;
        if (mCallback != null) {
            mCallback.onStart();
        }
        Logger.d("xxxxx", "mIsRunning is true");
        File uploadFile;
        // When type is true, the pending backups are bundled; when false, a fresh framework log
        // archive is built. Either way, type becomes mUserOld.
        if (type) {
            uploadFile = UploadLogFileUtil.getUpLoadLogFile(false);
        } else {
            uploadFile = UploadLogFileUtil.getUpLoadLogFile(true);
        }
        upLoadingFile(uploadFile, type);
    }

    /**
     * 消息推送上报日志
     */
    public void upLoadingFileFromPush(IUploadCallback callback, String id) {
        // A missing setting defaults to USER_CONFIG_OPEN, so such users take part. For uid 1234
        // the key is "1234user_config".
        int userConfig = PreferenceHelper.getInt(AppFactory.instance().getApplicationContext(),
                String.valueOf(UserAdapterHelper.getCurrentUserUid()) + USER_CONFIG, USER_CONFIG_OPEN);
        if (userConfig == USER_CONFIG_OPEN) {
            File uploadFile = UploadLogFileUtil.getUploadFilePath();
            // When busy, the push is dropped silently and the earlier callback and id stay in
            // place.
            if (mIsRunning || (uploadFile != null && uploadFile.exists() && ContentService.instance.isUploading(uploadFile.getAbsolutePath()))
                    || mReponseIsRunning) {
                Logger.d("xxxxx", "UpLoading now");
            } else {
                resetParam(callback, id);
                upLoadingFile(UploadLogFileUtil.getUpLoadLogFile(true), false);
            }
        }
    }

    /**
     * Shared by all three entry points. A null archive (no zip found, or bundling failed) or a
     * missing file fails at once with a DaoException coded SETTING/FILE_NOT_EXIST.
     */
    private void upLoadingFile(File upLoadFile, boolean type) {
        Logger.d("xxxxx", "UpLoad Log");
        mIsRunning = true;
        if (mCallback != null) {
            mCallback.onUploading();
        }
        Logger.d("xxxxx", "begin UpLoad Log");
        if (upLoadFile == null || !upLoadFile.exists()) {
            Logger.d("xxxxx", "file is no exist");
            mIsRunning = false;
            if (mCallback != null) {
                DaoException e = new DaoException(0, "file is no exist");
                ExtraErrorInfo errorInfo = new ExtraErrorInfo("SETTING/FILE_NOT_EXIST", null, null, null, null, null);
                e.setExtraErrorInfo(errorInfo);
                mCallback.onFail(
                        e);
            }
            return;
        }
        mUserOld = type;
        // The token and record chain starts only once the file is known to exist.
        newLogRecord(upLoadFile);
    }
}
