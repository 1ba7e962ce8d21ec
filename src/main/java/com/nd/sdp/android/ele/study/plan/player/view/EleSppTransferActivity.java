/*
 * Resolves an activity id into a playable resource and forwards to the matching player screen.
 * start puts the id in the intent, and afterCreate reads it back before remoteData runs.
 * remoteData zips the resource-id and session requests, then fetches URLs and progress for each
 * resource type with blocking calls and packs them into a ResourceWrapper. The subscriber opens
 * the video, document or custom page by type code and then finishes itself. Every error also shows
 * a message and finishes, so the page never stays open.
 */
package com.nd.sdp.android.ele.study.plan.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.ele.study.plan.player.R;
import com.nd.sdp.android.ele.study.plan.player.base.BaseActivity;
import com.nd.sdp.android.ele.study.plan.player.exception.ResourceException;
import com.nd.sdp.android.ele.study.plan.player.model.DocumentBean;
import com.nd.sdp.android.ele.study.plan.player.model.DocumentVo;
import com.nd.sdp.android.ele.study.plan.player.model.ResPlayVo;
import com.nd.sdp.android.ele.study.plan.player.model.SessionVo;
import com.nd.sdp.android.ele.study.plan.player.model.VideoBean;
import com.nd.sdp.android.ele.study.plan.player.model.VideoUrlVo;
import com.nd.sdp.android.ele.study.plan.player.service.ErrorEntry;
import com.nd.sdp.android.ele.study.plan.player.service.ServiceManager;
import com.nd.sdp.android.ele.study.plan.player.study.ResourceWrapper;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 中转页
 */
public class EleSppTransferActivity extends BaseActivity {
    /**
     * Filled only by getActivityId; when there is no intent or extra it stays null and is passed
     * as is to both remote requests.
     */
    private String activityId;

    /**
     * The extra key "activityId" must match the one read in getActivityId.
     */
    public static void start(Context context, String activityResId) {
        // 启动中转页
        Intent intent = new Intent(context, EleSppTransferActivity.class);
        // 如果context不是Activity的Context，则需添加FLAG_ACTIVITY_NEW_TASK以避免启动时Crash
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putString("activityId", activityResId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_spp_activity_transfer;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The id must be read first, because remoteData passes activityId straight into both
        // requests.
        getActivityId();
        remoteData();
    }

    private void getActivityId() {
        Intent intent = getIntent();
        if (intent != null) {
            activityId = intent.getStringExtra("activityId");
        }
    }

    private void remoteData() {

        // 借助zip操作符将资源信息与会话信息聚合，最终返回一个数据整合对象
        Observable.zip(ServiceManager.getActivityApi().getResId(activityId),
                ServiceManager.getActivityApi().getSession(activityId), new Func2<ResPlayVo, SessionVo, ResPlayVo>() {
                    @Override
                    public ResPlayVo call(ResPlayVo resPlayVo, SessionVo sessionVo) {
                        // zip pairs the first emission of each request, and a failure in either
                        // one goes straight to the error callback. The session is stored on the
                        // ResPlayVo so it travels down the chain with it.
                        resPlayVo.setSessionVo(sessionVo);
                        return resPlayVo;
                    }
                }).flatMap(new Func1<ResPlayVo, Observable<ResourceWrapper>>() {
            @Override
            public Observable<ResourceWrapper> call(ResPlayVo resPlayVo) {
                // 根据资源类型加载资源地址及学习进度
                switch (resPlayVo.getType()) {
                    // Type 0 is video. The URL lookup blocks inside flatMap, and an invalid result
                    // throws ResourceException, which the error callback maps to the
                    // resource-error string.
                    case 0:
                        VideoUrlVo videoUrlVo = ServiceManager.getResourceApi().getVideoUrl(resPlayVo.getResId()).toBlocking().first();
                        if (!isVideoUrlValid(videoUrlVo)) {
                            throw new ResourceException();
                        }

                        VideoBean videoBean = null;
                        // A failed progress fetch is only logged: videoBean stays null, and the
                        // video page then starts with Auto position 0 instead of resuming.
                        try {
                            // Depends on the SessionVo attached by the zip step for the progress
                            // session id.
                            videoBean = ServiceManager.getProgress2Api().getVideo(resPlayVo.getSessionVo().getProgressSessionId(), resPlayVo.getResId()).toBlocking().first();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        return Observable.just(new ResourceWrapper(resPlayVo, videoUrlVo, videoBean));
                    // Type 1 is document. It follows the same pattern: invalid URLs are fatal,
                    // while missing progress leaves documentBean null.
                    case 1:
                        DocumentVo documentVo = ServiceManager.getResourceApi().getDocument(resPlayVo.getResId()).toBlocking().first();
                        if (!isDocumentUrlValid(documentVo)) {
                            throw new ResourceException();
                        }

                        DocumentBean documentBean = null;
                        try {
                            documentBean = ServiceManager.getProgress2Api().getDocument(resPlayVo.getSessionVo().getProgressSessionId(), resPlayVo.getResId()).toBlocking().first();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        return Observable.just(new ResourceWrapper(resPlayVo, documentVo, documentBean));
                    case 2:
                        // Type 2 needs no URL or progress lookup; only the ResPlayVo is carried
                        // forward.
                        return Observable.just(new ResourceWrapper(resPlayVo, null));
                }
                // Any other type code ends here, and the error callback then shows the generic
                // load-failure message.
                throw new RuntimeException();
            }
        })
                // onCompleted、onNext、onError方法委托主线程操作
                .compose(this.<ResourceWrapper>applyIoSchedulers()).subscribe(new Action1<ResourceWrapper>() {
            @Override
            public void call(ResourceWrapper resourceWrapper) {
                // 进行分发，根据资源类型的不同进行不同的处理
                switch (resourceWrapper.getResPlay().getType()) {
                    // These type codes mirror the flatMap switch, so only 0, 1 and 2 can reach
                    // this point.
                    case 0:
                        // 启动播放
                        EleSppVideoPlayActivity.start(EleSppTransferActivity.this, resourceWrapper);
                        break;
                    case 1:
                        // 启动播放
                        EleSppDocumentPlayActivity.start(EleSppTransferActivity.this, resourceWrapper);
                        break;
                    case 2:
                        // 启动自定义资源页
                        EleSppCustomActivity.start(EleSppTransferActivity.this, resourceWrapper.getResPlay());
                        break;
                }
                // Finishing after the launch keeps this page off the back stack.
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Server errors arrive as ErrorEntry, and their own message is shown directly.
                if (throwable instanceof ErrorEntry) {
                    ErrorEntry errorEntry = (ErrorEntry) throwable;
                    showMessage(errorEntry.getMessage());
                } else if (throwable instanceof ResourceException) {
                    showMessage(R.string.ele_spp_resource_error);
                } else {
                    showMessage(R.string.ele_spp_load_fail_and_retry);
                }
                // Every error path also closes the page, leaving the user on the previous screen.
                finish();
            }
        });
    }

    /**
     * Both lists must be non-null, non-empty and of equal size, because convertVideoUrl reads them
     * in parallel by index. For example, two file items with one URL item returns false.
     */
    private boolean isVideoUrlValid(VideoUrlVo videoUrlVo) {
        return null != videoUrlVo && null != videoUrlVo.getVideoFiles() && null != videoUrlVo.getVideoUrls()
                && !videoUrlVo.getVideoFiles().isEmpty() && !videoUrlVo.getVideoUrls().isEmpty() && videoUrlVo.getVideoUrls().size() == videoUrlVo.getVideoFiles().size();
    }

    /**
     * A document needs at least one file entry and at least one host; otherwise ResourceException
     * is raised.
     */
    private boolean isDocumentUrlValid(DocumentVo documentVo) {
        return null != documentVo && null != documentVo.getDocumentFiles() && !documentVo.getDocumentFiles().isEmpty()
                && null != documentVo.getHosts() && !documentVo.getHosts().isEmpty();
    }
}
