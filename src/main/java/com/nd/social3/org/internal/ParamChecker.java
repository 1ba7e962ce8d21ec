/*
 * Validates arguments for org queries and, when a value is out of range, throws an OrgException
 * that wraps an IllegalArgumentException with a short message. Ids, offsets and limits are checked
 * against fixed bounds. Batch id lists must be non-empty, hold at most 50 entries and contain only
 * valid ids. Collections and strings must be non-null and non-empty. The methods hold no state and
 * return normally when the input passes; assertNotMainThread also rejects calls made on the
 * Android main thread.
 */
package com.nd.social3.org.internal;

import android.os.Looper;

import com.nd.social3.org.OrgException;

import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ParamChecker {

    private ParamChecker() {
    }

    /**
     * 检查Id节点Id的有效性
     *
     * @param nid
     * @throws OrgException 无效抛出OrgException
     */
    static void checkNodeId(long nid) throws OrgException {
        // Zero is accepted; only negative ids are rejected.
        if (nid < 0) {
            throw new OrgException(new IllegalArgumentException("illegal node id!!!"));
        }
    }

    /**
     * 检查用户关系Id的有效性
     *
     * @param authId
     * @throws OrgException 无效抛出OrgException
     */
    static void checkAuthId(long authId) throws OrgException {
        if (authId < 0) {
            throw new OrgException(new IllegalArgumentException("illegal auth id!!!"));
        }
    }

    /**
     * 检查Id节点Id的有效性
     *
     * @param nid
     * @throws OrgException 无效抛出OrgException
     */
    static void checkNodeIdAllowOptional(long nid) throws OrgException {
        // Zero skips the call entirely; any other value must pass checkNodeId, so negative ids
        // still fail.
        if (nid != 0) {
            checkNodeId(nid);
        }
    }

    /**
     * 检查uid
     *
     * @param uid
     * @throws OrgException 无效时抛出OrgException
     */
    static void checkUid(long uid) throws OrgException {
        // Unlike node and auth ids, zero is rejected here, so a uid must be at least 1.
        if (uid <= 0) {
            throw new OrgException(new IllegalArgumentException("illegal uid!!!"));
        }
    }

    /**
     * 检查批量查询参数的有效性
     *
     * @param uids
     * @throws OrgException 无效时抛出OrgException
     */
    static void checkUids(List<Long> uids) throws OrgException {
        // Null or empty lists fail first, so the size and element checks never see them; the
        // message below reports the actual size, e.g. 51.
        checkNotEmpty(uids);
        if (uids.size() > 50) {
            String message = String.format(Locale.getDefault(), "max size is %d", uids.size());
            throw new OrgException(new IllegalArgumentException(message));
        }
        // Each element is unboxed and checked, so one bad uid rejects the whole batch.
        for (Long item : uids) {
            checkUid(item);
        }
    }

    /**
     * 检查批量查询参数的有效性
     *
     * @param nids
     * @throws OrgException 无效时抛出OrgException
     */
    static void checkNodeIds(List<Long> nids) throws OrgException {
        checkNotEmpty(nids);
        if (nids.size() > 50) {
            String message = String.format(Locale.getDefault(), "max size is %d", nids.size());
            throw new OrgException(new IllegalArgumentException(message));
        }
        for (Long item : nids) {
            checkNodeId(item);
        }
    }

    /**
     * 检查偏移值的有效性
     *
     * @param offset
     * @throws OrgException
     */
    static void checkOffset(int offset) throws OrgException {
        if (offset < 0) {
            throw new OrgException(new IllegalArgumentException("illegal offset!!!"));
        }
    }

    /**
     * 检查偏移值是否稳定
     *
     * @param offset
     * @param limit
     * @throws OrgException
     */
    static void checkStableLimit(int offset, int limit) throws OrgException {
        // Passes only when offset is a whole multiple of limit: 40 with 20 passes, 30 with 20
        // fails. limit must be nonzero, since x % 0 throws ArithmeticException instead of
        // OrgException.
        if (offset % limit != 0) {
            throw new OrgException(new IllegalArgumentException("unstable offset!!!"));
        }
    }

    /**
     * 检查分页参数的有效性
     *
     * @param limit
     * @throws OrgException 无效是抛出OrgException
     */
    static void checkLimit(int limit) throws OrgException {
        if (limit < 1) {
            throw new OrgException(new IllegalArgumentException("illegal limit!!!"));
        }
    }

    /**
     * 检验集合容器的数据合法性
     *
     * @param list
     * @throws OrgException
     */
    static void checkNotEmpty(List list) throws OrgException {
        if (list == null || list.isEmpty()) {
            throw new OrgException(new IllegalArgumentException("list is empty!!!"));
        }
    }

    /**
     * 检验集合容器的数据合法性
     *
     * @param map
     * @throws OrgException
     */
    static void checkNotEmpty(Map map) throws OrgException {
        if (map == null || map.isEmpty()) {
            throw new OrgException(new IllegalArgumentException("map is empty!!!"));
        }
    }

    /**
     * 检查字符串是否为空，null、空字符串、只有空格都认为是空字符串
     *
     * @param value
     * @throws OrgException
     */
    static void checkNotEmpty(String value) throws OrgException {
        // trim() drops leading and trailing whitespace, so "   " counts as empty, as do "" and
        // null.
        if (value == null || value.trim().length() == 0) {
            throw new OrgException(new IllegalArgumentException("value is empty!!!"));
        }
    }

    /**
     * 验证是否主线程调用
     * @throws OrgException
     */
    static void assertNotMainThread()throws OrgException{
        // Looper.myLooper() is null on a thread without a looper, and null never equals the main
        // looper, so plain worker threads pass.
        if(Looper.myLooper() == Looper.getMainLooper()){
            throw new OrgException("illegal thread!!!");
        }
    }
}
