/*
 * Picks download hosts per service name from a static map of AvailableHostList objects shared by
 * all instances, and switches host each time Failover reports a retryable error. The constructor
 * first merges the given hosts into that map, then takes the current host from it. onFailover
 * hands the failed host to the list and keeps the replacement it returns. canFailover caps the
 * number of switches by the list size.
 */
package com.nd.smartcan.content.obj.failover;

import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.obj.utils.AvailableHostList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadFailover<T, R> extends Failover {
    private static final int FAILOVER_HOST_RESET_DURATION = 180*1000;

    private String mHost;
    private int mFailoverTimes;
    /**
     * Static and keyed by service name, so a list stored by one instance is reused by later
     * instances of the same service unless updateHosts replaces it.
     */
    private static Map<String, AvailableHostList> mAvailableHostMap = new HashMap<>();
    private String serviceName;

    public DownloadFailover(String serviceName, List<String> hostList, IExecutor<T, R> executor) {
        super(executor);
        this.serviceName = serviceName;

        updateHosts(serviceName, hostList);
        mHost = getHosts(serviceName);
    }

    private static void updateHosts(String serviceName, List<String> hostList) {
        List<String> availableHostList = new ArrayList<>();
        for (int i = 0; i < hostList.size(); i++) {
            availableHostList.add(CsBaseManager.toPreHost(hostList.get(i)));
        }

        AvailableHostList availableHost = mAvailableHostMap.get(serviceName);
        int availableHostSize = 0;
        if (availableHost != null) {
            availableHostSize = availableHost.size();
        }
        // When the count matches the stored list, incoming hosts that are already stored are
        // removed from the copy, and the stored list is replaced only if some host is left.
        // Example: stored [a,b] and given [b,a] leaves nothing, so the stored order is kept; given
        // [a,c] leaves c, so [a,c] replaces it. A different count, or no stored list, replaces the
        // entry outright.
        if (availableHostSize > 0 && availableHostSize == availableHostList.size()) {
            // 保留旧的host次序，仅在有新的host时更新
            List<String> newHostList = new ArrayList<>(availableHostList);
            for (int i = 0; i < availableHost.size(); i++) {
                for (int j = 0; j < availableHostList.size(); j++) {
                    if (availableHost.get(i).equals(availableHostList.get(j))) {
                        availableHostList.remove(j);
                    }
                }
            }

            if (availableHostList.size() > 0) {
                mAvailableHostMap.put(serviceName, new AvailableHostList(newHostList));
            }
        } else { // host数量变化时直接更新为新的host列表
            mAvailableHostMap.put(serviceName, new AvailableHostList(availableHostList));
        }
    }

    private static String getHosts(String serviceName) {
        AvailableHostList availableHostList = mAvailableHostMap.get(serviceName);
        if (availableHostList != null && availableHostList.size() > 0) {
            return availableHostList.get();
        }

        return null;
    }

    @Override
    public void onFailover() {
        mHost = mAvailableHostMap.get(serviceName).invalid(mHost);
        mFailoverTimes++;
    }

    public int getFailoverCount() {
        return mFailoverTimes;
    }

    @Override
    public Object getFailoverInfo() {
        return mHost;
    }

    @Override
    public boolean canFailover() {
        AvailableHostList availableHostList = mAvailableHostMap.get(serviceName);
        // Allows one fewer switch than there are hosts: three hosts permit two failovers, and a
        // single host permits none.
        if (availableHostList != null && mFailoverTimes < availableHostList.size() - 1) {
            return  true;
        }

        return false;
    }
}
