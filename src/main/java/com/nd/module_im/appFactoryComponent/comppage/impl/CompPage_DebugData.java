/*
 * Supports sending debug data. goPage sends the user to the configured force-logout page and
 * raises a global debug-data flag. sendDebugData clears that flag and, on an IO thread, zips the
 * app's shared preferences plus the database files whose names contain the current uri. It then
 * offers the zip through a share action. A non-cancelable progress dialog covers the work and is
 * dismissed on every outcome.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.file.provider.NdFileProvider;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.util.FileUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.storage.IMStorageUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.system.io.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.zip.ZipOutputStream;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 反馈问题
 *
 */
public class CompPage_DebugData extends CompPage_Base {

    private static final String DEBUG_DATA = "debugData";//反馈问题界面

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Navigation goes to the force-logout page URL from IMComConfig, not to a page of this
        // class; the debug-data flag is raised afterwards and cleared again by sendDebugData.
        AppFactory.instance().goPage(context, IMComConfig.getForceLogoutPageUri().getPageUrl());
        IMGlobalVariable.setDebugData(true);
    }

    private static void dismiss(MaterialDialog dlg) {
        // Accepts a null or already hidden dialog and swallows errors from dismiss, so the
        // callbacks below can call it on any path without checks.
        if (dlg == null || !dlg.isShowing()) {
            return;
        }
        try {
            dlg.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendDebugData(final Context context) {
        // The flag is cleared before any work starts, so it is reset even when zipping fails.
        IMGlobalVariable.setDebugData(false);

        final MaterialDialog pendingDlg = new MaterialDialog.Builder(context)
                .progress(true, 0).cancelable(false)
                .content("zip data wait please......").show();

        // The application context serves the file, toast and provider work, so those steps do not
        // need the UI context. The dialog and the UI context are held only through soft references
        // while the work runs.
        final Context appctx = context.getApplicationContext();
        final SoftReference<MaterialDialog> softpendingDlg = new SoftReference<>(pendingDlg);
        final SoftReference<Context> softContext = new SoftReference<>(context);
        // Zipping runs on the IM IO scheduler and results arrive on the main thread, where the
        // dialog, toasts and sharing are handled.
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    // Name example: current uri 123 at time 1000 gives db123_1000.zip in the IM
                    // cache dir, and an existing file with that name is deleted first.
                    File outZipFile = new File(IMStorageUtil.getIMStorageCacheDir(appctx),
                            "db" + IMGlobalVariable.getCurrentUri() + "_" + System.currentTimeMillis() + ".zip");
                    if (outZipFile.exists()) {
                        outZipFile.delete();
                    }
                    ZipOutputStream out = null;
                    try {
                        out = new ZipOutputStream(new FileOutputStream(outZipFile));
                        // The shared_prefs directory is derived from the database path. For a db
                        // file at <data>/databases/db, its parent's parent is <data>, giving
                        // <data>/shared_prefs/. All files there are zipped with no filter.
                        FileUtils.zipFiles(new File(appctx.getDatabasePath("db").getParentFile().getParent() +
                                        File.separator + "shared_prefs" + File.separator),
                                "", out, "", null);

                        // Database files are filtered to names containing the current uri.
                        // finish() runs only when this second zip returns true, and the stream is
                        // closed in the finally block either way.
                        if (FileUtils.zipFiles(new File(appctx.getDatabasePath("db").getParent() +
                                File.separator), "", out, "", new FileUtils.IZipFileFilter() {
                            @Override
                            public boolean filter(File f) {
                                return f != null && f.getName().contains(IMGlobalVariable.getCurrentUri());
                            }
                        })) {
                            out.finish();
                        }
                    } finally {
                        CloseUtils.closeIO(out);
                    }
                    // onNext sends the file even if finish() was skipped; any exception, including
                    // one from opening the stream, goes to onError instead.
                    subscriber.onNext(outZipFile);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler()).subscribe(new Subscriber<File>() {
            @Override
            public void onCompleted() {
                dismiss(softpendingDlg.get());
            }

            @Override
            public void onError(Throwable e) {
                dismiss(softpendingDlg.get());
                Toast.makeText(appctx, "zip db fail msg=" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(File file) {
                dismiss(softpendingDlg.get());
                if (file == null || !file.exists()) {
                    Toast.makeText(appctx, "not found zip file!", Toast.LENGTH_SHORT).show();
                } else {
                    Uri fileUri = NdFileProvider.getProviderUriForFile(appctx, file);
                    Context strongContext = softContext.get();
                    if (strongContext != null) {
                        CommonUtils.shareFile(strongContext,
                                "*/*",
                                fileUri,
                                appctx.getString(R.string.im_chat_share));
                    }
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return DEBUG_DATA;
    }
}
