/*
 * Turns a list of socket address strings into host and port pairs and returns the first one, but
 * only while a rate limit on redirects allows it. The single enum constant holds the redirect
 * counter and window start that updateSockConfig and isCanReDirect share, and the private
 * isCanReDirect is reached only through the synchronized updateSockConfig.
 */
package com.nd.sdp.im.imcore.instance;

import android.net.Uri;
import android.util.Pair;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.sdp.im.transportlayer.innnerManager.INotificationOperator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 此类作用为SockConfig升级，可能为域名，需要动态解析SockConfig信息并进行更新
 */
public enum ConnectConfigOperator{
    Instance;
    public  static final int IM_MAX_DIRECTION_MILLIS = 15 * 60 * 1000;
    public static final int IM_MAX_DIRECTION_TIMES = 5;

    /**
     * Replaced as a whole on each allowed redirect and never edited in place.
     */
    private List<Pair<String, Integer>> hostAndPortList = new CopyOnWriteArrayList<>();

    private int retryTimes = 0;
    private long lastTimesOutMillis;


    /**
     * 当SockConfig发生变化时，需要调用此方法进行更新
     * @return 允许重定向时返回第一个地址，否则返回 null
     */

    public synchronized Pair<String, Integer> updateSockConfig(INotificationOperator notificationOperator,
                                                               List<String> sockConfig) {
        if (ListUtils.isEmpty(sockConfig)) {
            return null;
        }

        List<Pair<String, Integer>> tpList = new CopyOnWriteArrayList<>();
        for (String address : sockConfig) {
            Uri suri = Uri.parse(address);
            Pair<String, Integer> tp = new Pair<>(suri.getHost(), suri.getPort());
            tpList.add(tp);
        }

        if (!ListUtils.isEmpty(tpList)) {
            // A refused call leaves the stored list as it was and returns null.
            if(isCanReDirect()) {
                hostAndPortList = tpList;
                return tpList.get(0);
            }else {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * 保存转向信息，当前为空实现
     * @param userShadow
     */
    public void  saveUserShadow(String userShadow){

    }

    /**
     * 距上次记录超过15分钟时重置计数并允许重定向
     */
    private boolean isCanReDirect() {
        // At most IM_MAX_DIRECTION_TIMES redirects are allowed within IM_MAX_DIRECTION_MILLIS
        // of lastTimesOutMillis. That field starts at 0, so the first call opens a new window.
        long now = System.currentTimeMillis();
        // The window starts at its first redirect and does not slide: redirects at minutes 0 to 4
        // use all five, one at minute 10 is refused, and one after minute 15 resets the count.
        if ((now - lastTimesOutMillis) > IM_MAX_DIRECTION_MILLIS) {
            retryTimes = 0;
            lastTimesOutMillis = now;
        }

        if (retryTimes < IM_MAX_DIRECTION_TIMES) {
            retryTimes ++;
            return true;
        }
        return false;

    }








}
