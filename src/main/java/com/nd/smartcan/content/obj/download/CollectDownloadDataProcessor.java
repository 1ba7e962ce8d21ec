/*
 * Wraps another IDataProcessor and adds download statistics around it while passing every call
 * through to it. onPreExecute stores a start event and start time for the task id before
 * delegating. onPostExecute later turns what was stored for that task id into one event, deletes
 * the stored rows and posts the event, then returns the wrapped processor's result. Both calls
 * therefore rely on the same task id given at construction.
 */
package com.nd.smartcan.content.obj.download;

import com.nd.smartcan.content.obj.collect.CollectDecorator;
import com.nd.smartcan.content.obj.collect.CollectEventAnalyser;
import com.nd.smartcan.content.obj.collect.DownloadEvent;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 下载开始和结束时收集并上报数据的处理器
 * 装饰模式(Decorator Pattern)
 */
public class CollectDownloadDataProcessor implements IDataProcessor {
    /**
     * 被包装的对象
     */
    protected IDataProcessor processor;
    protected String serviceName;
    protected String taskId;
    protected String target;

    public CollectDownloadDataProcessor(String serviceName, String taskId, String target, IDataProcessor dataProcessor) {
        this.processor = dataProcessor;
        this.taskId = taskId;
        this.serviceName = serviceName;
        this.target = target;
    }

    @Override
    public Object onPreExecute() {
        // The host is taken from the global ContentBaseUrl argument and is used both as the host
        // and as the download host, and the event is marked direct.
        String host = CollectDecorator.getHost(GlobalHttpConfig.getArgument("ContentBaseUrl") + "");
        long startTime = System.currentTimeMillis();

        DownloadEvent event = new DownloadEvent.Builder()
                .taskId(taskId)
                .serviceName(serviceName)
                .host(host)
                .downloadHost(host)
                .target(target)
                .direct(true)
                .build();

        // The start time is taken and the row is written before the wrapped processor's
        // onPreExecute runs.
        CollectOrmDao.insertStartDownloadBackground(taskId, event, startTime);
        return processor.onPreExecute();
    }

    @Override
    public Object processData(String fileName, String localPath, IDataProcessListenerForAdapter dataProcessListener, Object taskStatus, Map<String, Object> requestPropertyHashMap, Object extra) throws Exception {
        return processor.processData(fileName, localPath, dataProcessListener, taskStatus, requestPropertyHashMap, extra);
    }

    @Override
    public Object onPostExecute(Object result) {

        Observable.create(new Observable.OnSubscribe<DownloadEvent>() {
            @Override
            public void call(Subscriber<? super DownloadEvent> subscriber) {
                // Analysis runs on the backend scheduler. A null event means nothing is posted,
                // but the task's stored rows are deleted in either case.
                DownloadEvent event = CollectEventAnalyser.analyseDownload(taskId);
                if (event != null) {
                    subscriber.onNext(event);
                }
                CollectOrmDao.deleteTask(taskId);
                subscriber.onCompleted();

            }
        }).subscribeOn(CSExecutor.getBackendScheduler())
                .observeOn(CSExecutor.getNetworkScheduler())
                .subscribe(new Subscriber<DownloadEvent>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DownloadEvent event) {
                        // 上报信息
                        try {
                            // Posting runs on the network scheduler, and a failed post is only
                            // printed. Errors from the chain reach the empty onError, so the
                            // report does not change what onPostExecute returns.
                            CollectDecorator.postEvent(event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


        // The return value is the wrapped processor's result alone; the report chain contributes
        // nothing to it.
        return processor.onPostExecute(result);
    }
}
