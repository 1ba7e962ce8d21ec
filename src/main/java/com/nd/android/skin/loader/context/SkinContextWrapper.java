/*
 * Forms the links of a skin chain: each instance holds one base SkinContext and, by default,
 * forwards every query to it. When no base is attached it returns null, 0 or 0.0f instead.
 * Subclasses override the getters to answer from their own resources first and call super to
 * continue down the chain. findRes walks the same links to report which layer can supply a named
 * resource.
 */
package com.nd.android.skin.loader.context;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.nd.android.skin.loader.SkinContext;

/**
 * SkinContext接口的调用通道--实现具体工作交给由它包装的SkinContext
 */
abstract class SkinContextWrapper implements SkinContext {
    /**
     * Next layer in the chain; set by attachBase and null at the end of a chain.
     */
    private SkinContext mBase;

    @Override
    public void attachBase(SkinContext base) {
        this.mBase = base;
    }

    @Override
    public final SkinContext getBase() {
        return this.mBase;
    }

    /**
     * Deprecated spelling kept as an alias that returns getPackageName().
     */
    @Deprecated
    @Override
    public final String getPageageName() {
        return getPackageName();
    }

    /**
     * With no base attached the chain has no context, so this returns null; SkinContextForContext
     * overrides it to supply its own.
     */
    @Override
    public Context getBaseContext() {
        return mBase != null ? mBase.getBaseContext() : null;
    }

    @Override
    public Resources getResources() {
        return mBase != null ? mBase.getResources() : null;
    }

    @Override
    public String getPackageName() {
        return mBase != null ? mBase.getPackageName() : null;
    }

    @Override
    public Context getContext() {
        return mBase != null ? mBase.getContext() : null;
    }

    @Override
    public Resources.Theme getTheme() {
        return mBase != null ? mBase.getTheme() : null;
    }

    /**
     * Starts the search at this layer and keeps this layer as the answer when no layer resolves
     * the entry.
     */
    @Override
    public final SkinContext findRes(String type, String name) {
        return findRes(this, type, name);
    }

    /**
     * Returns the first layer, from this one downward, whose convertResourceId finds type and
     * name; e.g. in the chain skin1 → skin2 → app with color "accent" only in skin2, skin2 is
     * returned.
     */
    private SkinContext findRes(SkinContext originContext, String type, String name) {
        if (convertResourceId(type, name) != 0)
            return this;

        // The walk stops at a base that is not a SkinContextWrapper, since only this class carries
        // the recursive search.
        if (mBase instanceof SkinContextWrapper) {
            return ((SkinContextWrapper) mBase).findRes(originContext, type, name);
        }

        // Returning the starting layer instead of null lets callers still query it, and that query
        // then falls back as usual.
        return originContext;
    }

    @Override
    public Drawable getDrawable(String name) {
        return mBase != null ? mBase.getDrawable(name) : null;
    }

    @Override
    public Drawable getDrawable(int id) {
        return mBase != null ? mBase.getDrawable(id) : null;
    }

    /**
     * A missing base yields 0 for colors and identifiers and 0.0f for dimensions, values callers
     * cannot tell apart from a real zero.
     */
    @Override
    public int getColor(String name) {
        return mBase != null ? mBase.getColor(name) : 0;
    }

    @Override
    public int getColor(int id) {
        return mBase != null ? mBase.getColor(id) : 0;
    }

    @Override
    public ColorStateList getColorStateList(String name) {
        return mBase != null ? mBase.getColorStateList(name) : null;
    }

    @Override
    public ColorStateList getColorStateList(int id) {
        return mBase != null ? mBase.getColorStateList(id) : null;
    }

    @Override
    public TypedArray obtainTypedArray(String name) {
        return mBase != null ? mBase.obtainTypedArray(name) : null;
    }

    @Override
    public TypedArray obtainTypedArray(int id) {
        return mBase != null ? mBase.obtainTypedArray(id) : null;
    }

    @Override
    public int[] getIntArray(String name) {
        return mBase != null ? mBase.getIntArray(name) : null;
    }

    @Override
    public int[] getIntArray(int id) {
        return mBase != null ? mBase.getIntArray(id) : null;
    }

    @Override
    public String[] getStringArray(String name) {
        return mBase != null ? mBase.getStringArray(name) : null;
    }

    @Override
    public String[] getStringArray(int id) {
        return mBase != null ? mBase.getStringArray(id) : null;
    }

    @Override
    public CharSequence[] getTextArray(String name) {
        return mBase != null ? mBase.getTextArray(name) : null;
    }

    @Override
    public CharSequence[] getTextArray(int id) {
        return mBase != null ? mBase.getTextArray(id) : null;
    }

    /**
     * Identifier getters forward ids unchanged; subclasses replace them with ids from their own
     * resources.
     */
    @Override
    public int getAttrIdentifier(String name) {
        return mBase != null ? mBase.getAttrIdentifier(name) : 0;
    }

    @Override
    public int getAttrIdentifier(int attrId) {
        return mBase != null ? mBase.getAttrIdentifier(attrId) : 0;
    }

    @Override
    public int getStyleIdentifier(String name) {
        return mBase != null ? mBase.getStyleIdentifier(name) : 0;
    }

    @Override
    public int getStyleIdentifier(int stylec) {
        return mBase != null ? mBase.getStyleIdentifier(stylec) : 0;
    }

    @Override
    public float getDimension(String name) {
        return mBase != null ? mBase.getDimension(name) : 0.0f;
    }

    @Override
    public float getDimension(int id) {
        return mBase != null ? mBase.getDimension(id) : 0.0f;
    }

    @Override
    public int getDimensionPixelSize(String name) {
        return mBase != null ? mBase.getDimensionPixelSize(name) : 0;
    }

    @Override
    public int getDimensionPixelSize(int id) {
        return mBase != null ? mBase.getDimensionPixelSize(id) : 0;
    }
}
