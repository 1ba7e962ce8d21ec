/*
 * Logs the current call stack as one warning, one frame per line, cut to an optional maximum
 * depth.
 */
package com.nd.sdp.im.editwidget.utils;

import com.nd.smartcan.commons.util.logger.Logger;

public class LogUtils {

    public static void printInvokeStack() {
        printInvokeStack("devuser", 0);
    }

    public static void printInvokeStack(String tag, int maxStack) {
        StringBuilder builder = new StringBuilder("");
        // A new Exception is created only to capture the stack. It is never thrown, and frame 0 is
        // this method itself.
        StackTraceElement[] stackElements = new Exception("hhhhhhhhhhhhhhhhhhh").getStackTrace();

        // A maxStack of zero or less means the whole stack, and a value larger than the stack is
        // clamped. For example, maxStack 5 with 3 frames prints 3.
        if (maxStack <= 0) {
            maxStack = stackElements.length;
        }
        else if (stackElements.length < maxStack) {
            maxStack = stackElements.length;
        }

        for (int i = 0; i < maxStack; i++) {
            builder.append(" " + stackElements[i] + "\n");
        }

        Logger.w(tag, builder.toString());
    }
}
