/*
 * Drives the screen for writing or editing an appraisal. It loads an existing appraisal and a
 * product's templates, fetches an upload session, and submits new or edited appraisals, reporting
 * each result to a WriteAppraiseView. Reads go either to a local cache DAO or to a repository,
 * chosen by a global cache switch. Each request is an Rx chain whose subscription is handed to the
 * base presenter through addToDestroyDisposables. The loading dialog opened by startUpload is
 * closed by its own error path or by the callbacks of commitAppraise and commitAppraiseEdit. On
 * Android 10 and above, photos given as content Uris are first copied into a temp folder, which
 * delCacheImage removes.
 */
package com.nd.sdp.android.appraise.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.nd.sdp.android.appraise.cachedao.AppraisalDetailCacheDao;
import com.nd.sdp.android.appraise.cachedao.BizTemplatesCacheDao;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoConfig;
import com.nd.sdp.android.appraise.constract.WriteAppraiseView;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalDetail;
import com.nd.sdp.android.appraise.model.appraisal.PhotoInfo;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.model.dto.UploadSessionInfo;
import com.nd.sdp.android.appraise.model.remote.request.AppraiseCommitRequest;
import com.nd.sdp.android.appraise.utils.FileUtils;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

public class WriteAppraisePresenter extends LemonRxPresenter<WriteAppraiseView> {
    private static final String LOG_TAG = "WriteAppraisePresenter";
    /**
     * Name of the folder that holds copied images; copyFileFormUri writes into it and
     * delCacheImage deletes it as a whole.
     */
    private static final String TEMP_FOLDER = "appraise_image_temp";
    /**
     * Filled in by member injection after construction, so it is null until the injector has run;
     * only getBizTemplates uses it.
     */
    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;
    /**
     * Injected the same way; it serves the detail request when the cache is off, the upload
     * session, and both commit calls.
     */
    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    @Inject
    public WriteAppraisePresenter() {
    }

    /**
     * 单个评价详情
     *
     * @param appraiseId
     */
    public void getAppraiseDetail(String appraiseId) {
        Observable<AppraisalDetail> observable;
        // The cache switch is read on every call, so a change to it affects the next request; when
        // it is on, a cache DAO keyed by the appraisal id supplies the detail instead of the
        // repository.
        if (CacheDaoConfig.INSTANCE().isCacheDaoEnable()) {
            observable =  new AppraisalDetailCacheDao(appraiseId).getAppraisalDetail()
                    .compose(RxUtil.applySchedulers());
        } else {
            observable = mAppraiseApiRepository.getAppraisalContentsDetails(appraiseId)
                    .compose(RxUtil.applySchedulers());
        }

        addToDestroyDisposables(observable
                .subscribe(new Consumer<AppraisalDetail>() {
                    @Override
                    public void accept(AppraisalDetail appraisalDetail) throws Exception {
                        // A null detail, or one that fails isAvailable(), is treated as a failure,
                        // so the view only ever receives usable details.
                        if (appraisalDetail != null && appraisalDetail.isAvailable()) {
                            getView().getAppraiseDetailSuccessful(appraisalDetail);
                        } else {
                            getView().showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are logged and then mapped to the same showError() as an unusable
                        // detail, so the view cannot tell the two cases apart.
                        Log.e(LOG_TAG, "getAppraiseDetail :: error-->", throwable);
                        getView().showError();
                    }
                })
        );
    }

    /**
     * Loads the templates for one product code from the cache DAO or the gateway repository,
     * following the same switch as getAppraiseDetail, and passes the result to show() without
     * checking it.
     */
    public void getBizTemplates(String productCode) {
        Observable<AppraiseTemplates> observable;
        if (CacheDaoConfig.INSTANCE().isCacheDaoEnable()) {
            observable = new BizTemplatesCacheDao().getBizTemplates(productCode)
                    .compose(RxUtil.applySchedulers());
        } else {
            observable = mAppraiseGatewayRepository.getBizTemplates(productCode)
                    .compose(RxUtil.applySchedulers());
        }
        addToDestroyDisposables(observable
                .subscribe(new Consumer<AppraiseTemplates>() {
                    @Override
                    public void accept(AppraiseTemplates appraiseTemplates) throws Exception {
                        getView().show(appraiseTemplates);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(LOG_TAG, "getBizTemplates :: error-->", throwable);
                        getView().showError();
                    }
                })
        );
    }

    /**
     * 获取上传会话；Android 10 及以上先把 Uri 形式的图片复制到临时目录
     *
     */
    public void startUpload(List<PhotoInfo> photoInfos) {
        // On success the dialog opened here stays up; only the error path below or a later commit
        // callback hides it.
        getView().showLoadingDialog();
        addToDestroyDisposables(mAppraiseApiRepository.getUploadSession()
                .compose(RxUtil.applySchedulers())
                .map(new Function<UploadSessionInfo, UploadSessionInfo>() {
                    @Override
                    public UploadSessionInfo apply(UploadSessionInfo uploadSessionInfo) {
                        // Greater than P means Android 10 (API 29) and above; on older versions no
                        // copy is made and photos keep their existing paths.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            for (PhotoInfo photoInfo:photoInfos) {
                                // Only photos picked as Uris are copied; photos without a Uri are
                                // left unchanged.
                                if(photoInfo.getUri() != null){
                                    copyFileFormUri(getView().getContext(), photoInfo);
                                }
                            }
                        }
                        return uploadSessionInfo;
                    }
                })
                .subscribe(new Consumer<UploadSessionInfo>() {
                    @Override
                    public void accept(UploadSessionInfo uploadSessionInfo) throws Exception {
                        getView().getUploadSessionSuccess(uploadSessionInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed session request, or an unchecked exception thrown while
                        // copying, ends up here, and the whole temp folder is then wiped.
                        // IOExceptions during a copy are caught inside copyFileFormUri and never
                        // reach this handler.
                        Log.e(LOG_TAG, "startUpload :: error-->", throwable);
                        getView().hideLoadingDialog();
                        getView().commitAppraiseFailed(throwable);
                        delCacheImage(getView().getContext());
                    }
                })
        );
    }

    /**
     * Posts a new appraisal; both outcomes hide the loading dialog, and the string the server
     * returns is ignored.
     */
    public void commitAppraise(AppraiseCommitRequest request) {
        addToDestroyDisposables(mAppraiseApiRepository.commitAppraise(request)
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getView().hideLoadingDialog();
                        getView().commitAppraiseSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(LOG_TAG, "commitAppraise :: error-->", throwable);
                        getView().hideLoadingDialog();
                        getView().commitAppraiseFailed(throwable);
                    }
                })
        );
    }

    /**
     * Works like commitAppraise but updates the content with the given id and reports through the
     * edit callbacks.
     */
    public void commitAppraiseEdit(AppraiseCommitRequest request, String contentId) {
        addToDestroyDisposables(mAppraiseApiRepository.commitAppraiseEdit(request, contentId)
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getView().hideLoadingDialog();
                        getView().editAppraiseSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(LOG_TAG, "commitAppraiseEdit :: error-->", throwable);
                        getView().hideLoadingDialog();
                        getView().editAppraiseFailed(throwable);
                    }
                })
        );
    }

    /**
     * Copies one content Uri into the temp folder under the document's display name and records
     * that path on the PhotoInfo. A Uri that DocumentFile cannot wrap is skipped and nothing is
     * changed.
     */
    private void copyFileFormUri(Context context, PhotoInfo photoInfo) {
        DocumentFile documentFile = DocumentFile.fromSingleUri(context, photoInfo.getUri());
        InputStream in = null;
        FileOutputStream out = null;
        if(documentFile != null){
            String targetFoloder = TEMP_FOLDER;
            // The display name is reduced to its last path part before it is joined to the folder
            // name, so the file is placed directly inside TEMP_FOLDER.
            String documentFileName = toFileName(documentFile.getName());
            String imagePath = FileUtils.getTargetPath(context, documentFileName, targetFoloder);
            // Updates the caller's PhotoInfo in place, replacing its image path with the path of
            // the copy.
            photoInfo.setImagePath(imagePath);
            File targetFile = new File(imagePath);
            try {
                // Creates the temp folder on first use; mkdirs also creates any missing parent
                // folders.
                if(!targetFile.getParentFile().exists()){
                    targetFile.getParentFile().mkdirs();
                }
                ContentResolver resolver = context.getContentResolver();
                in = resolver.openInputStream(photoInfo.getUri());
                out = new FileOutputStream(targetFile);

                byte[] buffer = new byte[1024];
                int read = 0;
                // read returns the number of bytes it filled, or -1 at the end of the stream, and
                // only that many bytes are written. For example, a 2500-byte image is copied as
                // 1024, 1024 and then 452 bytes.
                while  (( read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed here whether or not the copy worked; the null checks
                // cover a failure that happens before a stream was opened.
                try {
                    if(in != null){
                        in.close();
                    }
                    if(out != null){
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Reduces a display name to its final path part and treats backslashes as separators too, so
     * photos\a.jpg gives a.jpg. A name that would be empty, "." or ".." gets a leading underscore,
     * so ".." becomes "_..". A null name is returned as null.
     */
    private static String toFileName(String displayName) {
        if (displayName == null) {
            return null;
        }
        String name = new File(displayName.replace('\\', '/')).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return "_" + name;
        }
        return name;
    }

    /**
     * 删除文件
     **/
    public void delCacheImage(Context context){
        // Deletes the whole temp folder, which removes every copied image at once; if FileUtils
        // returns a null or empty folder path, the method returns early and deleteFile is never
        // called.
        final String directoryPath = FileUtils.getDirectoryPath(context, TEMP_FOLDER);
        if(TextUtils.isEmpty(directoryPath)){
            return;
        }
        FileUtils.deleteFile(directoryPath);
    }

}
