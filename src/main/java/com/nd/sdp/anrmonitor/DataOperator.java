/*
 * Uploads pending block (stall) reports and deletes each report file once it is handled. uploadAll
 * gets the file list from BlockFileManager and parses each file's core content into a
 * BlockMonitorBean. Unreadable files are deleted, and stacks already seen by this instance are
 * skipped. Every other file goes through uploadSingle: its extends folder is zipped, a CS token is
 * fetched, the zip is uploaded to CS, the resulting URL is written into the bean's extra_zip_path,
 * the bean is posted through BlockDataUploadDao, and the file is deleted. The DAOs and file
 * manager are created lazily and reused, and ignoreList keeps its stack hashes for the life of the
 * instance.
 */
package com.nd.sdp.anrmonitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.torsavio.smartbaseutils.utils.FileUtil;
import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.apm.ApmContext;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.resp.CollectionResp;
import com.nd.apm.cs.CSHelper;
import com.nd.apm.cs.CSTokenUploadDao;
import com.nd.apm.cs.GetCSTokenDao;
import com.nd.apm.cs.bean.Dentry;
import com.nd.apm.cs.bean.GetTokenEntity;
import com.nd.apm.utils.SHA1;
import com.nd.sdp.anrmonitor.bean.BlockMonitorBean;
import com.nd.sdp.anrmonitor.dao.BlockDataUploadDao;
import com.nd.sdp.anrmonitor.dao.BlockMonitorReq;
import com.nd.sdp.anrmonitor.dao.GetBlockCSTokenDao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 数据处理类
 */
public class DataOperator {

    private CSTokenUploadDao csTokenUploadDao;

    /**
     * Only one token DAO exists, and getCSTokenDao sets its file name on every call, so it always
     * carries the name from the most recent call.
     */
    private GetCSTokenDao GetCSTokenDao = null;
    private BlockFileManager mBlockFileManager = null;
    private BlockDataUploadDao mBlockDataUploadDao = null;
    private JackJsonParser jackJsonParser = new JackJsonParser();

    /**
     * Maps the hash of a bean's joined stack lines to that bean's occur_time. Only the keys are
     * checked, by ignore(), and a key is removed when its upload errors.
     */
    private Map<String,Long> ignoreList = new HashMap<>();

    private BlockFileManager getBlockFileManager() {

        if (mBlockFileManager == null) {
            mBlockFileManager = new BlockFileManager();
        }
        return mBlockFileManager;
    }

    public CSTokenUploadDao getCsTokenUploadDao() {
        if (csTokenUploadDao == null)
            csTokenUploadDao = new CSTokenUploadDao();
        return csTokenUploadDao;
    }

    /**
     * Builds a GetBlockCSTokenDao on first use and sets the zip name the token request is for
     * before returning it.
     */
    private GetCSTokenDao getCSTokenDao(Context appContext, PlutoApmConfig config, String zipFileName) {

        if (GetCSTokenDao == null) {
            GetCSTokenDao = new GetBlockCSTokenDao(appContext, config);
        }
        GetCSTokenDao.setFileFullName(zipFileName);
        return GetCSTokenDao;
    }

    private BlockDataUploadDao getBlockDataUploadDao(Context context, PlutoApmConfig config) {
        if (mBlockDataUploadDao == null) {
            mBlockDataUploadDao = new BlockDataUploadDao(context, config);
        }
        return mBlockDataUploadDao;
    }

    /**
     * Emits one Boolean per deleted file, the result of the delete. Skipped duplicates emit
     * nothing and stay on disk. If the file list is empty or null, the stream ends in an error
     * rather than completing empty.
     */
    public Observable<Boolean> uploadAll(final Context context, final PlutoApmConfig config) {


        return getZipFileList(ApmContext.adapter(context))
                .flatMap(new Func1<File, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(File file) {

                        String s = getBlockFileManager().readCoreContent(file);
                        BlockMonitorBean blockMonitorBean = null;

                        // A parse IOException is only printed, so blockMonitorBean stays null and
                        // falls into the delete branch below.
                        try {
                            blockMonitorBean = jackJsonParser.parseObject(s, BlockMonitorBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // A file that can't be parsed is deleted without uploading, so it isn't
                        // retried on every run.
                        if (blockMonitorBean == null) {
                            MafLog.log("uploadAll - unreadable " + file.getName());
                            return deleteFileObservable(file);
                        }
                        final BlockMonitorBean bean = blockMonitorBean;

                        // ignore() records the stack hash as a side effect. The first file with a
                        // given stack is uploaded, and later files with the same stack are left in
                        // place while the key stays in ignoreList.
                        if (ignore(blockMonitorBean)) {
                            MafLog.log("uploadAll - ignore " + file.getName());
                            return Observable.empty();
                        }
                        MafLog.log("uploadAll - uploadSingle " + file.getName());

                        // If the upload fails, the stack hash is removed so that a later uploadAll
                        // on this instance can try the same stack again.
                        return uploadSingle(context, config, blockMonitorBean, file)
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        ignoreList.remove(stackKey(bean));
                                    }
                                });
                    }
                });
    }

    /**
     * Must hash exactly as ignore() does, otherwise the doOnError removal would miss the key.
     * Lines are joined with no separator, so ["ab","c"] and ["a","bc"] give the same key.
     */
    private String stackKey(BlockMonitorBean bean) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String s: bean.getStack()) {
            stringBuffer.append(s);
        }
        return SHA1.stringToMD5(stringBuffer.toString());
    }

    /**
     * 相同的堆栈只上报一次，后面出现的就过滤掉
     * @param bean
     * @return
     */
    private boolean ignore(BlockMonitorBean bean) {

        StringBuffer stringBuffer = new StringBuffer();
        for (String s: bean.getStack()) {
            stringBuffer.append(s);
        }
        String md5 = SHA1.stringToMD5(stringBuffer.toString());
        if (ignoreList.containsKey(md5)) {
            return true;
        }

        // The first sighting is stored and returns false, so only the second and later beans with
        // this stack are filtered.
        ignoreList.put(md5, bean.getOccur_time());
        return false;
    }

    /**
     * 获取待上传的卡顿文件列表
     *
     * @return Observable<File>
     */
    private Observable<File> getZipFileList(final Context context) {

        return Observable.create(new Observable.OnSubscribe<ArrayList<File>>() {

            @Override
            public void call(Subscriber<? super ArrayList<File>> subscriber) {

                // Reports an empty or null list as an error, so subscribers of uploadAll get
                // onError when there is nothing to upload.
                ArrayList<File> localfiles = getBlockFileManager().getIssueArray(context);

                if (ListUtils.isEmpty(localfiles)) {
                    subscriber.onError(new Exception("block file list is empty..."));
                } else {
                    subscriber.onNext(localfiles);
                }
                subscriber.onCompleted();

            }
        }).flatMapIterable(new Func1<ArrayList<File>, Iterable<File>>() {
            @Override
            public Iterable<File> call(ArrayList<File> files) {
                return files;
            }
        });
    }

    /**
     * 上传一个文件
     *
     * @param appContext 上下文
     * @param config     平台配置信息
     * @param packageFile   上传文件
     * @return 上传结果
     */

    public Observable<Boolean> uploadSingle(final Context appContext, final PlutoApmConfig config,final BlockMonitorBean b, final File packageFile) {

        // Runs in order: CS upload of the extends zip, then the report post with the CS URL, then
        // deletion. An error at any stage skips the deletion, so the file stays for a later
        // attempt.
        return uploadCSObservable(appContext, config, packageFile)
                //上传block相关内容
                .flatMap(new Func1<Pair<Dentry, GetTokenEntity>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Pair<Dentry, GetTokenEntity> dentryGetTokenEntityPair) {


                        Dentry dentry = dentryGetTokenEntityPair.first;
                        GetTokenEntity getTokenEntity = dentryGetTokenEntityPair.second;


                        // A null or empty host becomes "", so the URL is built from the dentry id
                        // alone.
                        String webPath = TextUtils.isEmpty(getTokenEntity.getData().getHost()) ? "" : getTokenEntity.getData().getHost();
                        String urlByDentryID = CSHelper.getUrlByDentryID(webPath, dentry.getDentry_id());
                        // Mutates the bean passed in, so the report sent next carries the CS
                        // location of the zip.
                        b.setExtra_zip_path(urlByDentryID);

                        BlockMonitorReq req = new BlockMonitorReq(appContext, config, b);
                        //上传卡顿数据到后台
                        return getBlockDataUploadDao(appContext, config).getObservable(req)
                                //上传以后删除文件
                                .flatMap(new Func1<CollectionResp, Observable<Boolean>>() {
                                    // The response content is not inspected; any emitted response
                                    // leads straight to deleting the report file.
                                    @Override
                                    public Observable<Boolean> call(CollectionResp collectionResp) {

                                        return deleteFileObservable(packageFile);
                                    }
                                });
                    }
                });
    }


    /**
     * 上传cs
     *
     * @param appContext 上下文
     * @param config     平台配置信息
     * @param packageFile 卡顿文件
     * @return Dentry
     */
    private Observable<Pair<Dentry, GetTokenEntity>> uploadCSObservable(final Context appContext, final PlutoApmConfig config, final File packageFile) {
        //压缩扩展内容，getToken后上传cs服务器，返回dentry
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                try {
                    // The returned zipPath is only logged here; the next stage finds the zip again
                    // through getExtendsZip from packageFile.
                    String zipPath = getBlockFileManager().zipExtends(packageFile);
                    MafLog.log("DataOperator zip extend folder , zipPath = " + zipPath);
                    subscriber.onNext(zipPath);
                } catch (Exception e) {
                    MafLog.log("DataOperator zip extend folder failed , error = " + e.getMessage());
                    // A zip failure errors the chain before any token request, so nothing is
                    // uploaded and the file is kept.
                    subscriber.onError(e);
                }

                subscriber.onCompleted();

            }
        }).flatMap(new Func1<String, Observable<Pair<Dentry, GetTokenEntity>>>() {

            @Override
            public Observable<Pair<Dentry, GetTokenEntity>> call(String zipPath) {

                final File zipCrashExtendFile = getBlockFileManager().getExtendsZip(packageFile);
                // The CS file name is derived from the zip file and the config's uid, and the same
                // name is given to the token DAO and to the upload.
                final String originZipFileName = getBlockFileManager().getExtendsZipX(zipCrashExtendFile, config.getUid());

                return getCSTokenDao(appContext, config, originZipFileName).getObservable(null)

                        .flatMap(new Func1<GetTokenEntity, Observable<Pair<Dentry, GetTokenEntity>>>() {
                            @Override
                            public Observable<Pair<Dentry, GetTokenEntity>> call(final GetTokenEntity getTokenEntity) {

                                MafLog.log("DataOperator upload cs server ");
                                //上传Extendszip内容
                                Observable<Dentry> extendzipDentry = getCsTokenUploadDao().build(getTokenEntity, zipCrashExtendFile, originZipFileName).getObservable(null);
                                //上传后返回dentry的对象
                                return Observable.zip(extendzipDentry, Observable.just(getTokenEntity), new Func2<Dentry, GetTokenEntity, Pair<Dentry, GetTokenEntity>>() {
                                    @Override
                                    public Pair<Dentry, GetTokenEntity> call(Dentry dentry, GetTokenEntity tokenEntity) {
                                        return new Pair<>(dentry, tokenEntity);
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * 删除文件
     *
     * @param folder 待删除的文件
     * @return Boolean
     */
    private Observable<Boolean> deleteFileObservable(final File folder) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                // Emits the delete result even when it is false; this Observable itself never
                // errors.
                boolean deleteFile = FileUtil.deleteFile(folder);
                MafLog.log("delete block file " + folder.getName() + ", result is " + deleteFile);
                subscriber.onNext(deleteFile);
                subscriber.onCompleted();
            }
        });
    }


}
