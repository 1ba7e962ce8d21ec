/*
 * Holds one annotated presenter method, keyed by action name, along with the object and class it
 * is invoked on.
 */
package com.nd.pad.iclassroom.write.support.annotation;

import java.lang.reflect.Method;

/**
 * <p>Description:方法调用</p>
 */
public class ActionInvoke {
    public String actionName;
    public String pathClass;
    public Class clazz;
    public Method method;
    public Object obj;
}
