/*
 * Handles the outcome of an update-check HTTP request and passes each result to the command held
 * by the UpdateBuilder. A parsed result is stored in the UpdateControl singleton. Its force flag
 * and version code are saved in the private preferences file sp_apf_update. VersionTools then
 * decides whether this app needs the update, that answer is broadcast, and success or
 * CHECK_UPDATE_LATEST is reported to the command. Request failures, exceptions, a null result and
 * the no-update case all report through onCheckUpdateFailed and then call done; the new-version
 * path does not call done here.
 */
package com.nd.apf.update.version.impl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.apf.update.Constant;
import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.apf.update.version.VersionTools;
import com.nd.apf.update.version.interfaces.ICheckUpdateCallback;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 检查更新的http请求回调默认实现
 */
public class DefaultCheckUpdateCallback implements ICheckUpdateCallback {

    private static final String TAG = DefaultCheckUpdateCallback.class.getSimpleName();

    /**
     * Used for the preferences file, the version comparison and the local broadcast.
     */
    private Context mContext;
    /**
     * Supplies the command that receives every result, plus the multi-check flag and the receiver
     * class name.
     */
    private UpdateBuilder mUpdateBuilder;


    public DefaultCheckUpdateCallback(Context context, UpdateBuilder updateBuilder) {
        this.mContext = context;
        this.mUpdateBuilder = updateBuilder;
    }

    /**
     * http请求成功
     *
     * @param responseCode 请求返回的code
     */
    @Override
    public void onRequestSuccess(int responseCode) {
        // Only records the time of this request; the version data itself comes through onSuccess.
        Logger.i(TAG, "检查更新http请求成功");
        //设置最后一次检查更新的时间
        UpdateControl.instance().setLastRequestTime();
    }

    /**
     * http请求失败
     *
     * @param responseCode 实际请求到返回的code
     * @param message      failed信息
     */
    @Override
    public void onRequestFailure(int responseCode, String message) {
        Logger.e(TAG, "检查更新http请求失败:code = " + responseCode + ", message = " + message);
        mUpdateBuilder.getCommand().onCheckUpdateFailed(Constant.UpdateState.CHECK_UPDATE_REQUEST_ERROR, message);
        done("检查更新失败");
    }

    /**
     * http请求成功，实体数据转换成功
     *
     * @param versionInfo 版本信息
     */
    @Override
    public void onSuccess(IVersionInfo versionInfo) {
        Logger.i(TAG, "检查更新成功");
        // A null result is handled like a request error: CHECK_UPDATE_REQUEST_ERROR, then done,
        // with nothing stored.
        if (versionInfo == null) {
            Logger.e(TAG, "versionInfo is null");
            mUpdateBuilder.getCommand().onCheckUpdateFailed(Constant.UpdateState.CHECK_UPDATE_REQUEST_ERROR, "versionInfo is null");
            done("检查更新失败");
        } else {
            // When archive patching is available the cast below assumes a DefaultVersionInfo, and
            // any other IVersionInfo implementation would throw ClassCastException.
            // updatePatchInfo then copies the url, md5 and size of the patch_list entry whose tool
            // is archive-patcher into the top-level patch fields.
            UpdateControl.instance().setVersionInfo(versionInfo);
            //配置了使用archive-patcher工具，需要更新PatchInfo信息里的url、md5和size
            if(UpdateControl.instance().isArchivePatchAvailable()){
                ((DefaultVersionInfo) versionInfo).updatePatchInfo("archive-patcher");
            }
            UpdateControl.instance().setVersionInfo(versionInfo);
            // Each edit below is committed with apply(), so the write to disk happens in the
            // background.
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                //记录本次返回的versioninfo中是否强制的
                sharedPreferences.edit().putBoolean(".IS_LAST_REQUEST_FORCE", versionInfo.isForceUpdate()).apply();
                //记录本次返回的version code
                sharedPreferences.edit().putString(".LAST_REQUEST_VERSION_CODE", versionInfo.getVersionCode()).apply();
            }
            //当前应用是否需要更新
            boolean haveNewVersion = VersionTools.needUpdate(mContext, versionInfo, mUpdateBuilder.isMultiCheck());
            //发送广播
            sendNeedUpdateBroadcast(mContext, mUpdateBuilder.getInterruptReceiverClassName(), haveNewVersion);
            // A new version hands the info to the command without calling done. Otherwise the
            // state is CHECK_UPDATE_LATEST, temp files are removed and the check ends.
            if (haveNewVersion) {
                mUpdateBuilder.getCommand().onCheckUpdateSuccess(versionInfo);
            } else {
                Logger.i(TAG, "当前应用不需要更新");
                mUpdateBuilder.getCommand().onCheckUpdateFailed(Constant.UpdateState.CHECK_UPDATE_LATEST, "no new version");
                //删除temp目录下的临时文件
                UpdateControl.instance().deleteTempFile();
                done("当前应用不需要更新");
            }
        }
    }

    /**
     * 检查更新异常
     *
     * @param e 异常信息
     */
    @Override
    public void onException(Exception e) {
        // e.getMessage() may be null, and that null goes both into the log text and to
        // onCheckUpdateFailed.
        Logger.e(TAG, "检查更新异常：" + e.getMessage());
        mUpdateBuilder.getCommand().onCheckUpdateFailed(Constant.UpdateState.CHECK_UPDATE_EXCEPTION, e.getMessage());
        done("检查更新失败");
    }


    /**
     * 这个方法表示检查更新结束
     */
    private void done(String message) {
        // Ends each failing or no-update path by passing a short result text to the command's
        // done.
        Logger.i(TAG, "检查更新结束");
        mUpdateBuilder.getCommand().done(message);
    }

    private void sendNeedUpdateBroadcast(Context context, String receiverName, boolean haveNewVersion) {
        Logger.i(TAG, "sendNeedUpdateBroadcast receiverName = " + receiverName);
        // Without a configured receiver class name, only a warning is logged and no broadcast is
        // sent.
        if (TextUtils.isEmpty(receiverName)) {
            Logger.w(TAG, "sendNeedUpdateBroadcast ERROR 请初始化接收广播的类名");
            return;
        }
        Intent intent = new Intent();
        // The intent names the receiver class as its component and carries the action
        // intent.action.need.update.broadcast and the boolean extra have_new_version.
        // LocalBroadcastManager delivers it only inside this app's process.
        intent.setClassName(context, receiverName);
        intent.setAction("intent.action.need.update.broadcast");
        intent.putExtra("have_new_version", haveNewVersion);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
