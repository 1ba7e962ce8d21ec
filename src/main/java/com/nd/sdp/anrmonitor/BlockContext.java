/*
 * Supplies the settings the block monitor asks for and saves a record each time a block is
 * reported. The user id and threshold come from the PlutoApmConfig reached through the loader
 * bridge; if the bridge or config is missing, they fall back to "-1" and 5000. On a block, onBlock
 * turns the block info into a JSON bean. It then hands that bean, the logcat output and the user
 * strategies to one lazily created BlockFileManager, which writes them under a new issue file.
 */
package com.nd.sdp.anrmonitor;

import android.content.Context;

import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.apm.ApmContext;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.utils.AppUtils;
import com.nd.sdp.anrmonitor.bean.BlockMonitorBean;
import com.nd.sdp.anrmonitor.core.BlockCanaryContext;
import com.nd.sdp.anrmonitor.core.internal.BlockInfo;

import java.io.File;
import java.util.List;

/**
 * Block配置
 */
public class BlockContext extends BlockCanaryContext {

    private static final String TAG = "BlockContext";
    private ILoaderBridge bridge;

    private BlockFileManager blockFileManager;

    /**
     * Creates the manager on first use and returns the same instance afterwards, so the several
     * writes in onBlock share it.
     */
    private BlockFileManager getBlockFileManager() {
        if (blockFileManager == null) {
            blockFileManager = new BlockFileManager();
        }
        return blockFileManager;
    }

    public BlockContext(ILoaderBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String provideUid() {
        PlutoApmConfig apmConfig = null;
        if (bridge != null && bridge.getPlutoApmConfig() != null) {
            apmConfig = bridge.getPlutoApmConfig();
        }
        return apmConfig != null ? apmConfig.getUid() : "-1";
    }

    @Override
    public String provideNetworkType() {
        return AppUtils.isWifi(ApplicationContext()) ? "wifi" : "mobile";
    }

    @Override
    public long provideBlockThreshold() {
        PlutoApmConfig apmConfig = null;
        if (bridge != null && bridge.getPlutoApmConfig() != null) {
            apmConfig = bridge.getPlutoApmConfig();
        }
        return apmConfig != null ? apmConfig.getBlockThreshold() : 5000;
    }


    @Override
    public List<String> concernPackages() {
        // Returns the same list as provideWhiteList, so the packages of interest and the white
        // list are identical.
        return super.provideWhiteList();
    }

    @Override
    public boolean displayNotification() {
        return false;
    }

    @Override
    public String provideQualifier() {
        return "";
    }

    @Override
    public void onBlock(Context context, BlockInfo blockInfo) {
        // The parent handler runs before the null checks, so it is reached on every call even when
        // this class then skips saving.
        super.onBlock(context, blockInfo);
        if (context == null || blockInfo == null) {
            return;
        }
        if (bridge == null) {
            MafLog.log("onBlock : bridge is null");
            return;
        }
        try {
            BlockMonitorBean bean = new BlockMonitorBean();
            bean.init(context, blockInfo, bridge);

            // The bean is filled from the original context before this swap. The adapted context
            // is used for every file write, and all writes target the single issue file created
            // next.
            context = ApmContext.adapter(context);
            File newFile = getBlockFileManager().createNewIssue(context);
            JackJsonParser jc = new JackJsonParser();
            String json = jc.parseJson(bean);
            getBlockFileManager().saveCoreInfo(context, newFile.getAbsolutePath(), json);
            getBlockFileManager().saveLogcat(context, newFile.getAbsolutePath());
            getBlockFileManager().collectStrategyAndSave(context, newFile);

        } catch (Exception e) {
            // Any exception while building or writing the record is printed and dropped, so it
            // does not propagate to the monitor that called onBlock.
            e.printStackTrace();
        }
    }


    /**
     * 调试时是否停止监控
     *
     * @return false 调试时不停止
     */
    @Override
    public boolean stopWhenDebugging() {
        return false;
    }

    @Override
    public List<String> provideWhiteList() {
        return super.provideWhiteList();
    }

}
