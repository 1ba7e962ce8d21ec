/*
 * Adapts the shared scene file storage to block records by supplying the BLOCK type, the "block"
 * core file name and the "apm_block" module name. It also adds a step that saves user strategies
 * alongside a block record.
 */
package com.nd.sdp.anrmonitor;

import android.content.Context;

import com.nd.apm.QCType;
import com.nd.apm.utils.SceneFileManager;
import com.nd.pluto.apm.extend.strategy.UserStrategy;
import com.nd.pluto.apm.extend.strategy.UserStrategyManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 负责 ANR数据保存到磁盘中
 */

public class BlockFileManager extends SceneFileManager {

    @Override
    protected QCType getType() {
        return QCType.BLOCK;
    }

    @Override
    protected String getCoreFileName() {
        return "block";
    }

    @Override
    protected String getModuleName() {
        return "apm_block";
    }

    /**
     * Reads the current user strategies and saves at most allowUserStrategySize() of them under
     * the given file's path; a null list saves nothing. With a limit of 3 and five strategies,
     * only the first three are written.
     */
    public void collectStrategyAndSave(Context context, File file) {
        UserStrategyManager strategyManager = new UserStrategyManager();
        List<UserStrategy> strategies = strategyManager.getUserStrategy();
        if (strategies == null) {
            return;
        }
        List<UserStrategy> saveStrategies;
        if (strategies.size() >= allowUserStrategySize()) {
            saveStrategies = strategies.subList(0, allowUserStrategySize());
        } else {
            saveStrategies = strategies;
        }
        for (UserStrategy strategy : saveStrategies) {
            try {
                saveStrategyFile(context, file.getAbsolutePath(), strategy.getName(), strategy.getReportExtra(), strategy.getType());
            } catch (IOException e) {
                // An IOException for one strategy is printed, and the loop moves on, so one failed
                // write does not stop the rest.
                e.printStackTrace();
            }
        }
    }
}
