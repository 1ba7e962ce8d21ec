/*
 * Copies the content behind shared Uris into files in the app's downloads cache and returns their
 * absolute paths. startShare cancels any earlier share and shows a pending state, then runs
 * copyUriToFile for each Uri on the IO scheduler, skipping those that fail. The list of paths
 * reaches the view on the main thread, and then the pending state is dismissed. copyUriToFile
 * names each file from the source name or from an md5 of its content, and reuses a cached file
 * when one already exists under the chosen name.
 */
package com.nd.module_im.search_v2.presenter.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.module_im.search_v2.presenter.IShareUriPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.storage.IMStorageUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ShareUriPresenter implements IShareUriPresenter{
    private IView mView;
    /**
     * Holds the share in progress; startShare replaces it and quit cancels it.
     */
    private Subscription mShareSub;

    public ShareUriPresenter(IView view){
        mView = view;
    }

    @Override
    public void quit() {
        if(mShareSub != null) {
            mShareSub.unsubscribe();
        }
    }

    private File copyUriToFile(Context context,Uri uri){
        // A null or missing Uri yields null, which startShare skips.
        if(uri == null || !IMFileUtils.uriExists(context,uri.toString())){
            Logger.w("ShareUriPresenter","copyUriToFile file not exists uri=" + (uri != null ? uri.toString() : "null"));
            return null;
        }

        String  fileMd5 = null;
        try {
            fileMd5 = IMFileUtils.getFileMD5byUri(context,uri);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // When the md5 cannot be computed, a random UUID is used instead so the file still gets a
        // unique name.
        if(TextUtils.isEmpty(fileMd5)){
            fileMd5 = UUID.randomUUID().toString();
        }
        String fileName = IMFileUtils.getFileName(context,uri);
        if(!TextUtils.isEmpty(fileName)){
            // Keeps only the last path segment of the reported name.
            fileName = new File(fileName).getName();
        }
        String fileExtension = "jpg";

        // GIFs keep the gif extension, other pictures are saved with jpg, and anything else takes
        // the extension of its own name.
        if (IMFileUtils.isGifFile(context, uri.toString()))
        {
            fileExtension = "gif";
        }
        else if (IMFileUtils.isPicture(context,uri.toString()))
        {
            fileExtension = "jpg";
        }
        else
        {
            fileExtension = IMFileUtils.getExtensionName(fileName);
        }

        String finalNameWithExtension = null;
        if(!TextUtils.isEmpty(fileName)){
                // Keeps the part before the first dot and adds the chosen extension; for example,
                // photo.png recognised as a picture becomes photo.jpg. Names without a dot, or
                // starting with one, fall back to the md5 name.
                int pos = fileName.indexOf(".");
                if(pos > 0){
                    finalNameWithExtension = fileName.substring(0, pos);
                    finalNameWithExtension += ("." + fileExtension);
                }
        }

        if (TextUtils.isEmpty(finalNameWithExtension))
        {
            finalNameWithExtension = fileMd5 + "." + fileExtension;
        }


        File tempFile = IMStorageUtil.generateAbsolutePath(IMStorageUtil.getDownloadsCacheDir(context.getApplicationContext()), finalNameWithExtension, false);
        // Does not overwrite a file with the same name whose content differs, or whose md5 cannot
        // be read; the md5-based name is used for it instead.
        if(tempFile.exists() && !fileMd5.equals(getFileMd5(context, tempFile))){
            tempFile = IMStorageUtil.generateAbsolutePath(IMStorageUtil.getDownloadsCacheDir(context.getApplicationContext()), fileMd5 + "." + fileExtension, false);
        }
        Logger.i("ShareUriPresenter","copyUriToFile tempFile=" + tempFile.getAbsolutePath());

        // An existing file with the same name and content is reused without copying. With md5
        // names, identical content maps to the same file.
        if(!tempFile.exists()){
            boolean copy = IMFileUtils.copyUriToFile(context, uri, tempFile);
            if(!copy){
                Logger.w("ShareUriPresenter","copyUriToFile IMFileUtils.copyUriToFile fail uri=" + uri.toString());
                return null;
            }
        } else{
            Logger.i("ShareUriPresenter","copyUriToFile tempFile exists");
        }
        return tempFile;
    }

    /**
     * Returns null on a read or hash failure, which the caller treats as a mismatch.
     */
    private String getFileMd5(Context context, File file){
        try {
            return IMFileUtils.getFileMD5byUri(context, Uri.fromFile(file));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void startShare(final Context context,final List<Uri> uris) {
        if(mShareSub != null){
            mShareSub.unsubscribe();
        }
        mView.showPending();
        // Runs the copy loop on the IO scheduler; an empty Uri list, or one where every copy
        // fails, still emits an empty path list. onTerminateDetach drops references to the
        // subscriber and the upstream once the stream ends or is unsubscribed.
        mShareSub = Observable.create(new Observable.OnSubscribe<ArrayList<String>>() {
            @Override
            public void call(Subscriber<? super ArrayList<String>> subscriber) {
                ArrayList<String> paths = new ArrayList<String>();
                for(Uri uri : uris){
                    final File file = copyUriToFile(context, uri);
                    if(file == null){
                        continue;
                    }
                    paths.add(file.getAbsolutePath());
                }
                subscriber.onNext(paths);
                subscriber.onCompleted();
            }
        }).onTerminateDetach().subscribeOn(ImComExecutor.getInstance().getIoScheduler()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<String>>() {
                    @Override
                    public void onCompleted() {
                        // Dismisses the pending state on completion, after onNext has delivered
                        // the paths.
                        mView.dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissPending();
                        mView.onShareFaild(e);
                    }

                    @Override
                    public void onNext(ArrayList<String> strings) {
                        mView.onShare(strings);
                    }
                });
    }

}
