package com.nd.smartcan.frame.orm.ormutil;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.reflect.Field;

/**
 * ORMLite 注解的检查
 */
public final class AnnotationUtils {
    private AnnotationUtils() {
    }

    /**
     * @return 类(或其父类)是否带数据库表注解，或有带数据库字段注解的字段
     */
    public static boolean classHasAnnotations(Class<?> clazz) {
        for (Class<?> cls = clazz; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            if (cls.getAnnotation(DatabaseTable.class) != null) {
                return true;
            }
            for (Field field : cls.getDeclaredFields()) {
                if (field.getAnnotation(DatabaseField.class) != null
                        || field.getAnnotation(ForeignCollectionField.class) != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
