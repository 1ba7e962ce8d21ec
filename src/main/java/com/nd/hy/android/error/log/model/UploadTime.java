package com.nd.hy.android.error.log.model;

import com.activeandroid.Model;

/**
 * 上一次上报的时间，只存一条
 */
public class UploadTime extends Model {

    public long lastUploadTime;
}
