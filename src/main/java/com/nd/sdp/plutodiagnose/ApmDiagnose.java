/*
 * Builds a text report of network checks and opens the screen that shows it. startResultByActivity
 * reduces each entry to its host name and hands the list, the socket options and an uploader class
 * to ApmDiagnoseActivity. getDiagnoseString takes at most the first three hosts. For each one it
 * appends the resolved addresses, the socket connection results, a three-count ping and a trace
 * route, all to one growing StringBuilder, after the local device info. After each stage it pushes
 * the whole text so far to the optional subscriber.
 */
package com.nd.sdp.plutodiagnose;

import android.content.Context;

import com.torsavio.smartbaseutils.net.network.NetworkChecker;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.plutodiagnose.bean.LocalInfo;
import com.nd.sdp.plutodiagnose.bean.PingInfo;
import com.nd.sdp.plutodiagnose.bean.RemoteInfo;
import com.nd.sdp.plutodiagnose.impl.AbsNetworkSocket;
import com.nd.sdp.plutodiagnose.impl.PlutoDiagnoseUploader;
import com.nd.sdp.plutodiagnose.impl.PlutoNetworkPing;
import com.nd.sdp.plutodiagnose.impl.PlutoNetworkTraceRoute;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Apm diagnose <br>
 */
public class ApmDiagnose {

    /**
     *
     * 跳转到诊断详细界面 <br>
     */
    public static void startResultByActivity(final Context context, List<String> hosts, Map<String,Object> socketOptions,
                                             final Class uploader) {
        // An empty host list opens nothing.
        if (ListUtils.isEmpty(hosts)) {
            return;
        }
        // The offline check only shows a message and does not return, so the diagnosis screen
        // still opens without a network.
        if (!new NetworkChecker(context.getApplicationContext()).isOnline(context.getApplicationContext()) ) {
            RemindUtils.instance.showMessage(context, R.string.apm_no_network);
        }
        ArrayList<String> hostArray = new ArrayList<>();
        for (String oneHost : hosts) {
            try {
                URL url = new URL(oneHost);
                hostArray.add(url.getHost()); // 有些 url 或含有端口
            } catch (MalformedURLException e) {
                hostArray.add(oneHost);
            }
        }
        ApmDiagnoseActivity.start(context, hostArray, socketOptions, uploader);
    }

    /**
     * 跳转到诊断详细界面 <br>
     */
    public static void startResultByActivity(final Context context, List<String> hosts, Map<String,Object> socketOptions) {
        // Falls back to PlutoDiagnoseUploader as the class the screen instantiates to send the
        // finished report.
        startResultByActivity(context,hosts,socketOptions, PlutoDiagnoseUploader.class);

    }

    /**
     *
     * 开始网络检测 <br>
     */
    protected static String getDiagnoseString(Context ctx, List<String> hosts, final Subscriber<? super String> subscriber) {
        // Each onNext call gets the complete text built so far rather than only the new part, so a
        // receiver can simply replace what it displays.
        StringBuilder diagnosis = new StringBuilder();
        String newLine = "\n";
        // 诊断开始

        diagnosis.append("Start diagnosis...").append(newLine);
        // 本地信息
        LocalInfo localInfo = new LocalInfo(ctx);
        diagnosis.append(localInfo.toString());
        // The subscriber is null when called through the public two-argument overload, which only
        // wants the final string.
        if (subscriber != null) {
            subscriber.onNext(diagnosis.toString());
        }
        int index;
        int hostSize = hosts.size();
        // Three matches MAX_HOST in ApmDiagnoseActivity, whose progress total assumes the same
        // number of hosts.
        if (hostSize > 3) {
            hostSize = 3; //最大处理domain
        }
        // 远程信息,测试过程
        for (index = 0; index < hostSize; index++) {

            diagnosis.append("Start domain name resolution :" + hosts.get(index));
            diagnosis.append(newLine);

            diagnosis.append("Domain name resolution results {");
            diagnosis.append(newLine);
            // 找出所有的ip
            RemoteInfo remoteInfo = new RemoteInfo(hosts.get(index), localInfo.isNetConnected());

            // A null address array counts as zero addresses. The loop reads the IP list by the
            // same index, so it relies on that list being at least as long as the address array.
            int inetCount = remoteInfo.getRemoteInet() != null ? remoteInfo.getRemoteInet().length : 0;
            int j = 0;
            while (j < inetCount) {
                diagnosis.append(remoteInfo.getRemoteIpList().get(j));
                diagnosis.append(",").append(newLine);
                j++;
            }
            diagnosis.append("}");
            diagnosis.append(newLine);

            if (subscriber != null) {
                subscriber.onNext(diagnosis.toString());
            }

            // 联通性以及耗时
            diagnosis.append(newLine);
            diagnosis.append("Start connection all resolution");
            diagnosis.append(newLine);
            // Tries a socket connection to each resolved address and appends one line per result.
            List<String> socketConnectResult = AbsNetworkSocket.getInstance(false, remoteInfo.getRemoteInet(), remoteInfo.getRemoteIpList()).exec();
            for (String result : socketConnectResult) {
                diagnosis.append(result);
                diagnosis.append(newLine);
            }

            // ping，探测网络拥塞
            if (subscriber != null) {
                subscriber.onNext(diagnosis.toString());
            }
            diagnosis.append(newLine);
            diagnosis.append("Start ping " + hosts.get(index));
            diagnosis.append(newLine);
            String ping_host = hosts.get(index);
            // Sends three ping packets to the host name as given, not to a resolved address.
            PingInfo pingInfo = new PingInfo.Builder().c(3)
                    .host(ping_host).build();
            for (String pingResult : new PlutoNetworkPing(3).execPing(pingInfo)) {
                diagnosis.append(pingResult);
                diagnosis.append(newLine);
            }

            // 路由探测
            if (subscriber != null) {
                subscriber.onNext(diagnosis.toString());
            }
            diagnosis.append(newLine);
            diagnosis.append("Start trace " + hosts.get(index));
            diagnosis.append(newLine);
            // Traces the route toward port "80" of the same host.
            List<String> list = PlutoNetworkTraceRoute
                    .getInstance(false)
                    .startTraceRoute(hosts.get(index), "80");
            for (String traceResult : list) {
                diagnosis.append(traceResult);
                diagnosis.append(newLine);
            }
            // ========================
            diagnosis.append(newLine);
            diagnosis.append("==================================");
            diagnosis.append(newLine);
            // Each host produces four emissions (resolution, connection, ping, trace), on top of
            // the one after local info. For two hosts that makes 9, which is the allStep the
            // screen computes.
            if (subscriber != null) {
                subscriber.onNext(diagnosis.toString());
            }
        }
        return diagnosis.toString();
    }

    /**
     *
     * getDiagnoseString <br>
     * @return diagnosis
     */
    public static String getDiagnoseString(Context ctx, List<String> hosts) {
        // Runs every check on the calling thread and returns only when all hosts are done.
        return getDiagnoseString(ctx, hosts, null);
    }
}
