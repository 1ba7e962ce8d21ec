package setting.lib.internal.module.autoplay.config;

/**
 * 视频自动播放设置的取值: 1 流量或WIFI下自动播放, 2 仅WIFI下自动播放, 3 关闭
 */
public final class AppConfigDefaults {

    public static final int AUTO_PLAY_FLOW_OR_WIFI = 1;
    public static final int AUTO_PLAY_WIFI = 2;
    public static final int AUTO_PLAY_CLOSE = 3;

    private AppConfigDefaults() {
    }

    /**
     * 未设置时仅WIFI下自动播放
     */
    public static int getDefaultAutoPlayConfig() {
        return AUTO_PLAY_WIFI;
    }
}
