/*
 * Copies field values from one object into another of the same class by reflection, or clones an
 * object through its own clone() method. For a partial clone, a new instance is built from
 * constructor arguments. The class chain is walked up to the first @Clonable class, and the
 * eligible fields of that chain are cached per class. Each non-null value is then passed through a
 * cloner chosen by ValueClonerFactory and written into the copy.
 */
package com.nd.android.coresdk.common.tools.cloneUtils;

import com.nd.android.coresdk.common.tools.cloneUtils.annotation.Clonable;
import com.nd.android.coresdk.common.tools.cloneUtils.annotation.CloneIgnore;
import com.nd.android.coresdk.common.tools.cloneUtils.annotation.CloneObjectsInContainer;
import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 提供拷贝对象成员变量的工具类
 */
public class ObjectCloner {

    /**
     * Per-class list of fields to copy, shared across threads; filled by partialClone and read
     * back by getFields.
     */
    private static Map<Class, List<Field>> mFieldsMap = new ConcurrentHashMap<Class, List<Field>>();

    private static void partialClone(Object obj, Object cloned) {
        if (obj == null || cloned == null || obj.getClass() != cloned.getClass()) {
            return;
        }
        synchronized (obj.getClass()) {
            Class clazz = obj.getClass();
            List list = mFieldsMap.get(clazz);
            if (list == null) {
                LinkedList<Class> classes = new LinkedList<Class>();
                checkClonable(clazz, classes);
                if (classes.isEmpty()) {
                    return;
                }
                list = getClonableFields(classes);

                mFieldsMap.put(clazz, list);
            }
            cloneByIgnore(obj, cloned);
        }
    }

    private static List<Field> getClonableFields(LinkedList<Class> classes) {
        List<Field> result = new ArrayList<Field>();
        for (Class clazz : classes) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifier = field.getModifiers();
                boolean flag =
                        !Modifier.isFinal(modifier) && !Modifier.isStatic(modifier) && !Modifier.isTransient(modifier);
                CloneIgnore cloneIgnore = field.getAnnotation(CloneIgnore.class);
                if (flag && cloneIgnore == null) {
                    result.add(field);
                }
            }
        }

        return result;
    }

    private static void checkClonable(Class<?> clazz, LinkedList<Class> classes) {
        if (clazz == null || clazz == Object.class) {
            classes.clear();
            return;
        }

        Clonable clonable = clazz.getAnnotation(Clonable.class);
        classes.add(clazz);
        if (clonable == null) {
            checkClonable(clazz.getSuperclass(), classes);
        }
    }

    /**
     * 部分克隆，只克隆没有CloneIgnore注解的字段
     *
     * @param obj 被复制的对象
     * @param args 新建对象的构造参数
     * @return 输出对象
     */
    public static <T> T partialClone(T obj, Object... args) {

        if (obj == null) {
            return null;
        }
        // If this yields null or an object of another class, nothing is copied and that object is
        // returned as is.
        T result = (T) ReflectUtils.createByConstructor(obj, args);

        // With exactly two arguments, the non-varargs private overload is chosen, so this call
        // does not recurse.
        partialClone(obj, result);

        return result;
    }

    private static <T> void cloneByIgnore(T obj, T cloned) {

        for (Field fField : getFields(obj.getClass())) {
            cloneField(obj, cloned, fField);
        }
    }

    private static <T> void cloneField(T t1, T t2, Field fField) {
        fField.setAccessible(true);
        try {
            Object obj = fField.get(t1);
            if (obj == null) {
                return;
            }

            CloneObjectsInContainer annotation = fField.getAnnotation(CloneObjectsInContainer.class);
            boolean bInnerContainer = annotation != null;
            IValueCloner cloner = ValueClonerFactory.INSTANCE.getCloner(obj, bInnerContainer);
            if (cloner != null) {
                fField.set(t2, cloner.clone(obj));
            }
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * On a cache miss, stores every non-final field declared on this class alone, without the
     * other filters.
     */
    private static List<Field> getFields(Class clazz) {
        List<Field> list = mFieldsMap.get(clazz);
        if (list == null) {
            list = new ArrayList<Field>();
            for (Field fField : clazz.getDeclaredFields()) {
                if (Modifier.isFinal(fField.getModifiers())) {
                    continue;
                }
                list.add(fField);
            }

            mFieldsMap.put(clazz, list);
        }

        return list;
    }

    /**
     * 调用clone函数，克隆对象
     *
     * @param instance 被复制的对象
     * @return 克隆出的对象
     * @throws CloneNotSupportedException
     */
    public static <T> T cloneObject(T instance) throws CloneNotSupportedException {
        if (instance == null) {
            return null;
        }
        if (!(instance instanceof Cloneable)) {
            throw new CloneNotSupportedException();
        }
        // If no class below Object declares clone(), this also ends in CloneNotSupportedException.
        Method method = getCloneMethod(instance);
        if (method == null) {
            throw new CloneNotSupportedException();
        }
        return doClone(instance, method);
    }

    /**
     * Searches upward from the runtime class for a declared no-argument clone(), stopping before
     * Object, and returns the nearest one or null.
     */
    private static <T> Method getCloneMethod(T instance) {
        Class clazz = instance.getClass();
        Method method = null;

        while (clazz != Object.class) {
            try {
                method = clazz.getDeclaredMethod("clone", (Class[]) null);
                break;
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return method;
    }

    /**
     * A CloneNotSupportedException thrown inside clone() is rethrown unwrapped. Any other
     * exception becomes an Error, and an access failure becomes an IllegalAccessError.
     */
    private static <T> T doClone(T instance, Method method) throws CloneNotSupportedException {
        try {
            method.setAccessible(true);
            return (T) method.invoke(instance, (Object[]) null);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof CloneNotSupportedException) {
                throw (CloneNotSupportedException) cause;
            }
            throw new Error("Unexpected exception", cause);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }
}
