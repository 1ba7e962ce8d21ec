package com.nd.sdp.ele.android.video;

/**
 * 播放器配置: 插件配置文件(assets 中的路径)
 */
public class VideoConfiguration {

    /**
     * 默认的插件配置
     */
    public static final String DEFAULT_PLUGIN_PATH = "video_plugin.xml";

    private final String mPluginPath;

    private VideoConfiguration(Builder builder) {
        mPluginPath = builder.mPluginPath;
    }

    public String getPluginPath() {
        return mPluginPath;
    }

    public static class Builder {

        private String mPluginPath = DEFAULT_PLUGIN_PATH;

        public Builder setPluginPath(String pluginPath) {
            mPluginPath = pluginPath;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }
    }
}
