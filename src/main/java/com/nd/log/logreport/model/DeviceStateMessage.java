package com.nd.log.logreport.model;

/**
 * 上报时的设备状态
 */
public class DeviceStateMessage {

    //进程占用内存(KB)
    public int memory;

    //电量百分比
    public float battery;

    //CPU总使用率(%)
    public int cpuTotal;

    //本进程CPU使用率(%)
    public int cpuProcess;

    //wifi、mobile 或 none
    public String network;

    //运营商
    public String carrier;

    //纬度,经度
    public String location;

    public String dns;

    public String ip;
}
