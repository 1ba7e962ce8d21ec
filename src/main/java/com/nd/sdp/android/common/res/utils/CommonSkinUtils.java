/*
 * Routes resource lookups through one static IResource held in sSkinManager, so a skin
 * implementation found at runtime or the app's own Resources can answer the same calls. The field
 * starts as EmptyResource, and getSkinManager reports both that and null as "not initialized" by
 * returning null; each static getter then skips straight to its default (null, 0, 0f or the input
 * id). init must run before the getters return real values. It first tries to create a skin-loader
 * class by name through reflection, and if that fails it wraps the given Context in
 * NativeResource. Each resource type has id and name overloads that ask the manager and swallow
 * Resources.NotFoundException, plus Context overloads that retry through the Context's own
 * Resources when the first answer is that type's miss marker.
 */
package com.nd.sdp.android.common.res.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * @see android.content.res.Resources
 * 资源操作类，使用反射来调用容器中的Resources以兼容皮肤包
 */
@Deprecated
public final class CommonSkinUtils {
    /**
     * Log tag built from the simple class name; it is used only by the warning in getSkinManager.
     */
    private static final String TAG = CommonSkinUtils.class.getSimpleName();
    /**
     * 资源管理类
     */
    private static IResource sSkinManager = new EmptyResource();

    /**
     * 获取sdp-common的资源管理类
     *
     * @return sdp-common的资源管理类，未初始化返回null
     */
    public static IResource getSkinManager() {
        // Null and an object whose class is exactly EmptyResource both count as uninitialized.
        // getClass().equals matches only EmptyResource itself, so an instance of a subclass of
        // EmptyResource passes this check and is returned. Every static getter calls this first,
        // so each lookup made before init logs this warning once.
        if (sSkinManager == null || sSkinManager.getClass().equals(EmptyResource.class)) {
            Log.w(TAG, "sSkinManager is null");
            return null;
        }
        return sSkinManager;
    }

    /**
     * 将sdp-common的资源管理类初始化为皮肤加载工具类
     *
     * @param context Context，皮肤加载工具类无法创建时用于创建NativeResource
     */
    public static void init(Context context) {
        // Double-checked entry. The outer test avoids taking the class lock once a real manager is
        // installed. The inner test inside the synchronized block stops two threads that both saw
        // the EmptyResource from each building and storing a manager.
        if (sSkinManager == null || sSkinManager.getClass().equals(EmptyResource.class)) {
            synchronized (CommonSkinUtils.class) {
                if (sSkinManager == null || sSkinManager.getClass().equals(EmptyResource.class)) {
                    try {
                        // The skin-loader implementation is looked up by its fully qualified name
                        // at runtime, so this class needs no compile-time reference to it. When
                        // that class is absent, Class.forName throws ClassNotFoundException, which
                        // the catch below absorbs.
                        final Class<?> sSkinLoaderResourceClass = Class.forName("com.nd.sdp.android" +
                                ".common.res.lifecycle.SkinLoaderResource");
                        if (sSkinLoaderResourceClass != null) {
                            // newInstance needs an accessible no-argument constructor. The cast
                            // throws ClassCastException if the loaded class does not implement
                            // IResource. Both failures land in the catch below and leave the field
                            // unchanged.
                            sSkinManager = (IResource) sSkinLoaderResourceClass.newInstance();
                        }
                    } catch (Exception e) {
                        // A reflective failure is only printed, not rethrown. Control then reaches
                        // the fallback check, so init still ends with a working manager.
                        e.printStackTrace();
                    }
                }
                // Checked again after the reflection attempt, so NativeResource is built only when
                // no skin loader was installed. The context must be non-null on this path, because
                // the NativeResource constructor calls getResources on it at once.
                if (sSkinManager == null || sSkinManager.getClass().equals(EmptyResource.class)) {
                    sSkinManager = new NativeResource(context);
                }
            }
        }
    }

    /**
     * 设定SkinManager
     *
     * @param skinManager SkinManager
     */
    public static void setSkinManager(IResource skinManager) {
        // Replaces the manager unconditionally, even after init, and without taking the class lock
        // used by init. Passing null or a plain EmptyResource puts the utilities back into the
        // uninitialized state: every getter yields its default, and a later init builds a new
        // manager.
        sSkinManager = skinManager;
    }

    /**
     * 根据资源Id返回Drawable
     *
     * @param id 资源id
     * @return Drawable对象，未找到返回null
     */
    public static Drawable getDrawable(int id) {
        // Only Resources.NotFoundException is caught here, so any other runtime exception thrown
        // by the manager reaches the caller. A missing manager and a missing resource both end in
        // null.
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getDrawable(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据资源Id返回Drawable，如果未找到且传入context不为null，则通过context获取
     *
     * @param context  Context
     * @param drawable 资源id
     * @return drawable对象，未找到返回null
     */
    public static Drawable getDrawable(Context context, int drawable) {
        // Asks the manager first and the Context second. With a skin installed, the skin's
        // drawable wins. ContextCompat is used only when the manager is absent or threw
        // NotFoundException, both of which leave result null.
        Drawable result = getDrawable(drawable);
        if (result == null && context != null) {
            try {
                result = ContextCompat.getDrawable(context, drawable);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源名称返回Drawable
     *
     * @param name 资源名称
     * @return Drawable对象，未找到或名称字符串为空返回null
     */
    public static Drawable getDrawable(String name) {
        // Null and empty names are rejected before the manager is asked, so IResource
        // implementations never receive an empty name from these getters.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getDrawable(name);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据资源名称返回Drawable，如果未找到且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param name    资源名称
     * @return Drawable对象，未找到或名称字符串为空返回null
     */
    public static Drawable getDrawable(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Resolves the name under the "drawable" type in the Context's own package and reuses the
        // id overload, which asks the manager once more before trying ContextCompat. An unknown
        // name such as "missing_icon" gives id 0. Each lookup of id 0 throws NotFoundException,
        // which the id overload catches, so result stays null.
        Drawable result = getDrawable(name);
        if (result == null && context != null) {
            try {
                result = CommonSkinUtils.getDrawable(context, context.getResources().getIdentifier
                        (name, "drawable", context.getPackageName()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源Id返回颜色
     *
     * @param id 资源id
     * @return 颜色，未找到返回0
     */
    public static int getColor(int id) {
        // Returns 0 both when uninitialized and when the color is missing. The int therefore
        // cannot tell "not found" apart from a real color whose ARGB value is 0x00000000, fully
        // transparent black.
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getColor(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 根据资源Id返回Color，如果未找到且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param id      资源id
     * @return 颜色，未找到返回0
     */
    public static int getColor(Context context, int id) {
        int result = getColor(id);
        // Because 0 is the miss marker, a color that really resolves to 0x00000000 also triggers
        // this Context lookup, and the Context's color for the same id is returned instead.
        if (result == 0 && context != null) {
            try {
                result = ContextCompat.getColor(context, id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源名称返回颜色
     *
     * @param name 资源名称
     * @return 颜色，未能找到或字符串为空返回0
     */
    public static int getColor(String name) {
        // Empty names short-circuit to the same 0 used for a missing color.
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getColor(name);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 根据资源名称返回Color，如果未找到且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param name    资源名称
     * @return Color，未找到或字符串为空返回0
     */
    public static int getColor(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // The manager is asked by name first. Only a 0 result moves on to the id-based Context
        // path.
        int result = getColor(name);
        if (result == 0 && context != null) {
            try {
                // Resolves the name under the "color" type in the Context's package. An unknown
                // name yields id 0, whose lookups throw inside getColor(Context, int) and are
                // caught there, so the result stays 0.
                result = getColor(context, context.getResources().getIdentifier(name, "color", context
                        .getPackageName()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源Id返回ColorStateList
     *
     * @param id 资源id
     * @return ColorStateList，未找到返回null
     */
    public static ColorStateList getColorStateList(int id) {
        // Null is the miss marker for color state lists, so, unlike getColor, a real value is
        // never mistaken for a miss.
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getColorStateList(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据资源Id返回ColorStateList，如果未找到且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param id      资源id
     * @return ColorStateList，未找到返回null
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        // Both sources are asked with the same id. The ContextCompat result is used only when the
        // manager is absent or threw.
        ColorStateList result = getColorStateList(id);
        if (result == null && context != null) {
            try {
                result = ContextCompat.getColorStateList(context, id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源名称返回ColorStateList
     *
     * @param name 资源名称
     * @return ColorStateList，未找到或字符串为空返回null
     */
    public static ColorStateList getColorStateList(String name) {
        // Same empty-name guard as the other name getters; it returns null before any manager
        // call.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getColorStateList(name);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据资源名称返回ColorStateList，如果未找到且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param name    资源名称
     * @return ColorStateList，未找到或字符串为空返回null
     */
    public static ColorStateList getColorStateList(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // The manager answers by name first, and only a null result leads to the Context lookup
        // below.
        ColorStateList result = getColorStateList(name);
        if (result == null && context != null) {
            try {
                // Color state lists are resolved under the "color" resource type, the same type
                // used for plain colors, so one color name can feed both getColor and
                // getColorStateList.
                result = getColorStateList(context, context.getResources().getIdentifier(name, "color", context
                        .getPackageName()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源Id返回TypedArray，来源于资源管理类
     *
     * @param id 资源id
     * @return TypedArray，未找到返回null
     */
    public static TypedArray obtainTypedArray(int id) {
        // In NativeResource the TypedArray comes from Resources.obtainTypedArray. A TypedArray
        // obtained that way is meant to be recycled by the caller once its values have been read.
        if (getSkinManager() != null) {
            try {
                return getSkinManager().obtainTypedArray(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据资源Id返回TypedArray，如果未找到且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param id      资源id
     * @return TypedArray，未找到返回null
     */
    public static TypedArray obtainTypedArray(Context context, int id) {
        // Null means the manager was absent or threw NotFoundException. Only then is the Context
        // asked.
        TypedArray result = obtainTypedArray(id);
        if (result == null && context != null) {
            try {
                // The fallback reads straight from the Context's Resources with the same id. An id
                // of 0 throws NotFoundException, which is caught below.
                result = context.getResources().obtainTypedArray(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源名称返回TypedArray，来源于资源管理类
     *
     * @param name 资源名称
     * @return TypedArray，未找到或字符串为空返回null
     */
    public static TypedArray obtainTypedArray(String name) {
        // Empty names return null at once, matching the documented "empty string" case.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (getSkinManager() != null) {
            try {
                return getSkinManager().obtainTypedArray(name);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据资源名称返回TypedArray，如果未找到且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param name    资源名称
     * @return TypedArray，未找到或字符串为空返回null
     */
    public static TypedArray obtainTypedArray(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Name lookup through the manager first; a null result moves on to resolving the name
        // locally.
        TypedArray result = obtainTypedArray(name);
        if (result == null && context != null) {
            try {
                // Names are resolved under the "array" type. The int, String and CharSequence
                // array getters use that same type too, so one array name can feed any of the four
                // readers.
                result = obtainTypedArray(context, context.getResources().getIdentifier(name, "array", context
                        .getPackageName()));

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源Id返回integer数组，来源于资源管理类
     *
     * @param id 资源id
     * @return integer数组，未找到返回null
     */
    public static int[] getIntArray(int id) {
        // Null doubles as "uninitialized" and "not found"; a resource holding an empty array still
        // returns a non-null, zero-length array.
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getIntArray(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据资源Id返回integer数组，如果未找到且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param id      资源id
     * @return integer数组，未找到返回null
     */
    public static int[] getIntArray(Context context, int id) {
        // Falls back to Resources.getIntArray with the same id when the manager gave nothing.
        int[] result = getIntArray(id);
        if (result == null && context != null) {
            try {
                result = context.getResources().getIntArray(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源名称返回integer数组，来源于资源管理类
     *
     * @param name 资源名称
     * @return integer数组，未找到或字符串为空返回null
     */
    public static int[] getIntArray(String name) {
        // Same empty-name guard as the other array readers.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getIntArray(name);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据资源名称返回integer数组，如果未找到且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param name    资源名称
     * @return integer数组，未找到或字符串为空返回null
     */
    public static int[] getIntArray(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Manager by name first; only null leads to the local lookup.
        int[] result = getIntArray(name);
        if (result == null && context != null) {
            try {
                // Resolves under "array", then goes through getIntArray(Context, int), which asks
                // the manager again by id before reading the Context. An unknown name becomes id 0
                // and ends as null.
                result = getIntArray(context, context.getResources().getIdentifier(name, "array", context
                        .getPackageName()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源Id返回String数组，来源于资源管理类
     *
     * @param id 资源id
     * @return String数组，未找到返回null
     */
    public static String[] getStringArray(int id) {
        // String arrays follow the same pattern: manager result, or null on absence or
        // NotFoundException.
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getStringArray(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据资源Id返回String数组，如果未找到且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param id      资源id
     * @return String数组，未找到返回null
     */
    public static String[] getStringArray(Context context, int id) {
        // Context fallback through Resources.getStringArray with the unchanged id.
        String[] result = getStringArray(id);
        if (result == null && context != null) {
            try {
                result = context.getResources().getStringArray(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源名称返回String数组，来源于资源管理类
     *
     * @param name 资源名称
     * @return String数组，未找到或字符串为空返回null
     */
    public static String[] getStringArray(String name) {
        // Empty names return null without touching the manager.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getStringArray(name);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据资源名称返回String数组，如果未找到且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param name    资源名称
     * @return String数组，未找到或字符串为空返回null
     */
    public static String[] getStringArray(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Manager by name first, then the id path below.
        String[] result = getStringArray(name);
        if (result == null && context != null) {
            try {
                // Resolves the name as an "array" resource in the Context's package. Id 0 from an
                // unknown name throws in both id lookups, and each throw is caught, so the result
                // is null.
                result = getStringArray(context, context.getResources().getIdentifier(name, "array", context
                        .getPackageName()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源Id返回CharSequence数组，来源于资源管理类
     *
     * @param id 资源id
     * @return CharSequence数组，未找到返回null
     */
    public static CharSequence[] getTextArray(int id) {
        // CharSequence arrays keep any styled text markup that a String array would flatten. The
        // miss handling is the same as for getStringArray.
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getTextArray(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据资源Id返回CharSequence数组，如果未找到且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param id      资源id
     * @return CharSequence数组，未找到返回null
     */
    public static CharSequence[] getTextArray(Context context, int id) {
        // Fallback through Resources.getTextArray when the manager gave null.
        CharSequence[] result = getTextArray(id);
        if (result == null && context != null) {
            try {
                result = context.getResources().getTextArray(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源名称返回CharSequence数组，来源于资源管理类
     *
     * @param name 资源名称
     * @return CharSequence数组，未找到或字符串为空返回null
     */
    public static CharSequence[] getTextArray(String name) {
        // Empty names return null at once.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getTextArray(name);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据资源名称返回CharSequence数组，如果未找到且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param name    资源名称
     * @return CharSequence数组，未找到或字符串为空返回null
     */
    public static CharSequence[] getTextArray(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // The manager answers by name; null moves on to the local "array" lookup.
        CharSequence[] result = getTextArray(name);
        if (result == null && context != null) {
            try {
                // Delegates to the id overload after resolving the name under "array". Unknown
                // names end as null.
                result = getTextArray(context, context.getResources().getIdentifier(name, "array", context
                        .getPackageName()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源Id返回resId
     *
     * @param id 资源id
     * @return resId
     */
    public static int getAttrIdentifier(int id) {
        // Unlike most getters, the default here is the input id itself. Without a manager, or when
        // the manager throws NotFoundException, the id passes through unchanged, and
        // NativeResource also returns it unchanged.
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getAttrIdentifier(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        // Pass-through default. For example, an attr id of 0x7f040001 comes back as 0x7f040001
        // when no manager is installed.
        return id;
    }

    /**
     * 根据attr名称资源Id返回resId
     *
     * @param name 资源名称
     * @return resId
     */
    public static int getAttrIdentifier(String name) {
        // The name overload defaults to 0, unlike the id overload, because there is no id to echo.
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getAttrIdentifier(name);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 根据attr名称资源Id返回resId，如果未找到且传入context不为null，则通过context查找
     *
     * @param context Context
     * @param name    资源名称
     * @return resId
     */
    public static int getAttrIdentifier(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // A 0 from the manager, or from the uninitialized default, triggers the local lookup.
        int result = getAttrIdentifier(name);
        if (result == 0 && context != null) {
            try {
                // Finds the attr's id in the Context's package and passes it to
                // getAttrIdentifier(int), which lets the manager map it or else echoes it. An
                // unknown name gives 0 from getIdentifier, and the id overload returns that 0.
                result = getAttrIdentifier(context.getResources().getIdentifier(name, "attr", context
                        .getPackageName()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源Id返回Dimension对应像素数
     *
     * @param id 资源id
     * @return dimension 对应像素数（浮点型），未找到返回0
     */
    public static float getDimension(int id) {
        // Returns 0f when the manager is absent or the dimension is missing.
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getDimension(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0f;
    }

    /**
     * 根据资源Id返回Dimension对应像素数，如果结果为负且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param id      资源id
     * @return dimension 对应像素数（浮点型），未找到返回0.0f
     */
    public static float getDimension(Context context, int id) {
        float result = getDimension(id);
        // The Context is consulted only when the manager returns a negative value. The 0f returned
        // for an uninitialized manager or a missing dimension is not negative, so in those cases
        // 0f comes back without this lookup.
        if (result < 0 && context != null) {
            try {
                result = context.getResources().getDimension(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源名称返回Dimension对应像素数
     *
     * @param name 资源名称
     * @return dimension 对应像素数（浮点型），未找到或字符串为空返回0
     */
    public static float getDimension(String name) {
        // Empty names return 0 without a manager call.
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getDimension(name);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0f;
    }

    /**
     * 根据资源名称返回Dimension对应像素数，如果结果为负且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param name    资源名称
     * @return dimension 对应像素数（浮点型），未找到或字符串为空返回0.0f
     */
    public static float getDimension(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // The manager is asked by name. Only a negative answer reaches the local lookup.
        float result = getDimension(name);
        if (result < 0 && context != null) {
            try {
                // Resolves the name under "dimen" and goes through getDimension(Context, int),
                // which applies the same negative-only rule to the id result.
                result = getDimension(context, context.getResources().getIdentifier(name, "dimen", context
                        .getPackageName()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源Id将dimension转换为px
     *
     * @param id 资源id
     * @return dimension 对应像素数，未找到返回0
     */
    public static int getDimensionPixelSize(int id) {
        // Integer pixel variant, with 0 as the default on absence or NotFoundException.
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getDimensionPixelSize(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 根据资源Id将dimension转换为px，如果结果为负且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param id      资源id
     * @return dimension 对应像素数，未找到返回0
     */
    public static int getDimensionPixelSize(Context context, int id) {
        int result = getDimensionPixelSize(id);
        // Same negative-only condition as getDimension. A 0 from an absent manager or a missing
        // resource is returned as is.
        if (result < 0 && context != null) {
            try {
                result = context.getResources().getDimensionPixelSize(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据资源名称将dimension转换为px
     *
     * @param name 资源名称
     * @return dimension 对应像素数，未找到或字符串为空返回0
     */
    public static int getDimensionPixelSize(String name) {
        // Empty names return 0.
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getDimensionPixelSize(name);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 根据资源名称将dimension转换为px，如果结果为负且传入context不为null，则通过context获取
     *
     * @param context Context
     * @param name    资源名称
     * @return dimension 对应像素数，未找到或字符串为空返回0
     */
    public static int getDimensionPixelSize(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // Manager by name first; only a negative result leads on.
        int result = getDimensionPixelSize(name);
        if (result < 0 && context != null) {
            try {
                // Resolves under "dimen" and reuses the id overload, with the same negative-only
                // rule.
                result = getDimensionPixelSize(context, context.getResources().getIdentifier(name, "dimen",
                        context.getPackageName()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 给定id获取SkinResourceId
     *
     * @param id 供常规API传递的资源Id
     * @return 供皮肤包使用的资源Id
     */
    public static int getResourceId(int id) {
        // Translates an ordinary resource id into the id the manager uses; NativeResource returns
        // it unchanged.
        if (getSkinManager() != null) {
            try {
                return getSkinManager().getResourceId(id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        // Without a manager, or when it throws NotFoundException, the input id is returned as is,
        // so callers can always pass the result to normal Resources APIs.
        return id;
    }

    /**
     * 给定id获取bitmap
     *
     * @param res Resources
     * @param id  资源Id
     * @return bitmap
     */
    public static Bitmap decodeResource(Resources res, int id) {
        // When no manager is installed this returns null without decoding anything. The direct
        // BitmapFactory decode is tried only when an installed manager throws NotFoundException.
        if (getSkinManager() != null) {
            try {
                return getSkinManager().decodeResource(res, id);
            } catch (Resources.NotFoundException e) {
                // Decodes from the caller's Resources with the same id. Every exception here is
                // caught, and BitmapFactory.decodeResource itself returns null when the data
                // cannot be decoded.
                try {
                    return BitmapFactory.decodeResource(res, id);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Reached when no manager is installed, or when the fallback decode above threw.
        return null;
    }


    /**
     * Resource接口类
     */
    public interface IResource {
        /**
         * 返回Drawable
         *
         * @param id 资源id
         * @return Drawable图片对象
         * @throws Resources.NotFoundException
         */
        Drawable getDrawable(int id) throws Resources.NotFoundException;

        /**
         * 返回Drawable
         *
         * @param name 名称
         * @return Drawable图片对象
         * @throws Resources.NotFoundException
         */
        Drawable getDrawable(String name) throws Resources.NotFoundException;

        /**
         * 返回颜色
         *
         * @param id 资源id
         * @return 颜色
         * @throws Resources.NotFoundException
         */
        int getColor(int id) throws Resources.NotFoundException;

        /**
         * 返回颜色
         *
         * @param name 资源名称
         * @return 颜色
         * @throws Resources.NotFoundException
         */
        int getColor(String name) throws Resources.NotFoundException;

        /**
         * 返回ColorStateList
         *
         * @param id 资源id
         * @return ColorStateList
         * @throws Resources.NotFoundException
         */
        ColorStateList getColorStateList(int id) throws Resources.NotFoundException;

        /**
         * 返回ColorStateList
         *
         * @param name 资源名称
         * @return ColorStateList
         * @throws Resources.NotFoundException
         */
        ColorStateList getColorStateList(String name) throws Resources.NotFoundException;

        /**
         * 返回TypedArray
         *
         * @param id 资源id
         * @return TypedArray
         * @throws Resources.NotFoundException
         */
        TypedArray obtainTypedArray(int id) throws Resources.NotFoundException;

        /**
         * 返回TypedArray
         *
         * @param name 资源名称
         * @return TypedArray
         * @throws Resources.NotFoundException
         */
        TypedArray obtainTypedArray(String name) throws Resources.NotFoundException;

        /**
         * 返回Int数组
         *
         * @param id 资源id
         * @return integer数组
         * @throws Resources.NotFoundException
         */
        int[] getIntArray(int id) throws Resources.NotFoundException;

        /**
         * 返回Int数组
         *
         * @param name 资源名称
         * @return integer数组
         * @throws Resources.NotFoundException
         */
        int[] getIntArray(String name) throws Resources.NotFoundException;

        /**
         * 返回字符串数组
         *
         * @param id 资源id
         * @return 字符串数组
         * @throws Resources.NotFoundException
         */
        String[] getStringArray(int id) throws Resources.NotFoundException;

        /**
         * 返回字符串数组
         *
         * @param name 资源名称
         * @return 字符串数组
         * @throws Resources.NotFoundException
         */
        String[] getStringArray(String name) throws Resources.NotFoundException;

        /**
         * 返回CharSequence数组
         *
         * @param id 资源id
         * @return CharSequence数组
         * @throws Resources.NotFoundException
         */
        CharSequence[] getTextArray(int id) throws Resources.NotFoundException;


        /**
         * 返回CharSequence数组
         *
         * @param id 资源名称
         * @return CharSequence数组
         * @throws Resources.NotFoundException
         */
        CharSequence[] getTextArray(String id) throws Resources.NotFoundException;

        /**
         * 根据attr名称资源Id返回resId
         *
         * @param name 资源名称
         * @return resId
         * @throws Resources.NotFoundException
         */
        int getAttrIdentifier(String name) throws Resources.NotFoundException;

        /**
         * 根据attr名称资源Id返回resId
         *
         * @param id 资源Id
         * @return resId
         * @throws Resources.NotFoundException
         */
        int getAttrIdentifier(int id) throws Resources.NotFoundException;

        /**
         * 根据Id获取维度
         *
         * @param id Id
         * @return 维度
         * @throws Resources.NotFoundException
         */
        float getDimension(int id) throws Resources.NotFoundException;

        /**
         * 根据名称获取维度
         *
         * @param name 名称
         * @return Dimension对应像素数
         * @throws Resources.NotFoundException
         */
        float getDimension(String name) throws Resources.NotFoundException;

        /**
         * 根据Id获取px维度
         *
         * @param id Id
         * @return px维度
         * @throws Resources.NotFoundException
         */
        int getDimensionPixelSize(int id) throws Resources.NotFoundException;

        /**
         * 根据名称获取px维度
         *
         * @param name 名称
         * @return px维度
         * @throws Resources.NotFoundException
         */
        int getDimensionPixelSize(String name) throws Resources.NotFoundException;

        /**
         * 给定id获取bitmap
         *
         * @param res Resources
         * @param id  资源Id
         * @return Bitmap
         * @throws Resources.NotFoundException
         */
        Bitmap decodeResource(Resources res, int id) throws Resources.NotFoundException;

        /**
         * 给定id获取SkinResourceId
         *
         * @param id 供常规API传递的资源Id
         * @return 供皮肤包使用的资源Id
         * @throws Resources.NotFoundException
         */
        int getResourceId(int id) throws Resources.NotFoundException;
    }

    /**
     * 作为SkinManager的初始值，以便通过资源类object是否为EmptyResource来判断是否已初始化
     */
    public static class EmptyResource implements IResource {
        /**
         * Every EmptyResource method throws NotFoundException with the same message.
         * getSkinManager filters out this exact class, so the static getters never call these
         * methods; they run only when an EmptyResource is used directly as an IResource.
         */
        @Override
        public Drawable getDrawable(int id) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public Drawable getDrawable(String name) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public int getColor(int id) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public int getColor(String name) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public ColorStateList getColorStateList(int id) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public ColorStateList getColorStateList(String name) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public TypedArray obtainTypedArray(int id) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public TypedArray obtainTypedArray(String name) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public int[] getIntArray(int id) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public int[] getIntArray(String name) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public String[] getStringArray(int id) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public String[] getStringArray(String name) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public CharSequence[] getTextArray(int id) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public CharSequence[] getTextArray(String name) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public int getAttrIdentifier(String name) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public int getAttrIdentifier(int id) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public float getDimension(int id) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public float getDimension(String name) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public int getDimensionPixelSize(int id) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public int getDimensionPixelSize(String name) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public int getResourceId(int id) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }

        @Override
        public Bitmap decodeResource(Resources res, int id) throws Resources.NotFoundException {
            throw new Resources.NotFoundException("CommonSkinUtils is uninitialized!");
        }
    }

    /**
     * 系统资源操作类
     */
    public static class NativeResource implements IResource {
        /**
         * The Context given to init, held for the lifetime of the manager, which itself sits in a
         * static field. ContextCompat calls use it for drawables and colors.
         */
        private Context mContext;
        /**
         * Resources captured once at construction. The id-based array and dimension readers below
         * use it directly.
         */
        private final Resources mResources;
        /**
         * Package name that scopes every getIdentifier call in this class; names are looked up
         * only in this package.
         */
        private final String mPackageName;

        /**
         * Calls getResources and getPackageName immediately, so a null context fails here with a
         * NullPointerException rather than on the first lookup.
         */
        public NativeResource(Context context) {
            mContext = context;
            mResources = mContext.getResources();
            mPackageName = mContext.getPackageName();
        }

        @Override
        public Drawable getDrawable(int id) throws Resources.NotFoundException {
            final Drawable resDrawable;

            // A missing id, including 0, makes ContextCompat throw NotFoundException. The outer
            // getters catch it and turn it into null.
            resDrawable = ContextCompat.getDrawable(mContext, id);

            return resDrawable;
        }

        @Override
        public Drawable getDrawable(String name) throws Resources.NotFoundException {
            // getIdentifier returns 0 for an unknown name, and ContextCompat.getDrawable on id 0
            // then throws NotFoundException rather than returning null.
            int id = mResources.getIdentifier(name, "drawable", mPackageName);
            final Drawable resDrawable;

            resDrawable = ContextCompat.getDrawable(mContext, id);

            return resDrawable;
        }

        @Override
        public int getColor(int id) throws Resources.NotFoundException {
            final int resColor;

            // ContextCompat.getColor returns the resolved ARGB int, or throws NotFoundException
            // for an unknown id.
            resColor = ContextCompat.getColor(mContext, id);

            return resColor;
        }

        @Override
        public int getColor(String name) throws Resources.NotFoundException {
            // Resolves the name under "color" and reuses the id overload, so name and id lookups
            // follow one path.
            int id = mResources.getIdentifier(name, "color", mPackageName);
            return getColor(id);
        }

        @Override
        public ColorStateList getColorStateList(int id) throws Resources.NotFoundException {
            final ColorStateList resColor;

            resColor = ContextCompat.getColorStateList(mContext, id);

            return resColor;
        }

        @Override
        public ColorStateList getColorStateList(String name) throws Resources.NotFoundException {
            // Color state lists are found under the "color" type, like plain colors. An unknown
            // name gives id 0, which then throws.
            int id = mResources.getIdentifier(name, "color", mPackageName);
            final ColorStateList resColor;

            resColor = ContextCompat.getColorStateList(mContext, id);

            return resColor;
        }

        @Override
        public TypedArray obtainTypedArray(int id) throws Resources.NotFoundException {
            // Returns a TypedArray that the caller is expected to recycle after reading it.
            return mResources.obtainTypedArray(id);
        }

        @Override
        public TypedArray obtainTypedArray(String name) throws Resources.NotFoundException {
            // Resolves under "array" through the Context's Resources, then reads through the id
            // overload.
            int id = mContext.getResources().getIdentifier(name, "array", mPackageName);
            return obtainTypedArray(id);
        }

        @Override
        public int[] getIntArray(int id) throws Resources.NotFoundException {
            // Reads an integer-array resource. Missing ids throw NotFoundException up to the outer
            // getter.
            return mResources.getIntArray(id);
        }

        @Override
        public int[] getIntArray(String name) throws Resources.NotFoundException {
            // Unknown names yield 0 and the id overload throws.
            int resId = mResources.getIdentifier(name, "array", mPackageName);
            return getIntArray(resId);
        }

        @Override
        public String[] getStringArray(int id) throws Resources.NotFoundException {
            // Reads a string-array resource; styling is dropped in the String values.
            return mResources.getStringArray(id);
        }

        @Override
        public String[] getStringArray(String name) throws Resources.NotFoundException {
            // Name-to-id resolution under "array", then the id overload.
            int resId = mResources.getIdentifier(name, "array", mPackageName);
            return getStringArray(resId);
        }

        @Override
        public CharSequence[] getTextArray(int id) throws Resources.NotFoundException {
            // Keeps styled text spans in the returned CharSequences.
            return mResources.getTextArray(id);
        }

        @Override
        public CharSequence[] getTextArray(String name) throws Resources.NotFoundException {
            // Name resolved under "array"; id 0 for an unknown name leads to NotFoundException.
            int resId = mResources.getIdentifier(name, "array", mPackageName);
            return getTextArray(resId);
        }

        @Override
        public int getAttrIdentifier(String name) throws Resources.NotFoundException {
            // Resolves the attr name, then echoes the id through getAttrIdentifier(int). The
            // result is simply the attr's id in this package, or 0 when the name is unknown.
            int resId = mResources.getIdentifier(name, "attr", mPackageName);
            return getAttrIdentifier(resId);
        }

        @Override
        public float getDimension(int id) throws Resources.NotFoundException {
            // Returns the dimension converted to pixels as a float. For example, 10.5dp at density
            // 1.5 gives 15.75f.
            return mResources.getDimension(id);
        }

        @Override
        public float getDimension(String name) throws Resources.NotFoundException {
            int id = mResources.getIdentifier(name, "dimen", mPackageName);
            // Unknown "dimen" names give id 0, and getDimension(0) throws NotFoundException.
            return getDimension(id);
        }

        @Override
        public int getDimensionPixelSize(int id) throws Resources.NotFoundException {
            // The same conversion rounded to whole pixels, with any nonzero size kept at one pixel
            // or more. The 10.5dp example at density 1.5 gives 16 here.
            return mResources.getDimensionPixelSize(id);
        }

        @Override
        public int getDimensionPixelSize(String name) throws Resources.NotFoundException {
            int id = mResources.getIdentifier(name, "dimen", mPackageName);
            // Name resolved under "dimen", then the id overload.
            return getDimensionPixelSize(id);
        }

        /**
         * @param res Resources
         * @param id  资源id
         * @return bitmap，未找到返回null
         * @throws Resources.NotFoundException
         */
        @Override
        public Bitmap decodeResource(Resources res, int id) throws Resources.NotFoundException {
            Bitmap result = null;
            try {
                // Catches NotFoundException itself and returns null. With this implementation, the
                // outer decodeResource therefore never reaches its BitmapFactory fallback, and
                // data that cannot be decoded also ends as null.
                result = BitmapFactory.decodeResource(res, id);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public int getAttrIdentifier(int id) throws Resources.NotFoundException {
            // No mapping is done here: attr ids come back exactly as given.
            return id;
        }

        @Override
        public int getResourceId(int id) throws Resources.NotFoundException {
            // Identity mapping, so the outer getResourceId yields the same id whether this manager
            // or none is installed.
            return id;
        }
    }
}
