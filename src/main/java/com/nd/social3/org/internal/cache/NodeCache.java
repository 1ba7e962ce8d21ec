/*
 * Process-wide in-memory cache of node records keyed by node id, backed by an LRU map that drops
 * the least recently used entry once full. The single instance is created lazily on first
 * getInstance call and, at that time, registers a local broadcast receiver that wipes the whole
 * cache when the current-user broadcast fires. Reads and writes go straight to the LRU map; the
 * list variants simply loop over the single-item methods.
 */
package com.nd.social3.org.internal.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.collection.LruCache;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.util.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织节点信息缓存
 */
public class NodeCache {

    private static final String TAG = "NodeCache";

    private static volatile NodeCache sInstance;

    private LruCache<Long, NodeInfo> mNodeLruCache;

    /**
     * With the default LruCache entry size of 1, this caps the cache at 500 nodes.
     */
    private static final int MAX_SIZE = 500;

    /**
     * Double-checked creation: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the inner check stops two threads both constructing one.
     */
    public static NodeCache getInstance(Context context) {
        if (null == sInstance) {
            synchronized (UserCache.class) {
                if (null == sInstance) {
                    sInstance = new NodeCache(context);
                }
            }
        }
        return sInstance;
    }

    private NodeCache(Context context) {
        mNodeLruCache = new LruCache<>(MAX_SIZE);

        // The receiver is registered once, when the singleton is built, so it lives as long as the
        // cache does.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        // The action string is the decimal text of a resource id, so senders must build their
        // intent action the same way for this receiver to match.
        intentFilter.addAction(String.valueOf(R.id.org_lb_current_uid_update));
        lbm.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "onReceive login action");

                // Dropping every entry keeps nodes loaded under a previous user from being served
                // after the current user changes.
                clear();
            }
        }, intentFilter);
    }

    public void clear() {
        mNodeLruCache.evictAll();
    }

    /**
     * Returns null, not an empty list, for a null or empty input; otherwise only ids that hit the
     * cache are included, so the result can be shorter than the input (ids 3, 7, 9 with only 7
     * cached gives a one-item list).
     */
    public List<NodeInfo> getNodeInfo(List<Long> nodeIds) {
        List<NodeInfo> result = null;
        if (null!=nodeIds&&nodeIds.size()>0){
            result = new ArrayList<>(nodeIds.size());
            for (Long id : nodeIds){
                NodeInfo info = getNodeInfo(id);
                if (null!=info){
                    result.add(info);
                }
            }
        }
        return result;
    }

    /**
     * A miss returns null; LruCache rejects a null key with an exception, so callers must not pass
     * null.
     */
    public NodeInfo getNodeInfo(Long nodeId) {
        return mNodeLruCache.get(nodeId);
    }

    /**
     * Each Long is unboxed when handed to remove(long), so a null element throws.
     */
    public void remove(List<Long> nodeIds) {
        if (null!=nodeIds&&nodeIds.size()>0){
            for (Long nodeId : nodeIds){
                remove(nodeId);
            }
        }
    }

    public void remove(long nodeId) {
        mNodeLruCache.remove(nodeId);
    }

    /**
     * A null info is skipped; an existing entry with the same node id is replaced and becomes most
     * recently used.
     */
    public void update(NodeInfo info) {
        if (null!=info) {
            mNodeLruCache.put(info.getNodeId(), info);
        }
    }

    public void update(List<NodeInfo> list) {
        if (null != list&&list.size()>0) {
            for (NodeInfo info : list) {
                update(info);
            }
        }
    }
}
