/*
 * Builds a copy-on-write set of callbacks whose element type is read from the subclass's generic
 * superclass. The constructor fills it from the annotation-based service loader and, only when
 * that yields nothing, from the standard ServiceLoader using that type's class loader. Subclasses
 * add methods that pass one event to every listener in the set.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 *
 *    说明 : 通用CallBackSet列表生成  后期如有更多CallBack 可集成此类
 */

public abstract class BaseCallBackSet<T> extends CopyOnWriteArraySet<T> {
    public BaseCallBackSet() {
        super();
        Class mGenerateClass = getGenerateClass();
        Iterator<T> mAnnotationIterator = AnnotationServiceLoader.load(mGenerateClass).iterator();
        if (mAnnotationIterator != null) {
            while (mAnnotationIterator.hasNext()) {
                this.add(mAnnotationIterator.next());
            }
        }
        // 注解方式未加载到回调时，回退到标准ServiceLoader
        if (this.isEmpty()) {
            Iterator<T> mServiceIterator = ServiceLoader.load(mGenerateClass, mGenerateClass.getClassLoader()).iterator();
            if (mServiceIterator != null) {
                while (mServiceIterator.hasNext()) {
                    this.add(mServiceIterator.next());
                }
            }
        }
    }

    /**
     * Reads the type argument of the direct superclass, so only a direct subclass with a concrete
     * type argument works; a raw, generic or deeper subclass makes one of the casts throw
     * ClassCastException.
     */
    private Class getGenerateClass() {
        Type t = this.getClass().getGenericSuperclass();
        ParameterizedType pt = (ParameterizedType) t;
        return (Class) pt.getActualTypeArguments()[0];
    }
}
