/*
 * Parses the JSON payloads of a learning extra with Jackson, into the classes named by the
 * subclass's generic type arguments. getTypeAt reads the concrete class's generic superclass, or
 * the one a level higher when that one is not parameterized; the results are cached in the two
 * class fields. Parsing returns null when either class cannot be resolved, when the string is
 * null, or when Jackson throws an IOException.
 */
package com.nd.sdp.android.learning.card.model;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * // 学习轨迹的json解析，需要注意
 * // 当外部传入的学习轨迹信息在extra字段中时，如果extra作为json字符串无法对应上对应的bean
 * // 这种情况下需要加上一层直系子类去继承LearningJsonExtra{@link LearningJsonExtra}
 * // 并在直系子类中实现对extra json解析好之后的getData的获取方法
 *
 */
public abstract class LearningJsonExtra<T1, T2> extends LearningExtra<T1, T2> {

    protected Class<T1> mFirstClazz;
    protected Class<T2> mSecondClazz;

    public LearningJsonExtra(String data, String... others) {
        super(data, others);
    }

    public LearningJsonExtra(T1 data, T2... others) {
        super(data, others);
    }

    @Override
    public <T> T parseExtraData(String extraString, int index) {
        try {
            // Both type arguments must resolve even when only index 0 is parsed. Example: for a
            // subclass declared as extending LearningJsonExtra<Course, Exam>, index 0 parses into
            // Course.class and index 1 into Exam.class.
            if (!getExtraDataClazz()) {// 未找到泛型类型的class
                return null;
            }

            Class clazz = index == 0 ? mFirstClazz : mSecondClazz;
            if (extraString == null) {
                return null;
            }
            // Unchecked cast to the caller's T; a mismatch surfaces as a ClassCastException where
            // the result is assigned.
            return (T) OBJECT_MAPPER.readValue(extraString, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A class that fails to resolve stays null, so resolution is tried again on the next parse.
     */
    private boolean getExtraDataClazz() {
        if (mFirstClazz == null) {
            mFirstClazz = getTypeAt(0);
            if (mFirstClazz == null) {
                return false;
            }
        }
        if (mSecondClazz == null) {
            mSecondClazz = getTypeAt(1);
            if (mSecondClazz == null) {
                return false;
            }
        }
        return true;
    }

    private Class getTypeAt(int index) {
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) genericSuperclass;
            Type[] actualTypeArguments = type.getActualTypeArguments();

            if (actualTypeArguments == null || actualTypeArguments.length <= index) {
                return null;
            }
            // An argument that is itself parameterized, such as List<String>, or a type variable
            // is not a Class, so null is returned and parsing yields null.
            if (actualTypeArguments[index] instanceof Class) {
                return (Class) actualTypeArguments[index];
            }
        } else {
            // 判断该类是否有父类
            genericSuperclass = getClass().getSuperclass().getGenericSuperclass();
            if (genericSuperclass instanceof ParameterizedType) {
                ParameterizedType superType = (ParameterizedType) genericSuperclass;
                Type[] actualTypeArguments = superType.getActualTypeArguments();
                if (actualTypeArguments == null || actualTypeArguments.length <= index) {
                    return null;
                }
                if (actualTypeArguments[index] instanceof Class) {
                    return (Class) actualTypeArguments[index];
                }
            }
        }
        return null;
    }
}
