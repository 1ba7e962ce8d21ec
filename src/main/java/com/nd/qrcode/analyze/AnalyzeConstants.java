/*
 * Event id strings used when reporting QR code scans, album openings and portal entry and
 * classification to analytics.
 */
package com.nd.qrcode.analyze;

/**
 * 数据分析相关变量
 */
public interface AnalyzeConstants {
    public static final String EVENT_SCAN_APP = "Scan_app001";// 统计二维码扫描的event_id
    public static final String EVENT_OPEN_ALBUM = "photo_app001001";//首页入口event_id
    public static final String EVENT_OPEN_ALBUM_START = "respondence_app001001";//二组件门户开始入口
    public static final String EVENT_OPEN_ALBUM_END = "respondence_app001001004004001";//二组件门户根据二维码解码结果归类
}
