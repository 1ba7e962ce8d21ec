package com.nd.sdp.anrmonitor.core;

import android.content.Context;

import com.nd.sdp.anrmonitor.core.internal.BlockInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * The settings of the block monitor and what happens on a block; subclass it and override the
 * values needed.
 */
public class BlockCanaryContext {

    private static Context sApplicationContext;

    static void init(Context context) {
        sApplicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The application context given to BlockCanary.install.
     */
    public static Context ApplicationContext() {
        return sApplicationContext;
    }

    public String provideQualifier() {
        return "unknown";
    }

    public String provideUid() {
        return "uid";
    }

    public String provideNetworkType() {
        return "unknown";
    }

    /**
     * A main-thread message that runs longer than this (ms) is a block.
     */
    public long provideBlockThreshold() {
        return 1000;
    }

    /**
     * How often the main thread's stack is sampled while a message runs (ms).
     */
    public long provideDumpInterval() {
        return provideBlockThreshold();
    }

    /**
     * Packages whose frames make a stack worth reporting; empty means every stack.
     */
    public List<String> concernPackages() {
        return null;
    }

    /**
     * Packages whose blocks are ignored.
     */
    public List<String> provideWhiteList() {
        LinkedList<String> whiteList = new LinkedList<>();
        whiteList.add("org.chromium");
        return whiteList;
    }

    public boolean displayNotification() {
        return true;
    }

    public boolean stopWhenDebugging() {
        return true;
    }

    /**
     * Called off the main thread with each block found.
     */
    public void onBlock(Context context, BlockInfo blockInfo) {
    }
}
