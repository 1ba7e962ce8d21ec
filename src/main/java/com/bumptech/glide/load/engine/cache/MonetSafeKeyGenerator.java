/*
 * Builds string cache keys that begin with the prefix GlideKeyGenerator.getPrevKey gives for a
 * Key, so related keys can be matched by prefix. If the superclass's hashed key equals that prefix
 * the result is the prefix plus _src, otherwise prefix, underscore and hash. Results are memoized
 * per Key in a bounded LRU cache.
 */
package com.bumptech.glide.load.engine.cache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideKeyGenerator;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.util.LruCache;

/**
 * 尽量保证原始键，在缓存中link
 */
public class MonetSafeKeyGenerator extends SafeKeyGenerator {
    /** 上级键标志 */
    static final String SOURCE_KEY = "_src";
    /**
     * Holds at most 1000 results; its own lock is held only for the lookup and the store, not
     * while a key is computed.
     */
    private final LruCache<Key, String> safeHash = new LruCache<Key, String>(1000);

    @Override
    public String getSafeKey(Key key) {
        String s = null;
        //缓存一下
        synchronized (safeHash) {
            s = safeHash.get(key);
        }
        if(null == s) {
            String hashed = super.getSafeKey(key);
            String permanent = GlideKeyGenerator.getPrevKey(key);
            //没有变化，说明自己就是父级
            if(hashed.equals(permanent)) {
                s=hashed+SOURCE_KEY;
            }else {
                //link键
                s=permanent+"_"+hashed;
            }
            synchronized (safeHash) {
                safeHash.put(key, s);
            }
        }
        return s;
    }

    /**
     * 取消签名的安全KEY
     */
    String getSafeKeyWithoutSign(Key key) {
        Object filed = GlideKeyGenerator.removeKeySign(key);
        if (filed == EmptySignature.obtain() || filed == null) {
            return getSafeKey(key);
        } else {
            // Not memoized, because safeHash is keyed by this Key instance and its signature is
            // put back on the next line, so a stored unsigned string would later be returned for
            // the signed key.
            String r = computeSafeKey(key);
            GlideKeyGenerator.resetKeySign(key, filed);
            return r;
        }
    }

    /**
     * 计算安全KEY，不写入缓存
     */
    private String computeSafeKey(Key key) {
        String hashed = super.getSafeKey(key);
        String permanent = GlideKeyGenerator.getPrevKey(key);
        if (hashed.equals(permanent)) {
            return hashed + SOURCE_KEY;
        }
        return permanent + "_" + hashed;
    }
}
