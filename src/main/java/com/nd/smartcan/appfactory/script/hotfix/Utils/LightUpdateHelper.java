/*
 * Tracks one update-policy task per component id across activity lifecycles. onResume starts a
 * task that may ask the server for an update and, inside a container activity, reloads a newer
 * local copy. It starts nothing while the previous task for that id is unfinished. onDestroy
 * cancels the task and forgets it, which lets the next onResume start a fresh one.
 */
package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.app.Activity;

import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

import java.util.HashMap;
import java.util.Map;

public class LightUpdateHelper {
    /**
     * Keyed by component id alone, so components sharing an id but differing in type share one
     * slot.
     */
    private static Map<String, LightUpdatePolicyTask> sLightUpdatePolicy = new HashMap<String, LightUpdatePolicyTask>();

    @Deprecated
    public static void onResume(ILightAppUpdate ILightAppUpdate, Activity activity, String component_id, int component_type) {
        // getLightComponentList may block until the factory's initialisation finishes; an unknown
        // id or type ends the call here.
        final LightComponent currentComponent = LightAppFactory.getInstance().getLightComponentList().getItem(component_id, component_type);
        if (currentComponent == null) {
            return;
        }

        boolean isContained = activity != null && activity.getParent() instanceof IContainInterface;
        LightUpdatePolicyTask oldTask = sLightUpdatePolicy.get(currentComponent.getComponentId());

        // A task whose ReloadTask was never executed stays PENDING, not FINISHED, so later calls
        // for that id return here until onDestroy removes it.
        if ((oldTask != null) && !oldTask.isFinished()) {
            return;
        }

        LightUpdatePolicyTask newTask = new LightUpdatePolicyTask(activity.getApplicationContext(),
                currentComponent, ILightAppUpdate);
        sLightUpdatePolicy.put(currentComponent.getComponentId(), newTask);

        // After the check starts, the handler is told to reload at once with a null component.
        newTask.beginCheck(isContained);

        // 立即触发一次 reload
        ILightAppUpdate.reload(null);
    }

    public static void onResume(Activity activity, LightComponent currentComponent, ILightAppUpdate ILightAppUpdate) {
        boolean isContained = activity != null && activity.getParent() instanceof IContainInterface;

        // Unlike the deprecated overload, the caller supplies the component, so no list lookup or
        // initial reload happens.
        LightUpdatePolicyTask oldTask = sLightUpdatePolicy.get(currentComponent.getComponentId());
        if ((oldTask != null) && !oldTask.isFinished()) {
            return;
        }

        LightUpdatePolicyTask newTask = new LightUpdatePolicyTask(activity.getApplicationContext(),
                currentComponent, ILightAppUpdate);
        sLightUpdatePolicy.put(currentComponent.getComponentId(), newTask);

        newTask.beginCheck(isContained);
    }

    @Deprecated
    public static void onCreate(String component_id, int component_type) {
    }

    /**
     * Cancels any running reload and drops the entry so the next onResume can start over.
     */
    public static void onDestroy(String component_id, int component_type) {
        LightUpdatePolicyTask currentTask = sLightUpdatePolicy.get(component_id);
        if (currentTask != null) {
            currentTask.cancel();
            sLightUpdatePolicy.remove(component_id);
        }
    }
}
