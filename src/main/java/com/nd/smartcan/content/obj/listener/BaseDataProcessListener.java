package com.nd.smartcan.content.obj.listener;

import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

/**
 * 数据传输回调的基类，各回调默认不处理，子类只覆盖需要的回调
 */
public class BaseDataProcessListener implements IDataProcessListener {

    @Override
    public void onNotifyBeginExecute(String remoteUrl, String localPath, boolean isDownFile) {
    }

    @Override
    public void onNotifyProgress(String remoteUrl, String localPath, boolean isDownFile, long progress, long total) {
    }

    @Override
    public void onNotifyPostFail(String remoteUrl, String localPath, boolean isDownFile, Exception exception) {
    }

    @Override
    public void onNotifyPostExecute(String remoteUrl, String localPath, boolean isDownFile, Object result) {
    }
}
