/*
 * Connects the upload-log screen to the shared upload service. upload checks the network and then
 * asks the service to check the upload. If older logs exist, the view shows a confirm dialog, and
 * the two upload methods cover continuing the upload or sending only the latest log. Every service
 * call reports through one callback object, which forwards start, progress, success, failure and
 * the old-log prompt to the view. Each handler does nothing when no view is attached.
 */
package com.nd.setting.module.log.presenter;

import android.content.Context;

import com.nd.setting.base.BasePresenter;
import com.nd.setting.guide.SettingErrorHelper;
import com.nd.setting.module.log.model.IUploadCallback;
import com.nd.setting.module.log.model.UploadLogService;
import com.nd.setting.module.log.view.IUploadLogView;
import com.nd.setting.utils.ActivityUtils2;
import com.nd.smartcan.appfactory.AppFactory;
import com.elnerel.nd.social.settingui.R;

public class UploadLogPresenter extends BasePresenter<IUploadLogView> {
    private UploadLogService mUploadService;
    private Context mContext;
    private IUploadCallback uploadCallback;

    /**
     * The callback is created once here and reused for every service call, so all results come
     * back through the same object.
     */
    public UploadLogPresenter() {
        mContext = AppFactory.instance().getApplicationContext();
        mUploadService = UploadLogService.getInstance();
        uploadCallback = getUploadCallback();
    }

    /**
     * Each handler returns early when mView is null, so results that arrive after the view has
     * detached are dropped instead of causing a NullPointerException.
     */
    private IUploadCallback getUploadCallback() {
        return new IUploadCallback() {
            @Override
            public void onFail(Exception e) {
                if (mView == null) {
                    return;
                }

                mView.hideProgress();
                // The progress shown in onStart is hidden first. The message is then built from
                // the exception, with the upload-failure string resource passed to the helper.
                mView.onFail(SettingErrorHelper.getExceptionErrorMsg(e,R.string.setting_upLoad_fail));
            }

            @Override
            public void onUploading() {
                if (mView == null) {
                    return;
                }
                mView.onUploading();
            }

            @Override
            public void onSuccess() {
                if (mView == null) {
                    return;
                }
                // Success and failure both hide the progress, so every path started in onStart
                // ends with it removed.
                mView.hideProgress();
                mView.onSuccess(mContext.getString(R.string.setting_upLoad_sucess));
            }

            @Override
            public void onStart() {

                if (mView == null) {
                    return;
                }
                mView.showProgress();//显示进度条
            }

            @Override
            public void onExistOldLog() {
                if (mView == null) {
                    return;
                }
                // Older logs were found, so the view shows a confirm dialog instead of the upload
                // going ahead.
                mView.showCommitDialog();
            }
        };
    }

    /**
     * 继续上传日志
     */
    public void doContinueUploadLog() {
        // The true flag selects continuing the upload, as opposed to sending only the latest log;
        // the third argument is null.
        mUploadService.upLoadingFile(true, uploadCallback, null);
    }

    /**
     * 只上传最新日志
     */
    public void doUploadLatestLog() {
        // The false flag makes the service upload only the latest log.
        mUploadService.upLoadingFile(false, uploadCallback, null);
    }

    /**
     * 上传日志
     */
    public void upload() {
        // Without a network the service is never called and the view gets the network-unavailable
        // message directly. hideProgress is not called, because no progress has been shown yet.
        if (ActivityUtils2.isNetworkAvailable(mContext)) {
            mUploadService.checkUpLoad(uploadCallback, null);
        } else {
            if (mView == null) {
                return;
            }
            mView.onFail(mContext.getString(R.string.setting_network_unavailable));
        }
    }


}
