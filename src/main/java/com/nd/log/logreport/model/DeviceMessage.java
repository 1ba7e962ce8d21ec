package com.nd.log.logreport.model;

import com.activeandroid.Model;

/**
 * 设备信息，只存一份
 */
public class DeviceMessage extends Model {

    //平台编号
    public String platform;

    public String deviceName;

    //系统版本
    public String version;

    //支持的CPU架构
    public String supported;

    //分辨率 高x宽
    public String resolution;
}
