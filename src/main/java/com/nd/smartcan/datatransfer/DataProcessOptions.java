package com.nd.smartcan.datatransfer;

import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.process.DefaultDataProcessorForDownFile;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.datatransfer.upload.IFileUpLoader;

import java.util.Map;

/**
 * 单个任务的参数：数据处理句柄、下载器/上传器、请求头、附加参数。由 Builder 创建，创建后不可变
 */
public final class DataProcessOptions {

    private final IDataProcessor mIDataProcessor;
    private final IFileDownloader mIFileDownloader;
    private final IFileUpLoader mIFileUpLoader;
    private final Map<String, Object> mRequestPropertyHashMap;
    private final Object mExtraObject;

    private DataProcessOptions(Builder builder) {
        mIDataProcessor = builder.mIDataProcessor;
        mIFileDownloader = builder.mIFileDownloader;
        mIFileUpLoader = builder.mIFileUpLoader;
        mRequestPropertyHashMap = builder.mRequestPropertyHashMap;
        mExtraObject = builder.mExtraObject;
    }

    /**
     * 默认的下载参数：下载到文件，下载器用配置中的
     */
    public static DataProcessOptions createSimpleDownOption() {
        return new Builder().dataProcessor(new DefaultDataProcessorForDownFile()).build();
    }

    public IDataProcessor getIDataProcessor() {
        return mIDataProcessor;
    }

    public IFileDownloader getIFileDownloader() {
        return mIFileDownloader;
    }

    public IFileUpLoader getIFileUpLoader() {
        return mIFileUpLoader;
    }

    public Map<String, Object> getRequestPropertyHashMap() {
        return mRequestPropertyHashMap;
    }

    public Object getExtraObject() {
        return mExtraObject;
    }

    public static class Builder {
        private IDataProcessor mIDataProcessor;
        private IFileDownloader mIFileDownloader;
        private IFileUpLoader mIFileUpLoader;
        private Map<String, Object> mRequestPropertyHashMap;
        private Object mExtraObject;

        /** 数据处理句柄，负责真正的上传或下载 */
        public Builder dataProcessor(IDataProcessor dataProcessor) {
            mIDataProcessor = dataProcessor;
            return this;
        }

        /** 本任务使用的下载器，不设置时用配置中的 */
        public Builder fileDownloader(IFileDownloader fileDownloader) {
            mIFileDownloader = fileDownloader;
            return this;
        }

        /** 本任务使用的上传器，不设置时用配置中的 */
        public Builder fileUpLoader(IFileUpLoader fileUpLoader) {
            mIFileUpLoader = fileUpLoader;
            return this;
        }

        /** 请求头 */
        public Builder requestPropertyHashMap(Map<String, Object> requestPropertyHashMap) {
            mRequestPropertyHashMap = requestPropertyHashMap;
            return this;
        }

        /** 传给数据处理句柄的附加参数 */
        public Builder extraForDataProcess(Object extra) {
            mExtraObject = extra;
            return this;
        }

        public DataProcessOptions build() {
            return new DataProcessOptions(this);
        }
    }
}
