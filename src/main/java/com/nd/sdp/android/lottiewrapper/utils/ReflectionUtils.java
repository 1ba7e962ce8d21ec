/*
 * Reflection helpers that reach private members by searching the object's runtime class, then each
 * superclass up to but excluding Object. Lookups return null when nothing matches. invokeMethod,
 * setFieldValue and getFieldValue make the member accessible and print most failures instead of
 * throwing. A null result therefore cannot tell an absent member from a stored or returned null.
 */
package com.nd.sdp.android.lottiewrapper.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {

    /**
     * @param object 反射目标
     * @param methodName 方法名
     * @param parameterTypes 方法形参列表
     * @return 找到的方法，未找到时返回null
     */
    public static Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Class<?> clazz = object.getClass();
        // Each failed lookup, of any exception type, moves one class up; parameter types must
        // match the declaration exactly.
        while(clazz != Object.class){
            try {
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                //继续获取父类
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * @param object 反射目标
     * @param methodName 方法名
     * @param parameterTypes 方法形参列表
     * @param parameters 方法实参列表
     * @return  反射方法的执行结果
     */
    public static Object invokeMethod(Object object,String methodName, Class<?>[] parameterTypes, Object[] parameters) {
        Method method = getDeclaredMethod(object, methodName, parameterTypes);
        if(method != null){
            try {
                method.setAccessible(true);
                // An exception thrown by the invoked method arrives wrapped as
                // InvocationTargetException and is printed, giving null.
                return method.invoke(object, parameters);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * @param object  反射目标
     * @param fieldName 字段名
     * @return 找到的字段，未找到时返回null
     */
    public static Field getDeclaredField(Object object,String fieldName){
        Class<?> clazz = object.getClass();
        // When a superclass declares a field of the same name, the field declared nearest the
        // runtime class wins.
        while(clazz != Object.class){
            try {
                return clazz.getDeclaredField(fieldName);
            }catch (Exception e) {
                //继续获取父类
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * @param object 目标对象
     * @param fieldName 字段名
     * @param value 字段赋值
     */
    public static void setFieldValue(Object object, String fieldName, Object value){
        Field field = getDeclaredField(object, fieldName);
        // A missing field, or a value of the wrong type, leaves the object unchanged without any
        // error reaching the caller.
        if(field != null){
            try {
                field.setAccessible(true);
                field.set(object, value);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * @param object 目标对象
     * @param fieldName 字段名
     * @return 字段的值，未找到或出错时返回null
     */
    public static Object getFieldValue(Object object, String fieldName){
        // A null object is not caught: getClass throws NullPointerException to the caller.
        Field field = getDeclaredField(object, fieldName);
        if(field == null){
            return null;
        }
        try {
            field.setAccessible(true);
            return field.get(object);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
