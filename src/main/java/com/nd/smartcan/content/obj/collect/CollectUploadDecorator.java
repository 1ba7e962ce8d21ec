/*
 * Wraps an IDataProcessor so that an upload also feeds collection records. onPreExecute stores a
 * start upload event, processData records the upload target, and onPostExecute analyses the task's
 * records and posts the result. Each step then delegates to the wrapped processor and returns its
 * value. The bookkeeping runs on CSExecutor's backend scheduler and is never awaited, so the
 * wrapped processor's result does not wait on it.
 */
package com.nd.smartcan.content.obj.collect;

import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 上传采集装饰器
 */
public class CollectUploadDecorator implements IDataProcessor {

    /**
     * Holds the last value passed to onPostExecute, which getResult exposes; it is null until
     * then.
     */
    private Object result;

    private String taskId;
    private String target;
    private String serviceName;
    private IDataProcessor processor;

    public CollectUploadDecorator(final String serviceName, final String taskId, final String target, IDataProcessor processor) {
        this.serviceName = serviceName;
        this.taskId = taskId;
        this.target = target;
        this.processor = processor;
    }

    @Override
    public Object processData(final String uploadTarget, String tag, IDataProcessListenerForAdapter mDataProcessListener, Object o, Map<String, Object> map, Object o1) throws Exception {

        Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // The target is set only if an event is already stored for the task, but the
                // write-back happens either way.
                UploadEvent uploadEvent = CollectOrmDao.queryUploadEvent(taskId);
                if (uploadEvent != null) {
                    uploadEvent.setTarget(uploadTarget);
                }
                CollectOrmDao.updateUploadEvent(taskId, uploadEvent);
                subscriber.onCompleted();
            }
        });
        observable.subscribeOn(CSExecutor.getBackendScheduler())
                .subscribe();

        return processor.processData(uploadTarget, tag, mDataProcessListener, o, map, o1);
    }


    @Override
    public Object onPreExecute() {

        // The ContentBaseUrl argument supplies the host, which is used for both host and
        // uploadHost. Concatenating with "" turns a null argument into "null", in which getHost
        // finds no scheme, so it returns null.
        String host = CollectDecorator.getHost("" + GlobalHttpConfig.getArgument("ContentBaseUrl"));
        long start = System.currentTimeMillis();
        CollectOrmDao.insertStartUploadBackground(taskId,
                new UploadEvent.Builder()
                        .taskId(taskId)
                        .serviceName(serviceName)
                        .direct(true)
                        .host(host)
                        .uploadHost(host)
                        .build(),
                start);

        return processor.onPreExecute();
    }

    @Override
    public Object onPostExecute(Object o) {
        this.result = o;
        final Observable<UploadEvent> observable = Observable.create(new Observable.OnSubscribe<UploadEvent>() {
            @Override
            public void call(Subscriber<? super UploadEvent> subscriber) {
                // Analysis runs before deleteTask, so it still sees the task's records; they are
                // deleted whether or not an event was produced.
                UploadEvent uploadEvent = CollectEventAnalyser.analyseUpload(taskId);
                if (uploadEvent != null) {
                    subscriber.onNext(uploadEvent);
                }

                // 完成之后删除
                CollectOrmDao.deleteTask(taskId);
                subscriber.onCompleted();
            }
        });


        // The event is delivered on the network scheduler, where a failure in postEvent is caught
        // and printed rather than passed on.
        observable.subscribeOn(CSExecutor.getBackendScheduler())
                .observeOn(CSExecutor.getNetworkScheduler())
                .subscribe(new Subscriber<UploadEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UploadEvent uploadEvent) {
                        try {
                            CollectDecorator.postEvent(uploadEvent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        return processor.onPostExecute(o);
    }

    public Object getResult() {
        return result;
    }
}
