/*
 * Resources subclass that shares another Resources' assets, display metrics and configuration, but
 * answers identifier lookups within the package name fixed at construction.
 */
package com.nd.android.skin.loader;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressLint("Instantiatable")
public class ResourcesWrapper extends Resources {
    private final Resources mResources;
    private String mPackageName;

	public ResourcesWrapper(Resources res, String pkgName) {
		super(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration());
		mResources = res;
        mPackageName = pkgName;
	}

    /**
     * defPackage is ignored: the lookup runs reflectively on the wrapped Resources with
     * mPackageName, so getIdentifier("icon", "drawable", "x") searches mPackageName, not x. Any
     * reflection failure is printed and yields 0, which Resources also uses for not found.
     */
    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        try {
            Method method = Resources.class.getDeclaredMethod("getIdentifier",String.class, String.class, String.class);
            return (Integer) method.invoke(mResources, name, defType, mPackageName);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
