/*
 * Runs the ping command built by PingInfo as a child process and returns its standard output line
 * by line. Failures are logged, and the result holds whatever lines were read before the failure,
 * possibly none.
 */
package com.nd.sdp.plutodiagnose.impl;

import com.nd.sdp.plutodiagnose.bean.PingInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 向目标主机发出ping，返回ping的结果文本
 *
 */

public class PlutoNetworkPing {

    private final int _sendCount;

    public PlutoNetworkPing(int sendCount) {
        _sendCount = sendCount;
    }

    public List<String> execPing(PingInfo pingInfo) {
        List<String> ResultSet = new ArrayList<String>();
        Process pingProcess = null;
        BufferedReader mReader = null;

        try {
            // Only standard output is read, so error text that ping writes to standard error never
            // appears in the result.
            pingProcess = Runtime.getRuntime().exec(pingInfo.toCmd());
            mReader = new BufferedReader(new InputStreamReader(pingProcess.getInputStream()));

            String line;
            while ((line = mReader.readLine()) != null) {
                ResultSet.add(line);
            }

            mReader.close();
            // waitFor runs after the stream is fully drained, so the process cannot stall on a
            // full output pipe before it exits.
            pingProcess.waitFor();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that the InterruptedException cleared, so callers
            // further up can still see it.
            Thread.currentThread().interrupt();
        } finally {
            if (mReader != null) {
                try {
                    mReader.close();
                } catch (Exception e) {
                }
            }

            // The empty catch also absorbs the case where exec threw and pingProcess is still
            // null.
            try {
                pingProcess.destroy();
            } catch (Exception e) {
            }
        }
        return ResultSet;
    }
}
