/*
 * Reads and writes private fields by reflection and applies them to Glide keys: it swaps the
 * signature of an EngineKey or OriginalKey, computes a SHA-256 hex string from a key's id alone,
 * and builds an OriginalKey from a LoadWorker's key generator. The reflection helpers log and
 * swallow lookup and access failures, returning null or doing nothing.
 */
package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.util.Util;
import com.velsavan.android.monet.core.LoadWorker;
import com.velsavan.android.monet.core.MonetLogger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 生成glide的key值
 */
public class GlideKeyGenerator {
    /**
     * Name of the field that resetKeySign reads and overwrites on both key types.
     */
    private static final String FILED_SIGNATURE = "signature";

    /**
     * 删除key的签名
     */
    public static Object removeKeySign(Key key) {
        return resetKeySign(key, EmptySignature.obtain());
    }

    /**
     * Returns the signature it replaced so the caller can put it back; for any other key type the
     * key is left unchanged and null is returned.
     */
    public static Object resetKeySign(Key key, Object newKeyValue) {
        Object oldKeyValue = null;
        if (key instanceof EngineKey) {
            oldKeyValue = getFiled(key, FILED_SIGNATURE);
            setFiled(key, FILED_SIGNATURE, newKeyValue);
            // 相应的需要重置一下缓存
            setFiled(key, "stringKey", null);
            setFiled(key, "hashCode", 0);
        } else if (key instanceof OriginalKey) {
            // For OriginalKey only the signature is swapped; no cached string or hash is cleared.
            oldKeyValue = getFiled(key, FILED_SIGNATURE);
            setFiled(key, FILED_SIGNATURE, newKeyValue);
        }

        return oldKeyValue;
    }

    public static String getPrevKey(Key key) {
        // Stays empty for keys that are neither type; it is returned only when hashing fails.
        String id = "";
        if (key instanceof EngineKey || key instanceof OriginalKey) {
            // getFiled looks only at the key's runtime class, so an id field declared on a
            // superclass yields null.
            id = getFiled(key, "id");
            // Wrapping the id in a StringSignature makes the digest depend on the id alone,
            // ignoring signature, size and other key fields; other key types hash through their
            // own updateDiskCacheKey.
            key = new StringSignature(id);
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            key.updateDiskCacheKey(messageDigest);
            // A SHA-256 digest is 32 bytes, giving a 64-character hex string.
            return Util.sha256BytesToHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            MonetLogger.e(e);
        } catch (UnsupportedEncodingException e) {
            MonetLogger.e(e);
        }

        // Reached only after a caught exception.
        return id;
    }

    public static Key genOriginKey(LoadWorker worker, String host) {
        return genOriginKey(worker, host, EmptySignature.obtain());
    }

    public static Key genOriginKey(LoadWorker worker, String host, Key signature) {
        // The host is mapped to a cache-pool key by the worker's own generator before being
        // wrapped.
        String cachePoolKey = worker.getKeyGenerator().gen(host);
        return new OriginalKey(cachePoolKey, signature);
    }

    /**
     * Takes the declaring class explicitly so fields on a superclass can be read; a null clz
     * throws NullPointerException at getDeclaredField.
     */
    public static <T> T getFiled(Object obj, Class clz ,String filedName) {
        if (null == obj || null == filedName) return null;

        try {
            Field field = clz.getDeclaredField(filedName);
            field.setAccessible(true);
            // Unchecked cast: a type mismatch appears as a ClassCastException at the caller's
            // assignment.
            return (T) field.get(obj);
        } catch (NoSuchFieldException e) {
            MonetLogger.e(e);
        } catch (IllegalAccessException e) {
            MonetLogger.e(e);
        }

        return null;
    }

    public static <T> T getFiled(Object obj, String filedName) {
        if (null == obj || null == filedName) return null;

        try {
            // getDeclaredField searches only the runtime class, not its superclasses.
            Field field = obj.getClass().getDeclaredField(filedName);
            field.setAccessible(true);
            return (T) field.get(obj);
        } catch (NoSuchFieldException e) {
            MonetLogger.e(e);
        } catch (IllegalAccessException e) {
            MonetLogger.e(e);
        }

        return null;
    }

    public static void setFiled(Object obj, String filedName, Object value) {
        if (null == obj || null == filedName) return;

        try {
            Field field = obj.getClass().getDeclaredField(filedName);
            field.setAccessible(true);
            // For a primitive field the value is unboxed, so passing 0 sets an int field; an
            // IllegalArgumentException from a type mismatch is not caught here.
            field.set(obj, value);
        } catch (NoSuchFieldException e) {
            MonetLogger.e(e);
        } catch (IllegalAccessException e) {
            MonetLogger.e(e);
        }
    }
}
