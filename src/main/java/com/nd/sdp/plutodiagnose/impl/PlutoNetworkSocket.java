/*
 * Measures TCP connect time to port 80 for each resolved address of a domain. exec walks the
 * InetAddress array together with its matching string list. execIP makes up to three connect
 * attempts per address and formats one text line from them. execSocket times a single attempt and
 * encodes a timeout as -1 and any other IO error as -2.
 */
package com.nd.sdp.plutodiagnose.impl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 向各远端IP的80端口发起TCP连接，返回每次连接的耗时结果
 *
 */

public class PlutoNetworkSocket extends AbsNetworkSocket {
    private static final String IOERR = "DNS解析正常,IO异常,TCP建立失败";
    private static final String ERROR_HOST = "DNS解析失败,主机地址不可达";
    private static final String TIMEOUT = "DNS解析正常,连接超时,TCP建立失败";
    private static final int CONN_TIMES = 3;
    /**
     * This field is not final and never reset: each timeout adds 4000, and the raised value
     * carries over to later attempts, later addresses and later exec calls on the same object.
     */
    private int timeOut = 6000;
    private static final int PORT = 80;

    public InetAddress[] remoteInet;
    public List<String> remoteIpList;

    protected PlutoNetworkSocket(InetAddress[] remoteInet, List<String> remoteIpList) {
        this.remoteInet = remoteInet;
        this.remoteIpList = remoteIpList;
    }

    @Override
    public List<String> exec() {

        List<String> result = new ArrayList<String>();

        if (remoteInet != null && remoteIpList != null) {

            // remoteIpList.get(i) needs the list to be at least as long as the array, which holds
            // for the lists RemoteInfo builds.
            for (int i = 0, length = remoteInet.length; i < length; i++) {
                result.add(execIP(remoteInet[i], remoteIpList.get(i)));
            }
        }

        return result;
    }

    private String execIP(InetAddress remote, String ip) {
        // keeps every attempt so consecutive failures can be compared
        long[] res = new long[CONN_TIMES];
        StringBuilder resBuf = new StringBuilder();
        if (remote != null && ip != null) {
            InetSocketAddress insa = new InetSocketAddress(remote, PORT);
            resBuf.append("connect to " + ip + "\n");
            for (int x = 0; x < CONN_TIMES; x++) {
                // execSocket sets only index x of its own three-slot array, so the value is read
                // back at x; x stays below CONN_TIMES, which is 3.
                res[x] = execSocket(insa, timeOut, x)[x];
                // Example: attempt 1 times out at 6000, writing "1's timeout=" and raising timeOut
                // to 10000. Attempt 2 then times out at 10000, writing "2's timeout=", and the
                // loop stops before attempt 3. A timeout followed by a success does not stop it.
                if (res[x] == -1) {
                    resBuf.append((x + 1) + "\'s timeout=");
                    timeOut += 4000;
                    if (x > 0) {
                        if (res[x - 1] == -1) {
                            break;
                        }
                    }
                } else if (res[x] == -2) {
                    resBuf.append((x + 1) + "\'s io exception");
                    if (x > 0) {
                        if (res[x - 1] == -2) {
                            break;
                        }
                    }
                } else {
                    resBuf.append((x + 1) + "\'s time=" + res[x] + "ms,  ");
                }
            }
        }
        return resBuf.toString();
    }

    private long[] execSocket(InetSocketAddress insa, int timeOut, int x) {
        long[] res = new long[3];
        Socket socket = null;
        try {
            socket = new Socket();
            // Elapsed time is wall-clock milliseconds taken around connect only, so it covers just
            // the connection setup.
            long start = System.currentTimeMillis();
            socket.connect(insa, timeOut);
            long end = System.currentTimeMillis();
            res[x] = (end - start);
        } catch (SocketTimeoutException e) {
            res[x] = -1;
            e.printStackTrace();
        } catch (IOException e) {
            res[x] = -2;
            e.printStackTrace();
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }
}
