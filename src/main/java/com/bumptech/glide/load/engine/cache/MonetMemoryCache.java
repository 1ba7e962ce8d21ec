/*
 * Keeps Glide engine resources in a size-bounded LRU map keyed by strings that
 * MonetSafeKeyGenerator builds from each Key, so every entry sharing a
 * GlideKeyGenerator.getPrevKey prefix starts with the same text. Key-based put and remove convert
 * the key and call the String overloads, and all operations lock on this cache instance. Prefix
 * removal and bitmap lookup scan the superclass's backing map, fetched once and kept in
 * parentCache. Evictions go to the registered ResourceRemovedListener, and a bitmap lookup that
 * finds nothing here falls back to EngineHacker.findBitmapFromActive.
 */
package com.bumptech.glide.load.engine.cache;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.EngineHacker;
import com.bumptech.glide.load.engine.GlideKeyGenerator;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;
import com.velsavan.android.monet.core.MonetLogger;
import com.velsavan.android.monet.glide.util.ThreadUtil;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 适配缓存，主要是改造键
 */
public class MonetMemoryCache extends LruCache<String, Resource<?>> implements MemoryCache, RemovableCache , GettableCache {

    /**
     * Set through setResourceRemovedListener; while it is null, evicted resources are not reported
     * anywhere.
     */
    private  ResourceRemovedListener listener;

    /**
     * Produces the prefixed string form that every entry of this map is stored under.
     */
    private final SafeKeyGenerator safeKeyGenerator = new MonetSafeKeyGenerator();

    public MonetMemoryCache(int size) {
        super(size);
    }

    //使得键也同步
    @Override
    public Resource<?> remove(Key key) {
        synchronized (this) {
            return remove(genSafeKey(key));
        }
    }

    @Override
    public void clearMemory() {
        synchronized (this) {
            super.clearMemory();
        }
    }

    //使得键也同步
    @Override
    public Resource<?> put(Key key, Resource<?> resource) {
        synchronized (this) {
            return put(genSafeKey(key), resource);
        }
    }

    private String genSafeKey(Key key) {
        return safeKeyGenerator.getSafeKey(key);
    }

    @Override
    public void setResourceRemovedListener(ResourceRemovedListener listener) {
        this.listener = listener;
    }


    /**
     * Called by the base LRU cache for entries it evicts; the listener gets only the resource, not
     * its string key.
     */
    @Override
    protected void onItemEvicted(String key, Resource<?> item) {
        if (null != listener) {
            listener.onResourceRemoved(item);
        }
    }

    /**
     * The byte size each resource reports is what counts against the size given to the
     * constructor.
     */
    @Override
    protected int getSize(Resource<?> item) {
        return item.getSize();
    }

    @Override
    public void trimMemory(int level) {
        // Returns at once on the main thread, so trimming only happens when called from a
        // background thread.
        if (Util.isOnMainThread()) {
            return;
        }
        synchronized (this) {
            try {
                // Example: at level 60 or above the whole map is cleared; from 40 to 59 an 8 MB
                // cache is trimmed to 4 MB by evicting least recently used entries; below 40
                // nothing changes.
                if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) { // 60
                    super.clearMemory();
                } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) { // 40
                    trimToSize(getCurrentSize() / 2);
                }
            } catch (Exception e) {
            //避免错误
                MonetLogger.w("MonetMemoryCache trim fail.", e);
            }
        }
    }


    //缓存,直接操作，破坏缓存空间，和池化一样
    protected LinkedHashMap<String, Resource<?>> parentCache = null;

    private LinkedHashMap<String, Resource<?>> getCache() {
        if(null == parentCache) {
            // If this returns null, parentCache stays null and the fetch is retried on the next
            // call.
            parentCache = (LinkedHashMap<String, Resource<?>>)GlideKeyGenerator.getFiled(this, getClass().getSuperclass(), "cache");
        }
        return parentCache;
    }

    @Override
    public boolean removeByPrev(Key prevSign) {
        synchronized (this) {
            // Example: if getPrevKey yields P, entries stored as P_H and P_src both start with P,
            // so both are removed.
            String last = GlideKeyGenerator.getPrevKey(prevSign);
            LinkedHashMap<String, Resource<?>> cache = getCache();
            // False only when the backing map is unavailable; an empty map or no match still
            // counts as success.
            if(null == cache) {
                return false;
            }
            if(cache.isEmpty()) {
                return true;
            }
            Set<String> ss = cache.keySet();
            // Matches are collected first and removed afterwards, because removing while iterating
            // the live key set would throw ConcurrentModificationException.
            Set<String> bad = new HashSet<String>();
            for(String k : ss) {
                if(k.startsWith(last)) {
                    bad.add(k);
                }
            }

            for(String b : bad) {
                remove(b);
            }
            return true;
        }
    }

    @Override
    public Bitmap get(Key permanentSign) {

        ThreadUtil.warnOnMainThread("find bitmap from cache ");
        synchronized (this) {
            String last = GlideKeyGenerator.getPrevKey(permanentSign);

            LinkedHashMap<String, Resource<?>> cache = getCache();
            if(null != cache && !cache.isEmpty()) {
                Set<String> ss = new HashSet<String>();
                ss.addAll(cache.keySet()); //防止并发修改
                // The HashSet copy has no defined order, so when several keys share the prefix the
                // bitmap returned is whichever BitmapResource the loop reaches first.
                for(String k : ss) {
                    if(k.startsWith(last)) {
                        Resource<?> resource = get(k);

                        if(null != resource && resource instanceof BitmapResource) {
                            BitmapResource bitmapResource = (BitmapResource) resource;
                            return bitmapResource.get();
                        }
                    }
                }
            }
            // Reached when the map is unavailable, empty, or holds no BitmapResource under the
            // prefix.
            return EngineHacker.findBitmapFromActive(last);
        }
    }

    @Override
    public boolean contains(String key) {
        synchronized (this) {
            return super.contains(key);
        }
    }

    /**
     * The String overloads wrap the base methods in the same lock on this that the Key-based and
     * prefix operations use.
     */
    @Override
    public Resource<?> put(String key, Resource<?> item) {
        synchronized (this) {
            return super.put(key, item);
        }
    }

    @Override
    public Resource<?> get(String key) {
        synchronized (this) {
            return super.get(key);
        }
    }

    @Override
    public Resource<?> remove(String key) {
        synchronized (this) {
            return super.remove(key);
        }
    }

}
