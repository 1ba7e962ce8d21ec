/*
 * Shows one course activity's document in a full-screen reader plugin. The static launcher puts
 * the activity id, the set id and optional expand params into an Intent, and the annotated fields
 * take them back by the same keys. afterCreate builds the configuration, the player and the
 * listener in that order, then posts the player start to the container view. When the plugin
 * application starts, its content provider runs a chain: fetch the document info, fill default
 * params, open a session, read saved progress, hand a play config to the player, then build pages
 * and report load success or failure. Back press and destroy both finish the player, and the
 * delegate's finish clears the reference and logs the exit.
 */
package com.nd.sdp.android.coursev5.doc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.android.coursev5.data.model.ActivitySessionDto;
import com.nd.sdp.android.coursev5.data.model.DocConfig;
import com.nd.sdp.android.coursev5.data.model.DocItem;
import com.nd.sdp.android.coursev5.data.model.DocumentInfo;
import com.nd.sdp.android.coursev5.data.model.PlayExpandParams;
import com.nd.sdp.android.coursev5.doc.R;
import com.nd.sdp.android.coursev5.doc.utils.DocAnalyticsUtil;
import com.nd.sdp.android.coursev5.doc.utils.DocComparator;
import com.nd.sdp.android.coursev5.sdk.api.ServiceManager;
import com.nd.sdp.android.coursev5.sdk.base.BaseActivity;
import com.nd.sdp.android.coursev5.sdk.model.DocPlayConfig;
import com.nd.sdp.android.ele.progress.report.model.UserDataProgressVo;
import com.nd.sdp.android.ele.progress.report.utils.UserDataProgressUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.ReaderConfiguration;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.app.ActivityDelegate;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class DocumentPlayActivity extends BaseActivity {

    /**
     * Reader plugin configuration file name, passed to the reader through the ReaderConfiguration
     * built in buildReaderConfiguration.
     */
    private static final String PLUGIN_PATH = "e_course_v5_reader_config.xml";
    private ReaderConfiguration mReaderConfiguration;
    private ReaderPlayer mReaderPlayer;

    private DocumentInfo mDocumentInfo;
    private FrameLayout flPlayer;
    /**
     * These restore keys equal the extra names that start writes, so each field pairs with one
     * Intent extra.
     */
    @Restore(value = "activity_id")
    private String mActivityId;
    @Restore(value = "ACTIVITY_SET_ID")
    private String mActivitySetId;
    @Restore(value = "EXPAND_PARAMS")
    private PlayExpandParams mExpandParams;


    /**
     * value is the activity id. When expandParams is null no extra is written and mExpandParams
     * stays null, so the load chain later fills it from the server document config.
     */
    public static void start(Context context, String activitySetId, String value, PlayExpandParams expandParams) {
        Intent intent = new Intent(context, DocumentPlayActivity.class);
        // A context that is not an Activity has no task to start into, so the new-task flag is
        // required there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("activity_id", value);
        intent.putExtra("ACTIVITY_SET_ID", activitySetId);
        if (expandParams != null) {
            intent.putExtra("EXPAND_PARAMS", expandParams);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_activity_frame_reader_player;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: the player builder reads mReaderConfiguration, and buildReaderListener
        // calls a method on mReaderPlayer, which must already exist.
        buildReaderConfiguration();
        buildReaderPlayer();
        buildReaderListener();
        flPlayer = (FrameLayout) findViewById(R.id.fl_player);
        if (flPlayer != null) {
            // startPlayer runs later from the view's message queue, after afterCreate returns. If
            // the container is not found, the player is built but never started.
            flPlayer.post(new Runnable() {
                @Override
                public void run() {
                    startPlayer();
                }
            });
        }
    }

    private void buildReaderConfiguration() {
        mReaderConfiguration = new ReaderConfiguration.Builder()
                .setPluginPath(PLUGIN_PATH)
                .build();
    }

    private void buildReaderPlayer() {
        mReaderPlayer = new ReaderPlayer.Builder()
                .setAppDelegate(new ActivityDelegate(this) {
                    @Override
                    public boolean isFullScreen() {
                        return true;
                    }

                    @Override
                    public void setFullScreen(boolean full) {
                        if (!full) {
                            finish(mReaderPlayer);
                        }
                    }

                    @Override
                    public void finish(ReaderPlayer paramPlayer) {
                        // Clearing the reference sends later back presses to the default handling
                        // and keeps onDestroy from finishing the player a second time.
                        super.finish(paramPlayer);
                        mReaderPlayer = null;
                        // The exit event is logged only when a document finished loading and the
                        // expand params exist; otherwise nothing is logged.
                        if (mDocumentInfo != null && mExpandParams != null) {
                            // 关闭文档
                            DocAnalyticsUtil.courseDocExit(mExpandParams.businessId, mActivityId, mDocumentInfo.target_id);
                        }
                    }
                })
                .setConfiguration(mReaderConfiguration)
                .setContainerId(R.id.fl_player)
                .build();
    }

    private void buildReaderListener() {
        mReaderPlayer.setOnApplicationListener(new PluginApplication.OnApplicationListener<ReaderPlayer>() {
            @Override
            public void onApplicationStart(final ReaderPlayer readerPlayer) {
                readerPlayer.open(new ContentProvider() {
                    @Override
                    public void load(final OnDocLoadingListener onContentLoadingListener) {
                        // Data flows from the document fetch through defaults and session/progress
                        // lookup to the subscriber that builds the Document. The blocking calls
                        // inside run on whatever thread applyIoSchedulers gives the upstream.
                        getDocActivity()
                                .doOnNext(new Action1<DocumentInfo>() {
                                    @Override
                                    public void call(DocumentInfo documentInfo) {
                                        // Only reached when the launcher passed no params: the
                                        // defaults come from the server doc config. Drawable later
                                        // becomes the default skippable flag, and reportMode goes
                                        // into the play config.
                                        if (mExpandParams == null) {
                                            mExpandParams = new PlayExpandParams();
                                            //网页任务可编辑
                                            DocConfig docConfig = ServiceManager.getActivityFrameApi().getDocConfig().toBlocking().first();
                                            if (docConfig != null) {
                                                mExpandParams.drawable = docConfig.isDrawable();
                                                mExpandParams.reportMode = docConfig.progress_mode;
                                            }
                                        }
                                    }
                                })
                                .flatMap(new Func1<DocumentInfo, Observable<DocumentInfo>>() {
                                    @Override
                                    public Observable<DocumentInfo> call(DocumentInfo documentInfo) {
                                        try {
                                            // The try covers the session, progress and setArgument
                                            // steps. On any exception the document info is still
                                            // emitted with skippable and curPos as they were, and
                                            // no play config is set on the player.
                                            ActivitySessionDto activitySessionDto = getDocSession().toBlocking().first();
                                            // With no login, or in experience mode, getDocSession
                                            // emits null, so an empty session object stands in and
                                            // its id feeds the progress lookup.
                                            if(activitySessionDto==null){//未登录activitySessionDto为空，体验时值为null
                                                activitySessionDto = new ActivitySessionDto();
                                            }
                                            // A completed session always allows skipping. An
                                            // unfinished one keeps the server's skippable value
                                            // and falls back to the drawable setting only when the
                                            // server sent none.
                                            if (activitySessionDto.isComplete()) {
                                                //已完成可跳转
                                                documentInfo.skippable = true;
                                            } else {
                                                if (documentInfo.skippable == null) {
                                                    // 未完成以可编辑配置为准
                                                    documentInfo.skippable = mExpandParams.drawable;
                                                }
                                            }
                                            // Example: an empty session id makes
                                            // getUserDataProgress emit null, so a new record with
                                            // player_pos 1 is built and the document opens at page
                                            // 1.
                                            UserDataProgressVo vo = getUserDataProgress(activitySessionDto.id, documentInfo.target_id).toBlocking().first();
                                            if (vo == null) {
                                                vo = new UserDataProgressVo();
                                                vo.session_id = activitySessionDto.id;
                                                vo.player_pos = 1;
                                            }
                                            //设置文档当前页码
                                            documentInfo.curPos = vo.player_pos;
                                            //设置播放参数
                                            setArgument(readerPlayer,documentInfo,vo);
                                        } catch (Exception ex) {
                                            //doNothing 未登录或者异常
                                        }
                                        return Observable.just(documentInfo);
                                    }
                                })
                                .compose(DocumentPlayActivity.this.applyIoSchedulers())
                                .subscribe(new Action1<DocumentInfo>() {
                                               @Override
                                               public void call(DocumentInfo documentInfo) {
                                                   // Keeping the loaded info lets the delegate's finish
                                                   // log the exit with its target id.
                                                   mDocumentInfo = documentInfo;
                                                   DocAnalyticsUtil.courseDocLoad(mExpandParams.businessId, mActivityId, documentInfo.target_id);
                                                   // A non-empty title from the launcher params wins
                                                   // over the document's own name.
                                                   String title = !TextUtils.isEmpty(mExpandParams.title) ? mExpandParams.title : documentInfo.name;
                                                   Document document = new Document(title);
                                                   document.setDocUri(documentInfo.hosts.get(0));
                                                   List<DocItem> items = documentInfo.files;
                                                   // The files list is sorted in place, and only the
                                                   // first element after sorting becomes the document's
                                                   // content.
                                                   Collections.sort(items, new DocComparator());
                                                   // 只按排序后的第一个文件设置文档
                                                   Iterator<DocItem> iterator = items.iterator();
                                                   if (iterator.hasNext()) {
                                                       DocItem docItem = iterator.next();
                                                       // Both imagegroup and image map to the image type.
                                                       // Any other type adds no pages, which leads to the
                                                       // failure branch below.
                                                       if ("imagegroup"
                                                               .equalsIgnoreCase(docItem.type)) {
                                                           setDocument(document, Document.Type.IMAGE, docItem);
                                                       } else if ("image"
                                                               .equalsIgnoreCase(docItem.type)) {
                                                           setDocument(document, Document.Type.IMAGE, docItem);
                                                       } else if ("html".equalsIgnoreCase(docItem.type)) {
                                                           setDocument(document, Document.Type.HTML, docItem);
                                                       }
                                                   }

                                                   // An empty page list is reported as a load failure.
                                                   // Otherwise the reader opens at curPos, the saved
                                                   // progress position or 1 by default.
                                                   if (!document.getPageList().isEmpty()) {
                                                       document.setCurPage(documentInfo.curPos);
                                                       onContentLoadingListener.onDocLoadingComplete(document);
                                                   } else {
                                                       onContentLoadingListener.onDocLoadingFailed(new Exception());
                                                   }
                                               }
                                           },
                                        new Action1<Throwable>() {
                                            @Override
                                            public void call(final Throwable throwable) {
                                                // The failure callback is posted to the UI thread
                                                // and carries only the original error's message.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        onContentLoadingListener.onDocLoadingFailed(new Exception(throwable.getMessage()));
                                                    }
                                                });

                                            }
                                        });
                    }
                });
            }

            @Override
            public void onApplicationStop(ReaderPlayer application) {

            }
        });
    }

    /**
     * With launch params, the format code and project id are passed as well; without them only the
     * activity id is sent.
     */
    private Observable<DocumentInfo> getDocActivity() {
        if (mExpandParams == null) {
            return ServiceManager.getActivityFrameApi().getDocActivity(mActivityId);
        }
        return ServiceManager.getActivityFrameApi().getDocActivity(mActivityId, mExpandParams.formatCode, mExpandParams.projectId);
    }

    private void startPlayer() {
        // The gray filter is switched off before start.
        mReaderPlayer.setGrayFilterOpen(false);
        mReaderPlayer.start();
    }

    @Override
    public void onBackPressed() {
        // While the player is alive, back closes the player instead of the screen. Its finish
        // clears mReaderPlayer, so the next back press falls through to the default.
        if (mReaderPlayer != null) {
            mReaderPlayer.finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each file URL becomes one page, numbered from its zero-based index. For example, three URLs
     * give pages 0, 1 and 2. HTML documents set the HTML URL; image documents set the page URL.
     */
    private void setDocument(Document document, Document.Type type, DocItem docItem) {
        document.setDocType(type);
        for (int i = 0; i < docItem.file_urls.size(); i++) {
            Page page = new Page();
            page.setNumber(i);
            if (Document.Type.HTML == type) {
                page.setHtmlUrl(docItem.file_urls.get(i));
            } else {
                page.setPageUrl(docItem.file_urls.get(i));
            }
            document.addPage(page);
        }
    }

    /**
     * Collects ids, skip rules and progress into a DocPlayConfig and passes it to the player as a
     * Bundle keyed by the config class's simple name.
     */
    private void setArgument(ReaderPlayer application, DocumentInfo documentInfo, UserDataProgressVo vo) {
        DocPlayConfig config = new DocPlayConfig();
        // 任务ID
        config.activityId = mActivityId;
        // 课程ID
        config.courseId = mExpandParams.businessId;
        // 课件ID
        config.docId = documentInfo.target_id;
        // 活动集ID
        config.activitySetId = documentInfo.belong_set_id;
        // 是否可跳转
        config.skippable = documentInfo.skippable;
        // projectId
        config.projectId = mExpandParams.projectId;
        // sessionId
        config.sessionId = vo.session_id;
        // 最大跳转
        config.maxSkippable = vo.player_pos;

        config.reportMode = mExpandParams.reportMode;
        // Experience value 1 switches on experience mode and passes the allowed experience time as
        // its limit.
        if (this.mExpandParams != null) {
            //体验模式
            if (this.mExpandParams.experience == 1) {
                config.isExperience = true;
                config.maxExperience = this.mExpandParams.experienceTime;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(DocPlayConfig.class.getSimpleName(), config);
        //设置文档相关参数
        application.setArguments(bundle);

    }

    private Observable<ActivitySessionDto> getDocSession() {
        // Logged-out users and experience mode get no server session. The caller replaces the null
        // with an empty session object.
        if (!UCManagerUtil.isUserLogin()) {
            return Observable.just(null);
        }
        if (mExpandParams != null) {
            //体验模式
            if (1 == mExpandParams.experience) {
                return Observable.just(null);
            }
        }
        return ServiceManager.getActivityFrameApi().createDocSession(mActivityId, UCManagerUtil.getUserId());
    }

    private Observable<UserDataProgressVo> getUserDataProgress(String sessionId, String mTargetId) {
        // Without both ids, or without a login, no progress is fetched. The caller then defaults
        // to page 1 with the given session id.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(mTargetId)) {
            return Observable.just(null);
        }
        if (!UCManagerUtil.isUserLogin()) {
            return Observable.just(null);
        }
        return UserDataProgressUtil.getDocProgress(sessionId, mTargetId);
    }

    @Override
    protected void onDestroy() {
        // Finishes a player still open when the activity is destroyed, so the exit event is logged
        // here too.
        if (mReaderPlayer != null) {
            mReaderPlayer.finish();
        }
        super.onDestroy();
    }
}
