/*
 * Traces the route to a host by repeatedly sending a one-packet ping with a growing TTL, from the
 * hop value TraceInfo starts at 1 until the hop reaches 30. Each run's output is searched with
 * three patterns. A "From <ip>" match marks an intermediate hop, which is pinged once more through
 * PlutoNetworkPing to get its round-trip time. A "from ...: icmp_seq=1 ttl=" reply marks the
 * target and ends the trace. Each hop adds one tab-separated row of hop number, address and time,
 * or asterisks when nothing answered.
 */
package com.nd.sdp.plutodiagnose.impl;

import android.text.TextUtils;

import com.nd.sdp.plutodiagnose.bean.PingInfo;
import com.nd.sdp.plutodiagnose.bean.TraceInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description : ping命令根据ttl返回的IP，逐个ping；从第一个开始，递增ttl,步进ping直到ping出目标IP
 */

public class PlutoNetworkTraceRoute extends AbsNetworkTraceRouter {

    /**
     * Captures a dotted IPv4 address right after "From ", as ping prints when a router on the way
     * answers instead of the target.
     */
    private final String MATCH_TRACE_IP = "(?<=From )(?:[0-9]{1,3}\\.){3}[0-9]{1,3}";
    /**
     * Captures everything between "from " and ": icmp_seq=1 ttl=" in the target's reply, which may
     * be a name with an address in parentheses rather than a bare IP.
     */
    private final String MATCH_PING_IP = "(?<=from ).*(?=: icmp_seq=1 ttl=)";
    /**
     * Lazy match up to the first "ms", so a value such as "12.3 ms" keeps its unit.
     */
    private final String MATCH_PING_TIME = "(?<=time=).*?ms";

    private final Pattern patternTrace = Pattern.compile(MATCH_TRACE_IP);
    private final Pattern patternIp = Pattern.compile(MATCH_PING_IP);
    private final Pattern patternTime = Pattern.compile(MATCH_PING_TIME);

    PlutoNetworkPing ping;

    public PlutoNetworkTraceRoute() {
        // This helper is reused for the one-packet timing ping sent to each intermediate hop.
        ping = new PlutoNetworkPing(1);
    }

    @Override
    public List<String> startTraceRoute(String addr, String userIdentify) {
        // userIdentify is not used; the trace depends only on addr.
        return execTrace(new TraceInfo(addr, 1));
    }

    private List<String> execTrace(TraceInfo tracsInfo) {

        final List<String> result = new ArrayList<>();
        Process pingProcess = null;
        BufferedReader mReader = null;
        boolean isUnkonwHost = false;

        try {
            // The loop also ends on any terminal result: the target is reached, the output is
            // empty, or the follow-up ping returns nothing.
            while (!isUnkonwHost && tracsInfo.getHop() < 30) {
                String command = "ping -c 1 -t " + tracsInfo.getHop() + " " + tracsInfo.getHost();
                pingProcess = Runtime.getRuntime().exec(command);
                mReader = new BufferedReader(new InputStreamReader(pingProcess.getInputStream()));

                String line;
                String detailLine = "";
                String traceLine = "";
                while ((line = mReader.readLine()) != null) {
                    // Lines are joined without separators, so the patterns search the whole output
                    // as one string.
                    traceLine += line;
                }

                mReader.close();
                pingProcess.waitFor();
                pingProcess.destroy();
                Matcher trace_matcher = patternTrace.matcher(traceLine);

                StringBuilder sb = new StringBuilder(256);
                //如果当前hop出的结果是Icmp，说明此ip即为要解析的ip，直接ping-1次即可获得结果
                if (trace_matcher.find()) {
                    String traceIp = trace_matcher.group();
                    PingInfo info = new PingInfo.Builder().c(1).host(traceIp).build();
                    List<String> pingList = ping.execPing(info);

                    for (String pingLine : pingList) {
                        detailLine += pingLine;
                    }

                    // If the follow-up ping returns no lines, for instance because its exec
                    // failed, the trace ends with an error row.
                    if (!TextUtils.isEmpty(detailLine)) {
                        Matcher matcher_time = patternTime.matcher(detailLine);
                        if (matcher_time.find()) {
                            String timeLine = matcher_time.group();
                            // Example row for hop 3: "3\t\t<ip>\t\t12.3 ms"; when no time is
                            // found, the time column becomes "***".
                            sb.append(tracsInfo.getHop()).append("\t\t").append(traceIp).append("\t\t").append(timeLine);
                        } else {
                            sb.append(tracsInfo.getHop()).append("\t\t").append(traceIp).append("\t\t***\t");
                        }
                        result.add(sb.toString());
                        tracsInfo.hopIncrease();
                    } else {
                        isUnkonwHost = true;
                        result.add("unknown host or network error");
                    }
                } else {
                    //最后一个
                    //检测下，是不是ip就可以了。。。
                    Matcher matcherIp = patternIp.matcher(traceLine);

                    // When the target answered, its row is added only if a time is found, but the
                    // trace ends either way.
                    if (matcherIp.find()) {
                        String ip = matcherIp.group();
                        Matcher matcher_time = patternTime.matcher(traceLine);
                        if (matcher_time.find()) {
                            String timeLine = matcher_time.group();
                            result.add(sb.append(tracsInfo.getHop()).append("\t\t").append(ip).append("\t\t").append(timeLine).append("\t").toString());
                        }
                        isUnkonwHost = true;
                    } else {
                        // Empty output means ping printed nothing to standard output, which is
                        // treated as an unknown host or network failure. Non-empty output that
                        // matches neither pattern is a silent hop, shown as asterisks, and the
                        // trace moves on to the next hop.
                        if (traceLine.length() == 0) {
                            sb.append("unknown host or network error").append("\t");
                            isUnkonwHost = true;
                        } else {
                            sb.append(tracsInfo.getHop()).append("\t\t *** *** \t");
                            //hop +1
                            tracsInfo.hopIncrease();
                        }
                        result.add(sb.toString());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } finally {
            try {
                if (mReader != null) {
                    mReader.close();
                }
                // Earlier processes have already been destroyed after waitFor. pingProcess is null if
                // the first exec failed, and the catch swallows that.
                pingProcess.destroy();
            } catch (Exception e) {
            }
        }
        return result;
    }
}
