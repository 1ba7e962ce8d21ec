package com.torsavio.chatroom;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播聊天室的全局配置：组件从整型资源写入等级阈值，组织配置接口写入聊天室开关、发言频率限制及VIP/等级显示开关；
 * 金币、等级、VIP 由各自组件的 kv provider 提供，已取过的等级和VIP按用户id缓存。
 */
public class VLC_Config {
    //等级阈值（组件 afterInit 从 integer 资源写入）
    public static int BIG_LIMIT = 0;
    public static int SMALL_LIMIT = 0;
    public static int MIN_EXP_LEVEL = 1;

    //聊天室状态 1:开启，0:关闭
    public static long CHATROOM_STATUS = 1;
    //是否限制发言频率 1:限制
    public static long IF_LIMIT_MSG = 0;
    //发言间隔（秒），-1 不限制
    public static long MSG_FREQUENCY = -1;
    //是否显示VIP 1:显示
    public static long IF_SHOW_VIP = 0;
    //是否显示等级 1:显示
    public static long IF_SHOW_GRADE = 0;

    //用户id -> 等级 / VIP等级
    public static Map<String, Long> levelMap = new HashMap<>();
    public static Map<String, Long> vipMap = new HashMap<>();

    public static IKvDataProvider providerCoin = getProvider("com.nd.sdp.component.payment:CurrencyBalance");
    public static IKvDataProvider providerLevel = getProvider("com.nd.pbl.pblcomponent:level-provider");
    public static IKvDataProvider providerVip = getProvider("com.nd.pbl.vip-component:vip-icon-provider");

    private static IKvDataProvider getProvider(String name) {
        try {
            return AppFactory.instance().getIApfData().getDataCenter().getKvProvider(name);
        } catch (Exception e) {
            return null;
        }
    }
}
