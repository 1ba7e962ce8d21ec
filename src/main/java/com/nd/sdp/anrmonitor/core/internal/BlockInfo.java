package com.nd.sdp.anrmonitor.core.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of the main thread: how long the message ran, the main thread's stacks sampled while
 * it ran (newest first) and the CPU load at that time.
 */
public class BlockInfo {
    public long timeCost;
    public long threadTimeCost;
    public long timeStart;
    public long timeEnd;
    public final List<String> threadStackEntries = new ArrayList<>();
    public CpuRateState cpuRateState = new CpuRateState(0);

    /**
     * CPU load of the process during the block.
     */
    public static class CpuRateState {
        private final double cpu;

        public CpuRateState(double cpu) {
            this.cpu = cpu;
        }

        /**
         * Percent of one CPU, e.g. 37.5.
         */
        public double getCpu() {
            return cpu;
        }
    }
}
