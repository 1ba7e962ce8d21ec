package com.nd.sdp.star.starmodule.util;

import java.io.File;

/**
 * 公共常量
 */
public class NDConstants {
    public static final char separatorChar = File.separatorChar;
}
