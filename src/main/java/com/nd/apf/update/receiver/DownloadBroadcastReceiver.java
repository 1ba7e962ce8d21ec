/*
 * Turns download status broadcasts into calls on the update flow held by UpdateControl. onReceive
 * accepts only the action "intent.action.download.broadcast". It reads an UpdateState and an
 * optional HashMap of extras from the intent, then switches on the state. Start and pause states
 * go to the UI observer manager when shouldNotifyUI allows it, while progress, pause, failure and
 * finish go to the command of the current update builder. Stop and wait states are only logged,
 * and any exception thrown during dispatch is caught and logged, with extra detail for the
 * downloading state.
 */
package com.nd.apf.update.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.apf.update.Constant;
import com.nd.apf.update.UpdateControl;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;

/**
 * 接收下载各状态，提醒客户
 * 1. 下载进度
 * 2. pause
 * 3. stop
 * 4. 下载结束
 */
public class DownloadBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = DownloadBroadcastReceiver.class.getSimpleName();

    /**
     * Context given at construction; onReceive refuses to dispatch while it is null, so a receiver
     * built with null ignores every broadcast after logging a warning.
     */
    private Context mContext;

    public DownloadBroadcastReceiver(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with a null context, a null intent or an empty action are dropped without any
        // logging.
        if (context != null && intent != null && !TextUtils.isEmpty(intent.getAction())) {

            if(null == mContext){
                Logger.w(TAG, "onReceive error mContext is null ,请检查是否已初始化");
                return;
            }

            Logger.d(TAG, "onReceive action = " + intent.getAction());
            if(TextUtils.equals(intent.getAction(), "intent.action.download.broadcast")){
                //接受数据
                Constant.UpdateState status = (Constant.UpdateState) intent.getSerializableExtra(".KEY_DOWN_STATUS");
                // Extras may be absent; only the DOWNLOADING branch checks for null before use,
                // and the other branches pass the map along as it is.
                HashMap<String, Object> extra = (HashMap<String, Object>) intent.getSerializableExtra(".KEY_EXTRA");
                try {
                    // A missing status extra makes this switch throw a NullPointerException, which
                    // ends in the catch block below rather than in the default branch.
                    switch (status){
                        case DOWNLOAD_BEGIN://下载开始
                            Logger.i(TAG,"下载开始");
                            if(UpdateControl.instance().shouldNotifyUI()){
                                UpdateControl.instance().getUIObsManager().notifyObsStatus(Constant.UpdateState.DOWNLOAD_BEGIN, extra);
                            }
                            break;
                        case DOWNLOADING://下载中
                            if(null != extra){
                                // Unboxing from Object works only when the stored value is an
                                // Integer; anything else throws ClassCastException, which the
                                // catch block handles.
                                int progress = (int)extra.get(".KEY_DOWNLOAD_PROGRESS");
                                UpdateControl.instance().getUpdateBuilder().getCommand().onDownloadProgress(progress);
                            }
                            break;
                        case DOWNLOAD_BEGIN_FAIL://开启失败
                            UpdateControl.instance().getUpdateBuilder().getCommand().onDownloadFailed(Constant.UpdateState.DOWNLOAD_BEGIN_FAIL,extra);
                            // Failure is reported first and done is called second on the same
                            // command object, with a message saying the download could not be
                            // started.
                            UpdateControl.instance().getUpdateBuilder().getCommand().done("开启下载失败");
                            break;
                        case DOWNLOAD_STOP://下载停止
                            Logger.i(TAG,"下载停止");
                            break;
                        case DOWNLOAD_WAIT://下载等待
                            Logger.i(TAG,"下载等待");
                            break;
                        case DOWNLOAD_MANUAL_PAUSE://下载手动暂停
                            Logger.i(TAG,"下载手动暂停");
                            if(UpdateControl.instance().shouldNotifyUI()) {
                                UpdateControl.instance().getUIObsManager().notifyObsStatus(Constant.UpdateState.DOWNLOAD_MANUAL_PAUSE, extra);
                            }
                            // The command hears about the pause even when the UI is not notified,
                            // and the state passed tells it whether the pause was manual or
                            // automatic.
                            UpdateControl.instance().getUpdateBuilder().getCommand().onDownloadPause(Constant.UpdateState.DOWNLOAD_MANUAL_PAUSE,extra);
                            break;
                        case DOWNLOAD_AUTO_PAUSE://下载自动暂停
                            Logger.i(TAG,"下载自动暂停");
                            if(UpdateControl.instance().shouldNotifyUI()) {
                                UpdateControl.instance().getUIObsManager().notifyObsStatus(Constant.UpdateState.DOWNLOAD_AUTO_PAUSE, extra);
                            }
                            UpdateControl.instance().getUpdateBuilder().getCommand().onDownloadPause(Constant.UpdateState.DOWNLOAD_AUTO_PAUSE,extra);
                            break;
                        case DOWNLOAD_FAILED://下载失败
                            Logger.i(TAG,"下载失败");
                            UpdateControl.instance().getUpdateBuilder().getCommand().onDownloadFailed(Constant.UpdateState.DOWNLOAD_FAILED,extra);
                            break;
                        case DOWNLOAD_FINISH://下载结束
                            Logger.i(TAG,"下载结束");
                            UpdateControl.instance().getUpdateBuilder().getCommand().onDownloadSuccess(extra);
                            break;
                        default:
                            break;
                    }

                }catch (Exception e){
                    Logger.w(TAG , e.getMessage());
                    try{
                        // Only the downloading state gets extra diagnostics: the URL, progress and
                        // local file path from the extras map.
                        if(status == Constant.UpdateState.DOWNLOADING){
                            Logger.w(TAG , "收到下载消息时出现异常:");
                            if(null != extra){
                                // Re-reading the progress can fail for the same reason the
                                // dispatch did, which is why this block has its own try.
                                int progress = (int)extra.get(".KEY_DOWNLOAD_PROGRESS");
                                String url = (String) extra.get(".KEY_DOWNLOAD_URL");
                                String localFilePath = (String)extra.get(".KEY_LOCAL_FILE_PATH");
                                Logger.w(TAG , "下载url="+url);
                                Logger.w(TAG , "下载进度="+progress);
                                Logger.w(TAG , "下载localFilePath="+localFilePath);
                            }
                        }
                    }catch (Exception e1){
                        Logger.w(TAG , e1.getMessage());
                    }
                }
            }
        }
    }
}
