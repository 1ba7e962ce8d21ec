/*
 * Transitional screen that turns a learning activity id into a playable resource and opens the
 * matching player. afterCreate reads the id from the launch Intent, then barrierRemoteData fetches
 * the activity and branches on its plugin. For video or document, it loads the resource metadata,
 * reuses or creates a progress session, and tries to load saved progress, packing all of it into a
 * ResourceWrapper. The subscriber picks the video, document or custom player from the ResPlayVo
 * type and finishes this screen. The error callback shows a message and also finishes it, so
 * either outcome closes the screen.
 */
package com.nd.sdp.android.ele.study.plan.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.android.ele.study.plan.player.R;
import com.nd.sdp.android.ele.study.plan.player.base.BaseActivity;
import com.nd.sdp.android.ele.study.plan.player.exception.ResourceException;
import com.nd.sdp.android.ele.study.plan.player.model.ActivityInfo;
import com.nd.sdp.android.ele.study.plan.player.model.ActivityVo;
import com.nd.sdp.android.ele.study.plan.player.model.DocumentBean;
import com.nd.sdp.android.ele.study.plan.player.model.DocumentVo;
import com.nd.sdp.android.ele.study.plan.player.model.ResPlayVo;
import com.nd.sdp.android.ele.study.plan.player.model.SessionVo;
import com.nd.sdp.android.ele.study.plan.player.model.UserDocumentVo;
import com.nd.sdp.android.ele.study.plan.player.model.UserVideoVo;
import com.nd.sdp.android.ele.study.plan.player.model.VideoBean;
import com.nd.sdp.android.ele.study.plan.player.model.VideoUrlVo;
import com.nd.sdp.android.ele.study.plan.player.service.ErrorEntry;
import com.nd.sdp.android.ele.study.plan.player.service.ServiceManager;
import com.nd.sdp.android.ele.study.plan.player.study.ResourceWrapper;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 过渡界面activity
 */

public class EleSppBarTransActivity extends BaseActivity {

    /**
     * Set once from the "activityId" extra and stays null if the Intent has none. The chain uses
     * it both as the API key and inside the session source string.
     */
    private String activityId;

    /**
     * A Context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added only in that case.
     */
    public static void start(Context context, String activityId) {
        Intent intent = new Intent(context, EleSppBarTransActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        Bundle bundle = new Bundle();
        bundle.putString("activityId", activityId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_spp_activity_transfer;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The id must be read first, because the remote chain reads the activityId field when it
        // builds its requests.
        getActivityId();
        barrierRemoteData();
    }

    private void getActivityId() {
        Intent intent = getIntent();
        if (intent != null) {
            activityId = intent.getStringExtra("activityId");
        }
    }

    private void barrierRemoteData() {
        // Runs one chain: it fetches the ActivityVo, flatMaps it into a single ResourceWrapper,
        // applies the base class transformer, and then either routes to a player or reports the
        // error. Every nested request inside flatMap is blocking and takes the first emission.
        ServiceManager.getLearningActivityApi().getActivityVo(activityId)
                .flatMap(new Func1<ActivityVo, Observable<ResourceWrapper>>() {
                    @Override
                    public Observable<ResourceWrapper> call(ActivityVo activityVo) {
                        if (activityVo != null) {
                            // For example, id "abc" gives "activity:abc". This value is sent only
                            // when a new progress session has to be created.
                            String sessionSource = "activity:" + activityId;

                            switch (activityVo.getPlugin()) {
                                case "video":
                                    String progressSessionId = "";
                                    // toBlocking().first() waits for the resource service. An
                                    // error from it propagates out of flatMap into the error
                                    // callback.
                                    VideoUrlVo videoUrlVo = ServiceManager.getResourceApi().getVideoUrl(activityVo.getActivityTargetId()).toBlocking().first();

                                    // Duration and title are read later, so the metadata must pass
                                    // the URL check before anything else runs.
                                    if (isVideoUrlValid(videoUrlVo)) {
                                        // Looks up this user's own record of the activity, using
                                        // the UC user id parsed as a long, to find a progress
                                        // session that already exists.
                                        ActivityInfo activityInfo = ServiceManager.getLearningActivityApi().getActivityVo(activityId, Long.parseLong(UCManagerUtil.getUserId())).toBlocking().first();
                                        if (activityInfo != null && activityInfo.getExtraData() != null) {
                                            progressSessionId = activityInfo.getExtraData().getSessionId();
                                        }
                                        // A new session is created only when no stored id was
                                        // found, whether that id is null or an empty string.
                                        if (TextUtils.isEmpty(progressSessionId)) {
                                            UserVideoVo userVideoVo = ServiceManager.getProgressApi().createVideoSession(activityVo.getActivityTargetId(), sessionSource).toBlocking().first();
                                            progressSessionId = userVideoVo.getId();
                                        }
                                    } else {
                                        // ResourceException reaches the error callback, which
                                        // shows the resource error text instead of the generic
                                        // failure.
                                        throw new ResourceException();
                                    }

                                    SessionVo sessionVo = new SessionVo();
                                    sessionVo.setProgressSessionId(progressSessionId);

                                    ResPlayVo resPlayVo = new ResPlayVo();
                                    // Type 0 makes the subscriber open the video player.
                                    resPlayVo.setType(0);
                                    resPlayVo.setResId(activityVo.getActivityTargetId());
                                    resPlayVo.setSessionVo(sessionVo);
                                    resPlayVo.setDuration(videoUrlVo.getDuration());
                                    resPlayVo.setResName(videoUrlVo.getTitle());

                                    VideoBean videoBean = null;

                                    // A failed progress lookup is only logged. videoBean then
                                    // stays null and the wrapper is built without saved progress.
                                    try {
                                        videoBean = ServiceManager.getProgress2Api().getVideo(resPlayVo.getSessionVo().getProgressSessionId(), resPlayVo.getResId()).toBlocking().first();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }

                                    // A single-item Observable makes flatMap emit exactly one
                                    // wrapper for this activity.
                                    Observable observable = Observable.just(new ResourceWrapper(resPlayVo, videoUrlVo, videoBean));
                                    return observable;

                                // Same steps as video, except for the document validity check, the
                                // document session call, type 1, and no duration.
                                case "document":
                                    String documentProgressSessionId = "";
                                    DocumentVo documentVo = ServiceManager.getResourceApi().getDocument(activityVo.getActivityTargetId()).toBlocking().first();

                                    if (isDocumentUrlValid(documentVo)) {
                                        ActivityInfo activityInfo1 = ServiceManager.getLearningActivityApi().getActivityVo(activityId, Long.parseLong(UCManagerUtil.getUserId())).toBlocking().first();
                                        if (activityInfo1 != null && activityInfo1.getExtraData() != null) {
                                            documentProgressSessionId = activityInfo1.getExtraData().getSessionId();
                                        }
                                        if (TextUtils.isEmpty(documentProgressSessionId)) {
                                            UserDocumentVo userDocumentVo = ServiceManager.getProgressApi().createDocumentSession(activityVo.getActivityTargetId(), sessionSource).toBlocking().first();
                                            documentProgressSessionId = userDocumentVo.getId();
                                        }
                                    } else {
                                        throw new ResourceException();
                                    }

                                    SessionVo sessionVo1 = new SessionVo();
                                    sessionVo1.setProgressSessionId(documentProgressSessionId);

                                    ResPlayVo resPlayVo1 = new ResPlayVo();
                                    resPlayVo1.setType(1);
                                    resPlayVo1.setResId(activityVo.getActivityTargetId());
                                    resPlayVo1.setSessionVo(sessionVo1);
                                    resPlayVo1.setResName(documentVo.getTitle());

                                    DocumentBean documentBean = null;

                                    // As with video, a failed progress fetch leaves documentBean
                                    // null instead of failing the whole chain.
                                    try {
                                        documentBean = ServiceManager.getProgress2Api().getDocument(resPlayVo1.getSessionVo().getProgressSessionId(), resPlayVo1.getResId()).toBlocking().first();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    Observable observable1 = Observable.just(new ResourceWrapper(resPlayVo1, documentVo, documentBean));
                                    return observable1;
                            }

                        }
                        // Reached when activityVo is null or its plugin is neither "video" nor
                        // "document". The error callback then shows the generic load-failure text.
                        throw new RuntimeException();
                    }
                })
                .compose(this.<ResourceWrapper>applyIoSchedulers())
                .subscribe(new Action1<ResourceWrapper>() {
                               @Override
                               public void call(ResourceWrapper resourceWrapper) {
                                   // Type 0 opens video, 1 opens document and 2 opens the custom
                                   // screen. Any other value opens nothing, but the screen still
                                   // finishes.
                                   switch (resourceWrapper.getResPlay().getType()) {
                                       case 0:
                                           EleSppVideoPlayActivity.start(EleSppBarTransActivity.this, resourceWrapper);
                                           break;

                                       case 1:
                                           EleSppDocumentPlayActivity.start(EleSppBarTransActivity.this, resourceWrapper);
                                           break;

                                       // The custom screen receives only the ResPlayVo, not the
                                       // full wrapper.
                                       case 2:
                                           EleSppCustomActivity.start(EleSppBarTransActivity.this, resourceWrapper.getResPlay());
                                           break;

                                       default:
                                           break;
                                   }
                                   // Finishing after the hand-off removes this screen from the
                                   // back stack, so pressing back in the player skips it.
                                   finish();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // An ErrorEntry shows its own message, a ResourceException
                                   // shows the resource error string, and any other Throwable
                                   // shows the retry hint.
                                   if (throwable instanceof ErrorEntry) {
                                       ErrorEntry entry = (ErrorEntry) throwable;
                                       showMessage(entry.getMessage());
                                   } else if (throwable instanceof ResourceException) {
                                       showMessage(R.string.ele_spp_resource_error);
                                   } else {
                                       showMessage(R.string.ele_spp_load_fail_and_retry);
                                   }

                                   finish();
                               }
                           }
                );
    }

    /**
     * 视频地址检测
     */
    private boolean isVideoUrlValid(VideoUrlVo videoUrlVo) {
        // Both lists must be non-null, non-empty and the same size. For example, 2 files with 2
        // URLs passes, but 2 files with 1 URL fails.
        return videoUrlVo != null && videoUrlVo.getVideoFiles() != null
                && videoUrlVo.getVideoUrls() != null
                && !videoUrlVo.getVideoFiles().isEmpty() && !videoUrlVo.getVideoUrls().isEmpty()
                && videoUrlVo.getVideoUrls().size() == videoUrlVo.getVideoFiles().size();
    }

    /**
     * Requires at least one document file and one host, because the reader later builds page URLs
     * from the first host.
     */
    private boolean isDocumentUrlValid(DocumentVo documentVo) {
        return documentVo != null && documentVo.getDocumentFiles() != null
                && !documentVo.getDocumentFiles().isEmpty()
                && documentVo.getHosts() != null && !documentVo.getHosts().isEmpty();
    }
}
