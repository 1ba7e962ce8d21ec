package com.torsavio.chatroom;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播聊天室的全局配置：机构配置（聊天室开关、发言频率、VIP/等级显示）、礼物动画的档位、
 * 用户等级和 VIP 的缓存，以及取这些数据的 kv provider
 */
public class VLC_Config {

    /** 聊天室状态：0 关闭，1 开启 */
    public static int CHATROOM_STATUS = 1;

    /** 是否限制发言频率：1 限制 */
    public static int IF_LIMIT_MSG = 0;

    /** 两次发言的最小间隔（秒），-1 不限制 */
    public static int MSG_FREQUENCY = -1;

    /** 是否显示 VIP 标识：1 显示 */
    public static int IF_SHOW_VIP = 0;

    /** 是否显示等级：1 显示 */
    public static int IF_SHOW_GRADE = 0;

    /** 礼物数量/价格的小档上限 */
    public static int SMALL_LIMIT = 10;

    /** 礼物数量/价格的大档下限 */
    public static int BIG_LIMIT = 100;

    /** 取不到等级时显示的最低经验等级 */
    public static int MIN_EXP_LEVEL = 1;

    /** uid -> 经验等级 */
    public static Map<String, Long> levelMap = new HashMap<>();

    /** uid -> VIP 等级 */
    public static Map<String, Long> vipMap = new HashMap<>();

    /** 用户等级（参数为 uid 列表的 JSON） */
    public static IKvDataProvider providerLevel = getKvProvider("com.nd.pbl.pblcomponent:level-async-provider");

    /** 用户 VIP 等级（参数为 uid） */
    public static IKvDataProvider providerVip = getKvProvider("com.nd.pbl.vip-component:vip-sync-provider");

    /** 钱包余额（键 wallet_emoney_balance） */
    public static IKvDataProvider providerCoin = getKvProvider("com.nd.social.wallet:wallet-provider");

    /**
     * 应用数据中心里的 kv provider，没有时为 null
     */
    private static IKvDataProvider getKvProvider(String name) {
        try {
            return AppFactory.instance().getDataCenter().getKvProvider(name);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
