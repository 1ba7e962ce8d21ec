/*
 * Serves drawables, colors, arrays, dimensions, attribute ids and bitmaps to CommonSkinUtils by
 * passing each lookup to a SkinContext. That context is taken from SkinManager's system skin
 * context on first use unless one was passed in. Each lookup catches Resources.NotFoundException,
 * prints its stack trace and returns a fallback instead of throwing: null for objects, 0 for
 * numbers, or the caller's own id for id conversions. The String overloads return that fallback
 * for a null or empty name before touching the skin context. decodeResource chains getResourceId
 * with BitmapFactory and can fall back to the caller's Resources.
 */
package com.nd.sdp.android.common.res.lifecycle;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.SkinManager;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

@Deprecated
public class SkinLoaderResource implements CommonSkinUtils.IResource {

    /**
     * Cached skin context; null until set by the package-private constructor or filled on the
     * first getSkinContext call, after which every lookup reuses it.
     */
    private SkinContext mSkinContext;

    /**
     * Leaves the context null so SkinManager's system skin context is used, resolved on the first
     * lookup rather than at construction.
     */
    public SkinLoaderResource() {

    }

    /**
     * Binds lookups to the given context; passing null behaves like the no-argument constructor,
     * since getSkinContext fills a null field.
     */
    SkinLoaderResource(SkinContext skinContext) {
        mSkinContext = skinContext;
    }

    /**
     * Resolves and caches the context once; the field is not reassigned afterwards, so a later
     * change of SkinManager's system context is not seen by this instance.
     */
    private SkinContext getSkinContext() {
        if (mSkinContext == null) {
            mSkinContext = SkinManager.getInstance().getSystemSkinContext();
        }

        return mSkinContext;
    }

    @Override
    public Drawable getDrawable(int resId) {
        Drawable d = null;
        try {
            // Only Resources.NotFoundException is caught; any other exception from the skin
            // context reaches the caller.
            d = getSkinContext().getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return d;
    }

    @Override
    public Drawable getDrawable(String resName) {
        // Null or empty names return null without resolving the skin context; the other String
        // overloads do the same, with 0 for numeric results.
        if (TextUtils.isEmpty(resName)) {
            return null;
        }

        Drawable d = null;
        try {
            d = getSkinContext().getDrawable(resName);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return d;
    }

    @Override
    public int getColor(int resId) {
        // 0 is also the not-found result, so a missing color cannot be told apart from fully
        // transparent black (0x00000000).
        int color = 0;
        try {
            color = getSkinContext().getColor(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return color;
    }

    @Override
    public int getColor(String resName) {
        if (TextUtils.isEmpty(resName)) {
            return 0;
        }

        int color = 0;
        try {
            color = getSkinContext().getColor(resName);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return color;
    }

    @Override
    public ColorStateList getColorStateList(int resId) {
        ColorStateList colorStateList = null;
        try {
            colorStateList = getSkinContext().getColorStateList(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return colorStateList;
    }

    @Override
    public ColorStateList getColorStateList(String resName) {
        if (TextUtils.isEmpty(resName)) {
            return null;
        }

        ColorStateList colorStateList = null;
        try {
            colorStateList = getSkinContext().getColorStateList(resName);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return colorStateList;
    }

    @Override
    public TypedArray obtainTypedArray(int resId) {
        TypedArray typedArray = null;
        try {
            typedArray = getSkinContext().obtainTypedArray(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return typedArray;
    }

    @Override
    public TypedArray obtainTypedArray(String resName) {
        if (TextUtils.isEmpty(resName)) {
            return null;
        }

        TypedArray typedArray = null;
        try {
            typedArray = getSkinContext().obtainTypedArray(resName);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return typedArray;
    }

    @Override
    public int[] getIntArray(int resId) {
        int[] intArray = null;
        try {
            intArray = getSkinContext().getIntArray(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return intArray;
    }

    @Override
    public int[] getIntArray(String resName) {
        if (TextUtils.isEmpty(resName)) {
            return null;
        }
        int[] intArray = null;
        try {
            intArray = getSkinContext().getIntArray(resName);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return intArray;
    }

    @Override
    public String[] getStringArray(int resId) {
        String[] strings = null;
        try {
            strings = getSkinContext().getStringArray(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return strings;
    }

    @Override
    public String[] getStringArray(String resName) {
        if (TextUtils.isEmpty(resName)) {
            return null;
        }
        String[] strings = null;
        try {
            strings = getSkinContext().getStringArray(resName);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return strings;
    }

    @Override
    public CharSequence[] getTextArray(int resId) {
        CharSequence[] textArray = null;
        try {
            textArray = getSkinContext().getTextArray(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return textArray;
    }

    @Override
    public CharSequence[] getTextArray(String resName) {
        if (TextUtils.isEmpty(resName)) {
            return null;
        }
        CharSequence[] textArray = null;
        try {
            textArray = getSkinContext().getTextArray(resName);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return textArray;
    }

    @Override
    public int getAttrIdentifier(int id) {
        // Starts from the input so a failed lookup returns the id unchanged, e.g. a failed lookup
        // for 0x7f010005 yields 0x7f010005; the String overload instead falls back to 0.
        int attrIdentifier = id;
        try {
            attrIdentifier = getSkinContext().getAttrIdentifier(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return attrIdentifier;
    }

    @Override
    public int getAttrIdentifier(String resName) {
        if (TextUtils.isEmpty(resName)) {
            return 0;
        }

        int attrIdentifier = 0;
        try {
            attrIdentifier = getSkinContext().getAttrIdentifier(resName);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return attrIdentifier;
    }

    @Override
    public float getDimension(int resId) {
        float dimension = 0;
        try {
            dimension = getSkinContext().getDimension(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return dimension;
    }

    @Override
    public float getDimension(String resName) {
        if (TextUtils.isEmpty(resName)) {
            return 0;
        }

        float dimension = 0;
        try {
            dimension = getSkinContext().getDimension(resName);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return dimension;
    }

    @Override
    public int getDimensionPixelSize(int resId) {
        int dimension = 0;
        try {
            dimension = getSkinContext().getDimensionPixelSize(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return dimension;
    }

    @Override
    public int getDimensionPixelSize(String resName) {
        if (TextUtils.isEmpty(resName)) {
            return 0;
        }
        int dimension = 0;
        try {
            dimension = getSkinContext().getDimensionPixelSize(resName);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return dimension;
    }

    @Override
    public int getResourceId(int resId) {
        // Same pass-through fallback: if convertResourceId throws, the original id is returned so
        // callers can still use it against their own resources.
        int rid = resId;
        try {
            rid = getSkinContext().convertResourceId(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return rid;
    }

    @Override
    public Bitmap decodeResource(Resources res, int resId) {
        // Maps the id into the skin's resource table first; because getResourceId swallows lookup
        // failure, rid may equal resId here.
        int rid = getResourceId(resId);
        // BitmapFactory returns null when the decode fails, which is what triggers the fallback
        // below.
        Bitmap bitmap = BitmapFactory.decodeResource(getSkinContext().getResources(), rid);
        // Falls back to the caller's Resources with the original, unconverted id; when res is null
        // the skin result, possibly null, is returned as is.
        if (bitmap == null && res != null) {
            try {
                bitmap = BitmapFactory.decodeResource(res, resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

}
