package com.nd.smartcan.accountclient;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 常量类
 * 
 */
public final class UCManagerConstant {
    // 日期标准格式
    public static final SimpleDateFormat UC_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    /**
     * Constructor
     */
    private UCManagerConstant() {
    }
    
}
