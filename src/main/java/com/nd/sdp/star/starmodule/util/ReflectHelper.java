/*
 * Reads a value from an object graph by following a dotted path through maps, lists, arrays,
 * getters and fields. getValue handles one segment per call and recurses on the rest of the path,
 * so the result of each step becomes the input to the next. Once any step yields null, every later
 * step returns null as well.
 */
package com.nd.sdp.star.starmodule.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * <p> Description: 通过反射获取对象的属性</p>
 */
public final class ReflectHelper {

    /**
     * Only static use is intended, so the constructor is private.
     */
    private ReflectHelper() {
    }

    /**
     * Resolves a dot-separated path one segment per recursive call. For example, "user.tags.[0]"
     * reads user, then tags, then element 0. Maps are read by key, lists and arrays by
     * "[n]" segments, and other objects by public getter first, then by field. Null input or an
     * unresolved step gives null.
     */
    public static Object getValue(Object obj, String name) {
        if (obj != null && name != null && !name.isEmpty()) {
            // The limit of 2 splits at the first dot only, so "a.b.c" becomes "a" and "b.c", and
            // the remainder is resolved in the recursive call.
            String[] ss = name.split("\\.", 2);

            // A leading dot or a double dot gives an empty segment, which stops resolution with
            // null.
            if (ss[0].isEmpty()) {
                return null;
            }

            Object result = null;
            if (obj instanceof Map) {
                result = ((Map<?, ?>) obj).get(ss[0]);
            } else if ((obj instanceof List) || obj.getClass().isArray()) {
                // A segment that is not of the form "[n]" leaves the result null for lists and
                // arrays. The regex allows no sign, so a negative index cannot reach the bounds
                // checks below.
                if (ss[0].matches("\\[\\d+\\]")) {
                    int index = Integer.parseInt(ss[0].substring(1, ss[0].length() - 1));
                    if (obj instanceof List) {
                        List list = (List) obj;
                        if (index < list.size()) {
                            result = list.get(index);
                        }
                    } else {
                        if (index < Array.getLength(obj)) {
                            result = Array.get(obj, index);
                        }
                    }
                }
            } else {
                boolean findVal = false;
                try {
                    // 首先通过get方法获取值
                    Method m = obj.getClass().getMethod("get" + Character.toUpperCase(ss[0].charAt(0)) + ss[0].substring(1, ss[0].length()));
                    m.setAccessible(true);
                    result = m.invoke(obj);
                    findVal = true;
                } catch (NoSuchMethodException e) {
                } catch (InvocationTargetException e) {
                    // A getter that throws leaves findVal false, so the field lookup below is
                    // still tried.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                // 如果通过get方法取不到，使通过成员变量
                if (!findVal) {
                    try {
                        // getDeclaredField finds only fields declared on the object's own class,
                        // not inherited ones, so an inherited field without a public getter
                        // resolves to null.
                        Field f = obj.getClass().getDeclaredField(ss[0]);
                        f.setAccessible(true);
                        result = f.get(obj);
                    } catch (NoSuchFieldException e) {
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (ss.length > 1) {
                return getValue(result, ss[1]);
            } else {
                return result;
            }
        } else {
            return null;
        }
    }
}
