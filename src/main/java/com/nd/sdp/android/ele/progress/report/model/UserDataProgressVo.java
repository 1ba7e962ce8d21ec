package com.nd.sdp.android.ele.progress.report.model;

/**
 * userdata Get 的返回值
 * 用于返回观看进度位置
 */
public class UserDataProgressVo {
    public int player_pos;
    public String session_id;
}
