/*
 * Progress reporter for course documents in the reader. initResourceInfo loads the ResPlayVo from
 * the player's arguments, and canReport limits reporting to logged-in users. reportProgress
 * serializes each batch of entries to JSON, encodes it with EncodeUtils._3desEncode and posts it
 * to Progress2Api's document upload endpoint.
 */
package com.nd.sdp.android.ele.study.plan.player.study.plugin;

import android.os.Bundle;

import com.google.gson.Gson;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.ele.progress.report.AbsReaderReportPlugin;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.study.plan.player.model.ResPlayVo;
import com.nd.sdp.android.ele.study.plan.player.model.UploadProgressRequestBean;
import com.nd.sdp.android.ele.study.plan.player.service.ServiceManager;
import com.nd.sdp.android.ele.study.plan.player.utils.EncodeUtils;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CourseReaderReportPlugin extends AbsReaderReportPlugin {

    /**
     * Set only from the "RESOURCE_INFO" argument and stays null when the player has no arguments.
     * reportProgress needs it to be set.
     */
    private ResPlayVo resInfo;

    public CourseReaderReportPlugin(PluginContext context, PluginEntry info) {
        super(context, info);
    }

    @Override
    protected void initSession() {
    }

    @Override
    protected void initResourceInfo() {
        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle != null) {
            resInfo = (ResPlayVo) bundle.getSerializable("RESOURCE_INFO");
        }
    }

    @Override
    protected boolean canReport() {
        // Depends only on the user-center login state.
        return UCManagerUtil.isUserLogin();
    }

    @Override
    protected void reportProgress(List<VideoProgress> list, final OnReportListener listener) {
        String data = new Gson().toJson(list);
        String macBody = EncodeUtils._3desEncode(data);
        UploadProgressRequestBean uploadProgressRequestBean = new UploadProgressRequestBean(macBody);

        // The session id comes from the resource's session and the document id is the resource id.
        // The request runs on the io scheduler and results arrive on the main thread.
        ServiceManager.getProgress2Api().uploadDocumentProgress(resInfo.getSessionVo().getProgressSessionId(), resInfo.getResId(), uploadProgressRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                    }
                }, new Action1<Throwable>() {
                    // A failure calls onReportFail(true). Success does not call the listener.
                    @Override
                    public void call(Throwable throwable) {
                        listener.onReportFail(true);
                    }
                });
    }
}
