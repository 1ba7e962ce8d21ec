/*
 * Formats an object graph as readable multi-line text by reflection. objToStr picks a form by
 * value kind: dates are formatted, beans list their declared fields with simple-typed fields
 * first, arrays and collections list elements by index, and maps list key = value. Each nested
 * level spends from a depth budget that starts at 5; once the budget is spent, values print with
 * String.valueOf. print and printWithSign wrap the result between banner lines.
 */
package com.velsavan.android.executor.pool.util;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * <pre>
 * 通过反射遍历对象成员, 将对象格式化为可读的字符串 <br>
 * 数组和组合型格式(List,Set,Map) 换行显示 <br>
 * </pre>
 */
public class ObjectUtil {

    static final String SPLIT_LINE = "=";
    static final String MY_SIGN = "OBJECT_VALUE";

    private static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static String KEY_WORD = "com.velsavan.android.thread.much";

    /**
     * @param obj object type is Array[...]/Collection(subclass [like List/ArrayList/WeakHashSet])
     * @param dp tree layer control
     */
    public static String collectionToStr(Object obj, int dp) {
        if (obj == null) return "null";
        Object[] array;
        if (isArrayType(obj)) {
            try {
                array = (Object[]) obj;  // 基本类型数组无法转换
            } catch (ClassCastException e) {
                // A primitive array such as int[] fails the cast and comes back as Object.toString
                // text (type and hash), not its elements.
                return obj.toString();
            }
        } else {
            try {
                // A non-array argument must be a Collection; any other type throws an uncaught
                // ClassCastException here.
                array = ((Collection) obj).toArray();
            } catch (UnsupportedOperationException e) {
                // A collection whose toArray is unsupported becomes a one-element array holding
                // "?" plus its toString.
                String arr = obj.toString();
                array = new Object[]{"?" + arr};
            }
        }
        // Flat arrays (empty, or only simple values and nulls) and a spent depth print inline with
        // Arrays.toString. Otherwise each element goes on its own line, one level deeper.
        if (isSimpleArr(array) || dp <= 0) return Arrays.toString(array);
        else return complexArrToStr(array, dp - 1);
    }

    private static String complexArrToStr(Object[] array, int dp) {
        if (array == null) return "null";
        int iMax = array.length - 1;
        // Returns "[]" for an empty array before the loop, which assumes at least one element.
        if (iMax == -1) return "[]";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; ; i++) {
            Object o = array[i];  // 格式化
            // dp is decremented before every element, so later elements get less depth: with dp 3,
            // elements 0, 1 and 2 are formatted at depths 2, 1 and 0.
            sb.append("[" + i + "]" + " -> " + objToStr(o, "", --dp));
            if (i == iMax) return sb.toString();// 最后一行
            sb.append(", \r\n");
        }
    }

    /**
     * @param map 类型为 map(子类 [like HashMap])
     */
    private static String mapToStr(Map<String, Object> map, int dp) {
        if (map == null) return "null";
        // A map whose values are all simple uses the single-line form; nested values switch to the
        // multi-line form with one less level.
        if (isSimpleMap(map) || dp <= 0) return simpleMapToStr(map);
        else return complexMapToStr(map, dp - 1);
    }

    /**
     * @param map 类型为 map(子类 [like HashMap])(全为单层成员)
     */
    private static String simpleMapToStr(Map map) {
        Iterator i = map.entrySet().iterator();
        if (!i.hasNext()) return "{}";

        StringBuilder sb = new StringBuilder();
        sb.append('{');
        for (int index = 1; ; index++) {
            Map.Entry e = (Map.Entry) i.next();
            String key = String.valueOf(e.getKey());
            Object value = e.getValue();

            sb.append(key);
            sb.append(" = ");
            sb.append(value);

            if (!i.hasNext()) return sb.append('}').toString();
            else {
                sb.append(',').append(' ');
                // Breaks the line after every tenth entry (10, 20, …), keeping long flat maps
                // readable.
                if (index % 10 == 0 && index != 0) sb.append("\r\n ");
            }
        }
    }

    /**
     * @param map 类型为 map(子类 [like HashMap]) (含双层成员)
     */
    private static String complexMapToStr(Map map, int dp) {
        Iterator i = map.entrySet().iterator();
        if (!i.hasNext()) return "{}";

        StringBuilder sb = new StringBuilder();
        sb.append('{').append("\r\n");
        for (; ; ) {
            Map.Entry e = (Map.Entry) i.next();
            String key = String.valueOf(e.getKey());
            Object value = e.getValue();
            // 增加处理
            sb.append(indent(2, " "));
            sb.append(key);
            sb.append(" = ");
            // Each non-simple value uses up one depth level for all entries after it, as in
            // complexArrToStr.
            if (!isSimpleType(value) && dp > 0) sb.append(objToStr(value, "", --dp));
            else sb.append(String.valueOf(value));

            if (!i.hasNext()) return sb.append("\r\n").append('}').toString();
            else sb.append(',').append("\r\n");
        }
    }

    private static String beanToStr(Object obj, int dp) {
        return beanToStr(obj, "", dp);
    }

    /**
     * 默认限制了打印层数
     *
     * @param dp tree layer control
     */
    @SuppressWarnings("rawtypes")
    private static String beanToStr(Object obj, String prefix, int dp) {
        if (obj == null) return "null";
        Class clazz = obj.getClass();
        StringBuilder str = new StringBuilder().append(clazz.getSimpleName()).append(" {");
        // 重新排序所有的成员
        Field[] fields = sortFieldByType(clazz.getDeclaredFields());
        int iMax = fields.length - 1;
        // A class with no declared fields prints as "Name {}".
        if (iMax == -1) {
            str.append("}");
            return str.toString();
        }
        for (int i = 0; ; i++) {
            Field f = fields[i];
            f.setAccessible(true);
            String fieldName = f.getName();

            // serialVersionUID is skipped, but when it is the last field the closing brace must
            // still be written here.
            if ("serialVersionUID".equals(fieldName)) {
                if (i == iMax) {
                    str.append("\r\n").append(prefix).append("}");
                    return str.toString();
                }
                continue;
            }

            // Indents continuation lines by the class name length plus 2, the width of "Name {",
            // so fields line up under the opening brace.
            String indent = indent(clazz.getSimpleName().length() + 2, " ");
            try {
                Object fValue = f.get(obj);
                str.append("\r\n").append(prefix).append(indent);
                if (!isSimpleType(fValue) && dp > 0) {
                    // 递进
                    str.append(fieldName).append(" = ");
                    str.append(objToStr(fValue, prefix + indent, --dp));
                } else {
                    str.append(fieldName).append(" = ");
                    str.append(String.valueOf(fValue));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (i == iMax) {
                str.append("\r\n").append(prefix).append("}");
                return str.toString();
            }
            str.append(", ");
        }
    }

    /**
     * 辅助缩进
     */
    private static String indent(int indent, String pretreatment) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < indent; i++) sb.append(pretreatment);
        return sb.toString();
    }

    private static boolean isSimpleType(Object fValue) {
        // null counts as simple, so it prints as "null" and is never recursed into.
        if (fValue == null) return true;
        return isSimpleType(fValue.getClass());
    }

    private static boolean isSimpleType(Class fClass) {
        // Only primitives, their wrappers and String count as simple; Date, enums and every other
        // type are complex.
        return ((fClass == boolean.class) || (fClass == Boolean.class)
                || (fClass == short.class) || (fClass == Short.class)
                || (fClass == byte.class) || (fClass == Byte.class)
                || (fClass == int.class) || (fClass == Integer.class)
                || (fClass == long.class) || (fClass == Long.class)
                || (fClass == float.class) || (fClass == Float.class)
                || (fClass == char.class) || (fClass == Character.class)
                || (fClass == double.class) || (fClass == Double.class)
                || (fClass == String.class));
    }

    public static boolean isCollectionType(Object fValue) {
        if (fValue == null) return false;
        return fValue.getClass().isArray() || (fValue instanceof Collection);
    }

    public static boolean isArrayType(Object fValue) {
        if (fValue == null) return false;
        return fValue.getClass().isArray();
    }

    private static boolean isMapType(Object fValue) {
        if (fValue == null) return false;
        return (fValue instanceof Map);
    }

    private static boolean isDateType(Object fValue) {
        if (fValue == null) return false;
        return (fValue instanceof Date);
    }

    private static boolean isBeanType(Object fValue) {
        // Anything neither simple, collection nor map is treated as a bean, which is why objToStr
        // checks for Date first.
        return !isSimpleType(fValue) && !isCollectionType(fValue) && !isMapType(fValue);
    }

    private static boolean isSimpleArr(Object[] fValue) {
        if (fValue == null || fValue.length < 1) return true;
        for (Object value : fValue) {
            if (!isSimpleType(value)) return false;
        }
        return true;
    }

    private static boolean isSimpleMap(Map<String, Object> fValue) {
        if (fValue == null) return true;
        boolean flag = true;
        for (Map.Entry<String, Object> entry : fValue.entrySet()) {
            Object value = entry.getValue();
            if (!isSimpleType(value)) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * 重新排序, 将简单成员放到前面
     *
     * @param fields All Fields in Bean
     */
    public static Field[] sortFieldByType(Field[] fields) {
        // Reorders the passed array in place and returns it: each non-simple slot is swapped with
        // the next simple field after it. [List a, int b, Map c, String d] becomes [int b, String
        // d, Map c, List a].
        for (int i = 0; i < fields.length; i++) {
            if (isSimpleType(fields[i].getType())) continue;
            for (int j = i + 1; j < fields.length; j++) {
                if (isSimpleType(fields[j].getType())) {
                    // inverse
                    Field field = fields[i];
                    fields[i] = fields[j];
                    fields[j] = field;
                    break;
                }
            }
        }
        return fields;
    }

    /**
     * 结果中不含 {@link #KEY_WORD} 时返回 "???"
     *
     * @param indent tab
     * @param dp member-layer init with 0 level
     */
    private static String objToStr(Object obj, String indent, final int dp) {
        if (obj == null) return "null";
        String objStr;
        if (isDateType(obj)) objStr = new SimpleDateFormat(DATE_FORMAT).format((Date) obj);
        else if (isBeanType(obj)) objStr = beanToStr(obj, indent, dp);
        else if (isCollectionType(obj)) objStr = collectionToStr(obj, dp);
        else if (isMapType(obj)) objStr = mapToStr((Map) obj, dp);
        else objStr = String.valueOf(obj);

        // Nested values are also formatted through this method, so the KEY_WORD check applies at
        // every level before the parent includes them.
        return objStr.contains(KEY_WORD) ? objStr : "???";
    }

    public static String objToStr(Object obj) {
        // The public entry point starts with a depth budget of 5.
        return objToStr(obj, "", 5);
    }

    private static String print(Object obj, String format, String info) {
        if (obj == null) return "null";
        String prefix = indent(15, SPLIT_LINE) + "  " + obj.getClass().getSimpleName()
                + "  >> " + format + "  " + indent(10, SPLIT_LINE);
        // Centres the footer: with header length P and label length F, iMid is (P - F - 5) / 2, so
        // the footer ends up one or two characters shorter than the header.
        int iMid = (prefix.length() - format.length() - 5) / 2;
        String suffix = indent(iMid, SPLIT_LINE) + "  " + format + "  " + indent(iMid, SPLIT_LINE);
        return prefix + "\r\n" + info + "\r\n" + suffix;
    }

    public static String print(Object obj) {
        return print(obj, MY_SIGN, objToStr(obj));
    }

    public static String printWithSign(String format, Object obj) {
        return print(obj, format, objToStr(obj));
    }

}
