package com.nd.smartcan.datatransfer.process;

import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.util.Map;

/**
 * 数据处理句柄：任务线程中依次调用 onPreExecute、processData、onPostExecute
 */
public interface IDataProcessor {

    Object onPreExecute();

    /**
     * @param remoteUrl 远程地址
     * @param localPath 本地路径
     * @param adapter   上报进度、取下载器、查询停止暂停
     * @param extra     DataProcessOptions 的附加参数
     * @param headers   请求头
     * @param preResult onPreExecute 的结果
     */
    Object processData(String remoteUrl, String localPath, IDataProcessListenerForAdapter adapter, Object extra,
                       Map<String, Object> headers, Object preResult) throws Exception;

    Object onPostExecute(Object result);
}
