/*
 * Full-screen image-document reader launched with the ResourceWrapper built by the transitional
 * screen. afterCreate stamps a begin time and reads the wrapper, then builds the configuration,
 * player and listener, and finally starts the player. Each step uses the field set by the step
 * before it. When the reader application starts, its content provider turns the first image-type
 * file into pages and restores the saved page if there is one. onDestroy fires a leave event
 * carrying the begin time.
 */
package com.nd.sdp.android.ele.study.plan.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.android.ele.study.plan.player.R;
import com.nd.sdp.android.ele.study.plan.player.base.BaseActivity;
import com.nd.sdp.android.ele.study.plan.player.model.DocumentBean;
import com.nd.sdp.android.ele.study.plan.player.model.DocumentFile;
import com.nd.sdp.android.ele.study.plan.player.model.DocumentVo;
import com.nd.sdp.android.ele.study.plan.player.model.ResPlayVo;
import com.nd.sdp.android.ele.study.plan.player.study.ResourceWrapper;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.ReaderConfiguration;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.app.ActivityDelegate;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

/**
 * 文档阅读器
 */
public class EleSppDocumentPlayActivity extends BaseActivity {
    /**
     * Plugin configuration file name handed to the ReaderConfiguration builder.
     */
    private static final String PLUGIN_PATH = "ele_spp_document_configuration.xml";
    /**
     * Compared against DocumentFile.getType() to choose which file gets loaded.
     */
    private static final String IMAGE = "image";

    /**
     * Comes from the "RESOURCE_WRAPPER" extra. It carries a ResPlayVo, a DocumentVo as data, and
     * an optional DocumentBean as data2.
     */
    private ResourceWrapper resourceWrapper;
    private ReaderConfiguration mConfiguration;
    /**
     * Set to null once the reader finishes, and onBackPressed relies on that null to choose what
     * to do.
     */
    private ReaderPlayer mPlayer;

    ///////////////////////////////////////////////////////////////////////////
    //时间格式化
    ///////////////////////////////////////////////////////////////////////////
    private SimpleDateFormat mSimpleDateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    /**
     * Formatted once in afterCreate with the millisecond pattern above, then sent as begin_time in
     * the leave event.
     */
    private String mBeginTime;

    /**
     * 启动文档阅读器
     */
    public static void start(Context context, ResourceWrapper resourceWrapper) {
        Intent intent = new Intent(context, EleSppDocumentPlayActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Passed as a Serializable extra under the same key that getDocument reads.
        intent.putExtra("RESOURCE_WRAPPER", resourceWrapper);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_spp_activity_player;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The time zone is set before formatting, so the begin time is written in that zone
        // instead of the device zone.
        mSimpleDateformat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        mBeginTime = mSimpleDateformat.format(System.currentTimeMillis());

        getDocument();
        buildConfiguration();
        buildPlayer();
        buildPlayerListener();
        startPlayer();
    }

    private void getDocument() {
        Intent intent = getIntent();
        if (intent != null) {
            resourceWrapper = (ResourceWrapper) intent.getSerializableExtra("RESOURCE_WRAPPER");
        }
    }

    /**
     * 创建配置
     */
    private void buildConfiguration() {
        mConfiguration = new ReaderConfiguration.Builder()
                .setPluginPath(PLUGIN_PATH)
                .build();
    }

    /**
     * 创建播放器
     */
    private void buildPlayer() {
        // The delegate always reports full screen. A request to leave full screen is treated as
        // closing the reader, and finishing it clears mPlayer.
        mPlayer = new ReaderPlayer.Builder()
                .setContainerId(R.id.fl_player)
                .setConfiguration(mConfiguration)
                .setAppDelegate(new ActivityDelegate(this) {
                    @Override
                    public void setFullScreen(boolean isFullScreen) {
                        if (!isFullScreen) {
                            finish(mPlayer);
                        }
                    }

                    @Override
                    public void finish(ReaderPlayer player) {
                        super.finish(player);
                        mPlayer = null;
                    }

                    @Override
                    public boolean isFullScreen() {
                        return true;
                    }
                })
                .build();
    }

    @Override
    protected void onDestroy() {

        // Event payload: the begin time from afterCreate plus the resource type string.
        MapScriptable stringObjectLinkedHashMap = new MapScriptable();
        stringObjectLinkedHashMap.put("begin_time", mBeginTime);
        stringObjectLinkedHashMap.put("resType", "1");                               // 资源类型，文档为1

        //事件触发
        AppFactory.instance().getIApfEvent().triggerEvent(this, "eltk_leave_activity", stringObjectLinkedHashMap);

        super.onDestroy();
    }

    /**
     * 创建播放器监听
     */
    private void buildPlayerListener() {
        mPlayer.setOnApplicationListener(new PluginApplication.OnApplicationListener<ReaderPlayer>() {

            @Override
            public void onApplicationStart(ReaderPlayer player) {
                // load() hands the reader a Document through loadingListener. If nothing is
                // produced, the listener is never called.
                player.open(new ContentProvider() {
                    @Override
                    public void load(OnDocLoadingListener loadingListener) {
                        // If any part of the wrapper is missing, the method returns without
                        // notifying the listener.
                        if (resourceWrapper == null || resourceWrapper.getData() == null || resourceWrapper.getResPlay() == null) {
                            return;
                        }

                        ResPlayVo resPlayVo = resourceWrapper.getResPlay();
                        DocumentVo documentVo = (DocumentVo) resourceWrapper.getData();
                        DocumentBean documentBean = (DocumentBean) resourceWrapper.getData2();

                        // 只加载第一个图片类型的文件
                        for (DocumentFile file : documentVo.getDocumentFiles()) {
                            // Non-image files are skipped. Only the first image file is used,
                            // because the method returns after building it.
                            if (IMAGE.equals(file.getType())) {
                                //使用第一个host
                                List<String> hostList = documentVo.getHosts();
                                String host = hostList.get(0);

                                List<String> urlList = file.getUrls();

                                Document document = new Document(resPlayVo.getResName());
                                document.setDocType(Document.Type.IMAGE);

                                if (documentBean != null) {
                                    // playerPos from the saved progress becomes the starting page.
                                    // Without a DocumentBean the reader uses the Document default.
                                    document.setCurPage(documentBean.playerPos);
                                }

                                // Pages are numbered from 0. Each URL is the host joined directly
                                // to the file URL with no separator added, so "base" plus "a.png"
                                // gives "basea.png".
                                for (int index = 0; index < urlList.size(); index++) {
                                    Page page = new Page();
                                    page.setNumber(index);

                                    String url = host + urlList.get(index);
                                    page.setPageUrl(url);
                                    document.addPage(page);
                                }
                                loadingListener.onDocLoadingComplete(document);
                                return;
                            }
                        }
                    }
                });
            }

            @Override
            public void onApplicationStop(ReaderPlayer player) {

            }
        });
    }

    /**
     * 启动播放器
     */
    private void startPlayer() {
        Bundle bundle = new Bundle();
        // The reader receives the ResPlayVo under "RESOURCE_INFO". The document content itself
        // comes separately from the ContentProvider.
        bundle.putSerializable("RESOURCE_INFO", resourceWrapper.getResPlay());
        mPlayer.setArguments(bundle);
        mPlayer.start();
    }


    @Override
    public void onBackPressed() {
        // The first back press closes the reader and clears mPlayer. The next press, or any press
        // after the reader has finished on its own, uses the default back behaviour.
        if (mPlayer != null) {
            mPlayer.finish();
            mPlayer = null;
        } else {
            super.onBackPressed();
        }
    }
}
