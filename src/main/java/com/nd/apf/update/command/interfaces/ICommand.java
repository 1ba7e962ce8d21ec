package com.nd.apf.update.command.interfaces;

import com.nd.apf.update.Constant;
import com.nd.apf.update.version.interfaces.IVersionInfo;

import java.util.Map;

/**
 * Receives the outcome of each update stage: the update check, the download and the incremental
 * patch. Failure and pause callbacks carry a Constant.UpdateState that says which failure
 * occurred, plus a message or an argument map.
 */
public interface ICommand {

    /**
     * 检查是否有更新失败时调动
     *
     * @param state
     * @param strFailMsg
     */
    void onCheckUpdateFailed(Constant.UpdateState state, String strFailMsg);

    /**
     * 检查是否有更新成功时调用
     *
     * @param pkgInfo
     */
    void onCheckUpdateSuccess(IVersionInfo pkgInfo);

    /**
     * 下载进度
     *
     * @param percent
     */
    void onDownloadProgress(int percent);

    /**
     * 下载成功
     *
     * @param args
     */
    void onDownloadSuccess(Map<String, Object> args);

    /**
     * 下载暂停时调用
     *
     * @param state
     * @param args
     */
    void onDownloadPause(Constant.UpdateState state, Map<String, Object> args);

    /**
     * 下载失败时调用
     *
     * @param state
     * @param args
     */
    void onDownloadFailed(Constant.UpdateState state, Map<String, Object> args);

    /**
     * 增量更新patch包生成成功, 调用此方法
     *
     * @param patchFilePath
     */
    void onPatchSuccess(String patchFilePath);

    /**
     * 增量更新patch包生成失败, 调用此方法
     *
     * @param message
     */
    void onPatchFailed(String message);

    void done(String message);
}
