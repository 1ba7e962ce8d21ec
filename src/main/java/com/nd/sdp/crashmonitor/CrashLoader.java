/*
 * Plugs crash capture into the APM loader lifecycle: onCreate prepares a crash folder and starts
 * the Java and JNI capture plugins once, then re-syncs every plugin with the bridge on each call.
 * onUpload either holds the calling thread until an immediate upload of recent crashes finishes,
 * or, in the foreground, hands uploading to a CrashUploader that is built once and then reused.
 * The hasRecent flag links the two: an IMMEDIATELY upload that finds a recent crash sets it, and
 * the next onCreate reports it to the registered listeners once and clears it. onRecycle and
 * onDestroy are forwarded to each plugin.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;

import com.nd.apm.ApmContext;
import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.utils.CommonUtils;
import com.nd.sdp.breakjni.JniCrashPlugin;
import com.nd.sdp.crashmonitor.filebean.CrashFileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CrashLoader implements IQCLoader {


    private ILoaderBridge bridge;
    private File currentFolder;
    // 记录是否需要阻塞拉起
    private boolean hasRecent;

    /**
     * Stays null until the first onCreate that initialises; every other method checks it with
     * CommonUtils.isEmpty before iterating.
     */
    private List<ICrashPlugin> crashPlugins;

    /**
     * The upload's finish callback may clear this while onUpload polls it; volatile makes that
     * write visible to the polling loop.
     */
    private volatile boolean block = false;
    private List<CrashListener> listeners = new ArrayList<>();
    private CrashUploader crashUploader;

    @Override
    public void onCreate(Context context, ILoaderBridge bridge) {
        this.bridge = bridge;
        //因为业务可能会多次调用启动monitor
        if(!bridge.getPlutoApmConfig().isCrashAlreadyInit() && CommonUtils.isEmpty(crashPlugins)) { //确保初始化一次就ok

            //init crash save env
            initSaveEnv(context);
            // Both plugins get the same crash folder, so Java and native crashes land in one
            // place.
            crashPlugins = new ArrayList<>();
            //-----------初始化java层crash------------
            crashPlugins.add(new JavaCrashPlugin());
            //-----------初始化jni层crash------------
            crashPlugins.add(new JniCrashPlugin());
            for(ICrashPlugin crashPlugin: crashPlugins){
                crashPlugin.onCreate(context, this.bridge, currentFolder);
            }
        }

        // Runs on every onCreate, including repeats that skip initialisation, so the plugins
        // always hold the bridge passed in last.
        if(!CommonUtils.isEmpty(crashPlugins)){
            for(ICrashPlugin crashPlugin: crashPlugins){
                crashPlugin.sync(this.bridge);
            }
        }

        //获得crash创建后第一个事件
        if(hasRecent){
            // Only listeners added before this onCreate get the event, and they get it at most
            // once per detected crash, because the flag is cleared just below.
            if(listeners != null && listeners.size() > 0){
                for(CrashListener listener: listeners){
                   listener.onRecentCrash(CrashListener.Type.CRASH_IN_FLASH);
                }
            }
            hasRecent = false;
        }
    }

    public void initSaveEnv(Context context){
        // The folder is made once per loader; later calls keep the first folder and don't save the
        // static data again.
        if(currentFolder == null){
            //创建初始化crash文件夹
            currentFolder = CrashFileManager.getInstance().mkIssue(ApmContext.adapter(context));
            MafLog.log(getClass().getSimpleName() +" onCreate  " + currentFolder.getAbsolutePath());
            CrashFileManager.getInstance().saveStaticData(context, currentFolder);
        }
    }

    @Override
    public void onUpload(final Context context, Strategy strategy) {
        //主动检查上传
        if(strategy.getState() == Strategy.Opportunity.IMMEDIATELY) {
            // An empty name is passed when initSaveEnv hasn't run yet.
            hasRecent = CrashFileManager.getInstance().hasRecentCrash(context, currentFolder != null ? currentFolder.getName() : "");
            MafLog.log("has recent crash" + hasRecent);
            if(hasRecent) { //有崩溃本阻塞，第一时间上传完崩溃
                // Set before the service starts, so a finish callback that arrives quickly clears
                // it instead of being overwritten.
                block = true;
                MafLog.log(getClass().getSimpleName() + "has crash need to immediately to upload ");
                ApmCrashUploaderService.start(context, currentFolder != null ? currentFolder.getName() : "", new CrashUploader.IWork() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        releaseBlock();
                    }
                });
            }
            else{
                // No recent crash means there is nothing to wait for, so the loop below exits at
                // once.
                releaseBlock();
            }
            //阻塞等待
            while (block){
                // Polls every 50 ms and returns only after releaseBlock has cleared the flag; an
                // interrupt is logged and polling goes on.
                try {
                    MafLog.log(getClass().getSimpleName() + "hold on");
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        else if(strategy != null && strategy.getState() == Strategy.Opportunity.FOREGROUND) {
            if(bridge != null && bridge.getPlutoApmConfig() != null){
                MafLog.log(getClass().getSimpleName() + " onUpload FOREGROUND");
                if(crashUploader == null) {
                    crashUploader = new CrashUploader(bridge);
                }

                crashUploader.onUpload(context, currentFolder != null ? currentFolder.getName() : "", null);
            }
        }
    }

    @Override
    public void onRecycle(Context context) {
        if(!CommonUtils.isEmpty(crashPlugins)){
            for(ICrashPlugin crashPlugin: crashPlugins){
                crashPlugin.onRecycle(context);
            }
        }
    }

    @Override
    public void onDestroy(Context context) {
        if(!CommonUtils.isEmpty(crashPlugins)){
            for(ICrashPlugin crashPlugin: crashPlugins){
                crashPlugin.onDestroy(context);
            }
        }
    }

    @Override
    public QCType getType() {
        return QCType.CRASH;
    }

    public void addCrashListener(CrashListener listener){
        if(listener != null){
            listeners.add(listener);
        }
    }

    public void removeCrashListener(CrashListener listener){
        if(listener != null){
            listeners.remove(listener);
        }
    }

    public void releaseBlock(){
        MafLog.log("CrashLoader releaseBlock");
        block = false;
    }
}
