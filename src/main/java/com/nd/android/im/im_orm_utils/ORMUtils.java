/*
 * Static helpers for parsing, reflection and SQLite. Number parsing returns zero on bad input.
 * Reflective construction picks a declared constructor whose parameter types fit the given
 * arguments. A column check runs a zero-row query and looks up the column name on the resulting
 * cursor. Cursors are opened with rawQuery and closed through closeCursor, which passes them to
 * the database-monitor instrumentation instead of calling close on them itself.
 */
package com.nd.android.im.im_orm_utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import org.apache.commons.lang3.ClassUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ORMUtils {
    private ORMUtils() {
    }

    /**
     * Any parse failure returns 0, including null, empty or out-of-range text such as
     * "9223372036854775808", so callers cannot tell a real 0 from bad input.
     */
    public static long getLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0l;
        }
    }

    /**
     * Same rule as getLong: "2147483648" overflows int and yields 0, as does null or "abc".
     */
    public static int getInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 构造方法实例化
     *
     * @param clazz
     * @param attrs
     * @return
     */
    public static <T> T createByConstructor(@NonNull Class<T> clazz,
                                            @Nullable Object... attrs) {
        if (clazz == null) {
            return null;
        }
        Constructor<T> constructor;
        try {
            // With null or no arguments, the declared no-arg constructor is used. Otherwise the
            // constructors are scanned in the order getDeclaredConstructors returns them, and the
            // first one whose arity matches and whose parameters all fit is invoked.
            if (attrs != null && attrs.length > 0) {
                int length = attrs.length;
                Constructor<?>[] constructors = clazz.getDeclaredConstructors();
                String error = "";
                for (Constructor<?> csr : constructors) {
                    boolean isAccess = true;
                    @SuppressWarnings("unchecked")
                    Class<Object>[] cParams = (Class<Object>[]) csr.getParameterTypes();
                    if (cParams.length != length) {
                        continue;
                    }
                    for (int i = 0; i < length; i++) {//判断参数是否一致
                        Class<Object> pin = cParams[i];
                        // An Object parameter and a null argument match anything. A primitive
                        // parameter accepts its own boxed type.
                        if (pin == Object.class) {
                            continue;
                        }
                        Object obj = attrs[i];
                        if (obj == null) {
                            continue;
                        }
                        Class nClass = obj.getClass();
                        // For example, an Integer argument fits an int parameter because
                        // primitiveToWrapper(int.class) is Integer.class, but a Long argument
                        // against an int parameter is rejected and the next constructor is tried.
                        if (pin.isAssignableFrom(nClass) || ClassUtils.primitiveToWrapper(pin) == nClass) {
                            continue;
                        } else {
                            isAccess = false;
                            // Only the most recent mismatch is kept, and it becomes the message if
                            // no constructor fits.
                            error = nClass + " is not inherit from " + pin;
                            break;
                        }
                    }
                    if (isAccess) {
                        constructor = (Constructor<T>) csr;
                        constructor.setAccessible(true);
                        return constructor.newInstance(attrs);
                    }
                }
                // This exception is caught just below, so a failed match ends in a printed stack
                // trace and a null result rather than a thrown error.
                throw new InstantiationException("parameter not match:" + error);
            } else {
                constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Every caught reflection failure falls through to here, so null means either no class was
        // given or construction failed.
        return null;
    }

    /**
     * 检测表中是否包含字段
     *
     * @param db
     * @param tablename
     * @param columnName
     * @return
     */
    public static boolean isExistColumn(@NonNull SQLiteDatabase db,
                                        @NonNull String tablename, String columnName) {
        Cursor cursor = null;
        // Because of limit 0 the query returns no rows, but the cursor still carries the table's
        // column names, so getColumnIndex can answer without reading any data.
        String sql = String.format("select * from %s  limit 0", tablename);
        try {
            cursor = rawQuery(db, sql, null);
            if (cursor != null
                    && cursor.getColumnIndex(columnName) != -1) {
                return true;// 有这个列
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including when the query throws, so the cursor is always handed
            // back to closeCursor.
            closeCursor(cursor);
        }
    }

    public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null)
            PlutoSqliteInstrumentation.cursorClose(cursor);
    }
}
