/*
 * Builds a map from action name to each public presenter method that carries ActionType, so events
 * can be routed by name. Each load clears the previous map first, so only one presenter is
 * registered at a time.
 */
package com.nd.pad.iclassroom.write.support.annotation;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description:加载注解的类</p>
 */
public class AnnotationLoader {

    private Map<String,ActionInvoke> invokes=new HashMap<String, ActionInvoke>();

    public void loadPresenter(Object presenter){
        removeInvokes();
        Class clazz=presenter.getClass();
        //get class path
        String pathClass=clazz.getName();
        Log.d("icrtoolsupport", "loadController, class path:" + pathClass);
        //find out all the methods annotated
        Method[] methods = clazz.getMethods();
        for(Method method:methods) {
            ActionInvoke action = loadAction(method);
            if(action!=null){
                action.pathClass=pathClass;
                action.method=method;
                action.clazz=clazz;
                action.obj=presenter;
                // If two methods share an action name, the one met later in getMethods order wins,
                // and that order is not specified.
                invokes.put(action.actionName,action);
            }
        }

    }


    private static ActionInvoke loadAction(Method method) {
        ActionType action = method.getAnnotation(ActionType.class);
        if (action != null){
            ActionInvoke invoke=new ActionInvoke();
            invoke.actionName=action.actionName();
            return invoke;
        }
        return null;
    }

    public void removeInvokes(){
        if (invokes!=null &&invokes.size()!=0)
            invokes.clear();
    }


    /**
     * Returns null for a name that no loaded method declared.
     */
    public ActionInvoke getActionInvoke(String actionName){
        return invokes.get(actionName);
    }
}
