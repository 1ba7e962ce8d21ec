/*
 * Finds recorded load-cost measurements whose data files have not been uploaded yet, reads and
 * converts each file, and posts them with one request per measurement. Each measurement is written
 * to the local Benchmark table once its response arrives. getBenchmark picks the pending records,
 * benchmarks2LoadCosts turns each one into an upload bean, and the lazily created LoadCostDao does
 * the post. The local table links one run to the next: a file path found there counts as already
 * sent, so recordBenchmark keeps the next call from selecting that record again. Nothing runs
 * until the returned Observable is subscribed.
 */
package com.nd.sdp.loadercostmonitor.out;

import android.content.Context;

import com.torsavio.smartbaseutils.utils.FileUtil;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.apm.PlutoApmConfig;
import com.nd.sdp.loadercostmonitor.database.AppDatabase;
import com.nd.sdp.loadercostmonitor.database.Benchmark;
import com.nd.sdp.loadercostmonitor.database.BenchmarkDao;
import com.nd.sdp.loadercostmonitor.in.BenchmarkManger;
import com.nd.sdp.loadercostmonitor.out.bean.CollectLoadCostBean;
import com.nd.sdp.loadercostmonitor.out.bean.source.SCollectLoadCostBean;
import com.nd.sdp.loadercostmonitor.out.dao.CollectLoadCostReq;
import com.nd.sdp.loadercostmonitor.out.dao.CollectLoadCostResp;
import com.nd.sdp.loadercostmonitor.out.dao.LoadCostDao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CollectLoadCostPresenter {
    /**
     * Created on first use by getLoadCostDao and reused afterwards, so the context and config from
     * the first call stay in effect for later calls on this presenter.
     */
    private LoadCostDao loadCostDao;
    private JackJsonParser jackJsonParse = new JackJsonParser();
    private String TAG = "CollectLoadCostPresenter";

    private LoadCostDao getLoadCostDao(Context context, PlutoApmConfig plutoApmConfig) {
        if (loadCostDao == null) {
            loadCostDao = new LoadCostDao(context, plutoApmConfig);
        }
        return loadCostDao;
    }

    /**
     * 读取未上传的耗时数据并逐条上传
     * @param context 上下文
     * @param plutoApmConfig 性能配置
     * @return 返回上传结果
     */
    public Observable<CollectLoadCostResp> getCollectLoadCostListObservable(final Context context, final PlutoApmConfig plutoApmConfig) {
        // The chain emits one CollectLoadCostResp for each posted measurement that gets a
        // response. Records dropped during conversion produce no emission and stay pending,
        // because only recordBenchmark adds them to the table.
        return Observable
                .create(new Observable.OnSubscribe<List<Benchmark>>() {
                    @Override
                    public void call(Subscriber<? super List<Benchmark>> subscriber) {
                        List<Benchmark> objectList = getBenchmark(context);
                        // A null list comes from getBenchmark only when BenchmarkManger returned
                        // null. An empty list is still emitted and simply yields no uploads.
                        if (objectList != null) {
                            subscriber.onNext(objectList);
                        } else {
                            subscriber.onError(new Exception("no data ..."));
                        }
                        subscriber.onCompleted();
                    }
                })
                .flatMap(new Func1<List<Benchmark>, Observable<List<CollectLoadCostBean>>>() {
                    @Override
                    public Observable<List<CollectLoadCostBean>> call(final List<Benchmark> objectList) {
                        return Observable.create(new Observable.OnSubscribe<List<CollectLoadCostBean>>() {
                            @Override
                            public void call(Subscriber<? super List<CollectLoadCostBean>> subscriber) {
                                // An exception while reading or parsing one file is printed, and
                                // only that record is skipped. Beans with a missing or empty total
                                // are dropped too: a parse result of null makes init return early,
                                // total stays null, isEmpty is true, and nothing is sent for that
                                // file.
                                List<CollectLoadCostBean> loadCostBeans = new ArrayList<>();
                                for (Benchmark object1 : objectList) {
                                    try {
                                        CollectLoadCostBean loadCostBean = benchmarks2LoadCosts(object1);
                                        if (loadCostBean != null && !loadCostBean.isEmpty()) {
                                            loadCostBeans.add(loadCostBean);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                subscriber.onNext(loadCostBeans);
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .flatMapIterable(new Func1<List<CollectLoadCostBean>, Iterable<CollectLoadCostBean>>() {
                    @Override
                    public Iterable<CollectLoadCostBean> call(List<CollectLoadCostBean> collectLoadCostBeen) {
                        return collectLoadCostBeen;
                    }
                })
                .flatMap(new Func1<CollectLoadCostBean, Observable<CollectLoadCostResp>>() {
                    @Override
                    public Observable<CollectLoadCostResp> call(final CollectLoadCostBean collectLoadCostBean) {
                        // Each request carries exactly one bean, so one response maps to one
                        // Benchmark record.
                        CollectLoadCostReq collectLoadCostReq = new CollectLoadCostReq(context, plutoApmConfig, collectLoadCostBean);
                        // The record is stored in the local table once the request returns a
                        // response. A failed request leaves its file path pending for the next run.
                        return getLoadCostDao(context, plutoApmConfig).getObservable(collectLoadCostReq)
                                .doOnNext(new Action1<CollectLoadCostResp>() {
                                    @Override
                                    public void call(CollectLoadCostResp collectLoadCostResp) {
                                        recordBenchmark(context, collectLoadCostBean);
                                    }
                                });
                    }
                });
    }

    /**
     * Stores the bean's source Benchmark with insertOrReplace so that its file path now matches
     * the lookup in getBenchmark. Returns the DAO's result, or 0 when the bean is null.
     */
    private long recordBenchmark(Context context, CollectLoadCostBean collectLoadCostBean) {
        if (collectLoadCostBean != null) {
            return AppDatabase.instance.getSession(context).getBenchmarkDao()
                    .insertOrReplace(collectLoadCostBean.getTargetBean());
        }
        return 0;
    }

    /**
     * Returns null only when BenchmarkManger supplies no list. Otherwise it returns the records
     * whose file path is not in the local table, with at most one record per md5 value.
     */
    private List<Benchmark> getBenchmark(Context context) {
        List<Benchmark> pageTracks = new ArrayList<>();
        BenchmarkManger benchmarkManger = new BenchmarkManger();
        List<Benchmark> rawTracks = benchmarkManger.getBenchmarkList();
        List<String> md5ts = new ArrayList<>();
        if (rawTracks == null) {
            return null;
        } else {
            for (Benchmark pageTrack : rawTracks) {
                // Only the md5 values of kept records are remembered. Example: records A and B
                // share an md5, A's path is already in the table and B's is not; A is skipped
                // without remembering its md5, so B is still kept.
                if (md5ts.contains(pageTrack.getMd5())) {
                    // 去重
                    continue;
                }
                // A record is pending when no stored Benchmark has the same file path. The md5
                // plays no part in this check.
                List<Benchmark> objectList = AppDatabase.instance.getSession(context).getBenchmarkDao()
                        .queryBuilder().where(BenchmarkDao.Properties.FilePath.eq(pageTrack.getFilePath())).list();
                if (objectList == null || objectList.size() == 0) {
                    pageTracks.add(pageTrack);
                    md5ts.add(pageTrack.getMd5());
                }
            }
        }

        return pageTracks;
    }

    /**
     * Reads the JSON file at the record's path, parses it into the source shape and converts it.
     * Any exception raised here goes to the caller, which skips the record.
     */
    private CollectLoadCostBean benchmarks2LoadCosts(Benchmark benchmark) throws IOException {
        // 获取数据文件
        File objectFile = new File(benchmark.getFilePath());
        String string = FileUtil.read2File(objectFile);

        // 获取数据
        SCollectLoadCostBean sCollectLoadCostBean = jackJsonParse.parseObject(string, SCollectLoadCostBean.class);

        CollectLoadCostBean collectLoadCostBean = new CollectLoadCostBean();
        collectLoadCostBean.init(sCollectLoadCostBean);

        // Linking the source record lets recordBenchmark store it after the upload. The link is
        // kept out of the JSON that is sent.
        collectLoadCostBean.setTargetBean(benchmark);

        return collectLoadCostBean;
    }
}
