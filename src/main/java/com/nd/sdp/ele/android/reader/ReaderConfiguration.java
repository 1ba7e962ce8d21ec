package com.nd.sdp.ele.android.reader;

/**
 * 阅读器配置
 */
public class ReaderConfiguration {

    /**
     * 默认的插件配置(assets 中的 XML)
     */
    public static final String DEFAULT_PLUGIN_PATH = "reader_configuration.xml";

    /**
     * 插件配置文件路径
     */
    private String mPluginPath;

    private ReaderConfiguration(Builder builder) {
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

        public ReaderConfiguration build() {
            return new ReaderConfiguration(this);
        }
    }
}
