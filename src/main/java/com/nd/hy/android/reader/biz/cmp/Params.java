package com.nd.hy.android.reader.biz.cmp;

import com.nd.sdp.ele.android.reader.core.model.Document;

import java.io.Serializable;

/**
 * Serializable bundle of what the document page needs, filled in by ParamsUtil.getParams: the
 * document model, the plugin XML file name, the container ID and the fit-width flag. Java
 * serialization also writes mDocument, so its type must be serializable as well.
 */
public class Params implements Serializable {
    private static final String DEFAULT_PLUGIN_PATH = "hy_rd_biz_configuration.xml";

    /**
     * 文档数据模型
     */
    private Document mDocument;

    /**
     * 插件列表xml配置文件
     */
    private String mPluginConfig;

    /**
     * 容器ID
     */
    private int mContainerId;

    /**
     * 是否适应宽度填充
     */
    private boolean mFitWidth;

    /**
     * Only the document is set here; the plugin config stays null, the container ID 0 and fit
     * width false until their setters run.
     */
    public Params(Document document) {
        mDocument = document;
    }

    public Document getDocument() {
        return mDocument;
    }

    public void setDocument(Document document) {
        mDocument = document;
    }

    public String getPluginConfig() {
        return mPluginConfig;
    }

    public void setPluginConfig(String pluginConfig) {
        mPluginConfig = pluginConfig;
    }

    public int getContainerId() {
        return mContainerId;
    }

    public void setContainerId(int containerId) {
        mContainerId = containerId;
    }

    public boolean isFitWidth() {
        return mFitWidth;
    }

    public void setFitWidth(boolean fitWidth) {
        mFitWidth = fitWidth;
    }

}
