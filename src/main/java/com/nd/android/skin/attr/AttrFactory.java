/*
 * Keeps a registry of SkinAttr handlers, keyed by the attribute name each handler reports, so a
 * skin engine can find the handler for a layout attribute. The single instance is built on the
 * first getInstance call. It registers the handlers found by the annotation service loader or, if
 * that loader finds none, the handlers found by java.util.ServiceLoader. getSkinAttr checks that
 * registry first. On the first miss it reads the application manifest, creates each class named
 * there, and from then on answers misses from that second map.
 */
package com.nd.android.skin.attr;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.nd.android.skin.Skin;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

public class AttrFactory implements IAttrFactory {

    private static final String TAG = "AttrFactory";

    /**
     * The key for specifying module implementations in an {@code AndroidManifest}.
     */
    private static final String PROVIDER_META_KEY = "com.nd.sdp.android.skin.ATTRIBUTE";

    /**
     * Holds handlers from service loading or addAttr, keyed by getAttrName(). A second handler
     * that reports the same name overwrites the first.
     */
    private Map<String, SkinAttr> mAttrs = new HashMap<String, SkinAttr>();

    /**
     * Stays null until a lookup first misses mAttrs. It is assigned before the manifest is read,
     * so a manifest with no matching entries still counts as read and is not scanned again.
     */
    private Map<String, SkinAttr> mAttrsFromManifest = null;

    // Singleton instance
    private static AttrFactory mInstance;

    /**
     * The class lock makes sure only one thread builds the instance and runs the service loading.
     * All found handlers are added before the instance field is assigned.
     */
    public static IAttrFactory getInstance() {
        if (mInstance == null) {
            synchronized (AttrFactory.class) {
                if (mInstance == null) {
                    AttrFactory providerFactory = new AttrFactory();

                    AnnotationServiceLoader<SkinAttr> loader = AnnotationServiceLoader.load(
                            SkinAttr.class, AttrFactory.class.getClassLoader());
                    Iterator<SkinAttr> iterator = loader.iterator();
                    // Uses ServiceLoader only when the annotation loader yields nothing, so the
                    // two sources are never combined.
                    if(!iterator.hasNext()) {
                        Log.w(TAG, "AnnotationServiceLoader is not worked, try ServiceLoader");
                        iterator =  ServiceLoader.load(SkinAttr.class, AttrFactory.class.getClassLoader()).iterator();
                    }

                    while (iterator.hasNext()) {
                        providerFactory.addAttr(iterator.next());
                    }

                    mInstance = providerFactory;
                }
            }
        }

        return mInstance;
    }

    private AttrFactory( ) {

    }

    /**
     * Reads the manifest through the base context of the system skin context. A null list, which
     * means the app has no meta-data, leaves the map empty.
     */
    private void initFromManifest() {

        List<SkinAttr> list = fromManifest(Skin.getSystemSkinContext().getBaseContext());

        if(list == null) {
            return;
        }

        for (SkinAttr attr : list) {
            mAttrsFromManifest.put(attr.getAttrName(), attr);
        }
    }

    @Override
    public AttrFactory addAttr(SkinAttr attr) {
        mAttrs.put(attr.getAttrName(), attr);
        return this;
    }

    @Override
    public SkinAttr getSkinAttr(String attrName) {

        SkinAttr attr = mAttrs.get(attrName);

        if (attr == null) {

            if(mAttrsFromManifest == null ) {
                mAttrsFromManifest = new HashMap<>();
                initFromManifest();
            }

            attr = mAttrsFromManifest.get(attrName);
        }

        return attr;
    }

    /**
     * Matches entries by value, not by name: a meta-data element whose value equals
     * PROVIDER_META_KEY has its name used as the class to create. Returns null when there is no
     * meta-data bundle. Failure to find the app's own package becomes a RuntimeException.
     */
    private List<SkinAttr> fromManifest(Context context) {
        List<SkinAttr> SkinAttrs = new ArrayList<>();
        try {
            ApplicationInfo appInfo =
                    context
                            .getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Got null app info metadata");
                }
                return null;
            }
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Got app info metadata: " + appInfo.metaData);
            }
            for (String key : appInfo.metaData.keySet()) {
                if (PROVIDER_META_KEY.equals(appInfo.metaData.get(key))) {
                    SkinAttrs.add(parseModule(key));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse Attr", e);
        }

        if(Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Finished loading Glide modules");
        }

        return SkinAttrs;
    }

    /**
     * Loads the class by name and calls its no-argument constructor. A missing class throws
     * IllegalArgumentException. A failed construction, or an object that is not a SkinAttr, throws
     * RuntimeException.
     */
    private static SkinAttr parseModule(String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find SkinAttr implementation", e);
        }

        Object module;
        try {
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Unable to instantiate SkinAttr implementation for " + clazz, e);
        }

        if (!(module instanceof SkinAttr)) {
            throw new RuntimeException("Expected instanceof SkinAttr, but found: " + module);
        }
        return (SkinAttr) module;
    }
}
