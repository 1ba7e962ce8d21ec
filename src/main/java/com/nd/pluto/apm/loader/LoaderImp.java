/*
 * Wraps one IQCLoader with a running flag and a role so that creation and destruction happen once
 * per cycle. start calls onCreate only when the loader is not running. stop calls onDestroy only
 * when the loader is running and the caller's role value is at least the recorded one. upload
 * forwards only while running.
 */
package com.nd.pluto.apm.loader;

import android.content.Context;

import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;

public class LoaderImp {

    public static final int MAX_PRIORITY = 10;
    /**
     * 正常
     */
    public static final int NORM_PRIORITY = 5;

    private IQCLoader loader;
    private boolean isRunning;
    private Role operatorRole;

    public LoaderImp(IQCLoader loader) {
        this(loader, Role.NONE);
    }

    public LoaderImp(IQCLoader loader, Role role) {
        this(loader,role,false);
    }

    /**
     * Passing true marks the loader running without calling onCreate, so a later start will not
     * create it.
     */
    public LoaderImp(IQCLoader loader, Role role, boolean isRunning) {
        this.loader = loader;
        this.operatorRole = role;
        this.isRunning = isRunning;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void start(Context context, ILoaderBridge bridge, Role role) {
        MafLog.log("LoaderImp : " + role.name() + " start " + getLoaderName());
        if (!isRunning) {
            isRunning = true;
            loader.onCreate(context, bridge);
        }

        // Keeps the lower of the two role values: a held 3 with a caller's 1 gives 1, and a held 1
        // with a caller's 3 keeps 1.
        operatorRole = role.getValue() - operatorRole.getValue() > 0 ? operatorRole : role;
    }

    public void stop(Context context, Role role) {
        if (role.getValue() < this.operatorRole.getValue()) {
            return;
        }
        MafLog.log("LoaderImp : role = " + role.name() + " stop " + getLoaderName());

        if (null != loader && isRunning) {
            loader.onDestroy(context);
            isRunning = false;

            // The guard above ensures role is at least operatorRole, so this takes the caller's
            // role unless the two are equal.
            operatorRole = role.getValue() - operatorRole.getValue() <= 0 ? operatorRole : role;
        }
    }

    public void upload(Context context, Strategy strategy) {
        if (loader != null && isRunning) {
            loader.onUpload(context, strategy);
        }
    }

    public String getLoaderName() {
        if (loader != null) {
            return loader.getType().getValue();
        }
        return "unknown";
    }

    public boolean isLegal() {
        return loader.getType() != QCType.NONE;
    }
}
