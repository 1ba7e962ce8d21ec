/*
 * Lets a user pick a skin file through the local file explorer and apply it, or restore the
 * default skin, from two buttons. The picker's answer arrives in onActivityResult. A path that
 * resolves to an existing local file goes straight to Skin.changeSkin. Any other URI is first
 * copied on an IO scheduler into the cache directory, and the copy is applied back on the main
 * thread. Every load reports through LoadListener, which shows a toast and, on success, relaunches
 * the app and kills the current process.
 */
package com.nd.module_im.im.activity.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.module_file_explorer.LocalFileExplorerActivity;
import com.nd.android.skin.Skin;
import com.nd.android.skin.listener.ILoaderListener;
import com.nd.module_im.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.system.io.CloseUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 换肤调试界面
 */

public class ChangeSkinDebugActivity extends AppCompatActivity {

    /**
     * Request code given to the file picker and matched in onActivityResult to recognise its
     * result.
     */
    private static final int FILE_FOR_CHANGE_SKIN = 1;
    private Context mContext;
    /**
     * Holds only the most recent copy task, so onDestroy can unsubscribe it and stop its
     * main-thread callbacks after the activity is gone.
     */
    private Subscription mZipLogSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_debug_change_skin);
        mContext = this;
        // Both calls only attach click listeners; nothing is loaded until a button is pressed.
        restore();
        changeSkin();
    }

    /**
     * 换肤
     */
    private void changeSkin() {
        findViewById(R.id.btn_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection comes back through onActivityResult under this request code.
                LocalFileExplorerActivity.startSelect(ChangeSkinDebugActivity.this, FILE_FOR_CHANGE_SKIN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks fall through without doing anything.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FILE_FOR_CHANGE_SKIN:
                    // The picker returns its choice as a string list under the "paths" extra; a
                    // missing or empty list is a silent no-op.
                    final List<String> paths = data.getStringArrayListExtra("paths");
                    if (paths == null || paths.isEmpty()) {
                        return;
                    }

                    // Exactly one file must be chosen; picking, say, two shows a toast and applies
                    // nothing.
                    if (paths.size() != 1) {
                        Toast.makeText(mContext, "只能选择一个皮肤文件", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    final String path = paths.get(0);

                    // The picked string is parsed as a URI; if it maps to an existing file, the
                    // original path string is handed to the skin loader unchanged.
                    File skinPathFile = IMFileUtils.uriToFile(Uri.parse(path));
                    if (skinPathFile != null && skinPathFile.exists()) {
                        Skin.changeSkin(mContext, path, new LoadListener(mContext));
                        return;
                    }

                    // not a local file: copy the content uri into the cache dir first
                    mZipLogSubscription = Observable.create(new Observable.OnSubscribe<File>() {
                        @Override
                        public void call(Subscriber<? super File> subscriber) {
                            // The timestamp gives each copy its own file name of the form
                            // skindebug_<millis>.skin.
                            File childFile = new File(getCacheDir(), "skindebug_" +
                                    System.currentTimeMillis() + ".skin");
                            childFile.deleteOnExit();

                            // A failed copy deletes the partial file, so onNext sees a missing
                            // file and reports failure instead of loading a truncated skin.
                            if (!copyUriToFile(Uri.parse(path), childFile)) {
                                childFile.delete();
                            }
                            // The file is emitted whether or not the copy worked; success is
                            // decided by exists() in onNext.
                            subscriber.onNext(childFile);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<File>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Stream errors are logged and shown together with the source
                                    // URI.
                                    e.printStackTrace();
                                    Toast.makeText(mContext, "copy fail uri=" + path + ",error=" + e.getMessage(),
                                            Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(File file) {
                                    if (file.exists()) {
                                        Skin.changeSkin(mContext, file.getAbsolutePath(), new LoadListener(mContext));
                                    } else {
                                        Toast.makeText(mContext, "copy fail uri=" + path, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Streams the content behind uri into file in 4096-byte chunks through the ContentResolver. It
     * returns true only after every chunk is written and flushed, and false on a missing source or
     * any IOException. Both streams are closed in finally, whichever way the method exits.
     */
    private boolean copyUriToFile(Uri uri, File file) {
        InputStream uriInputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            uriInputStream = getContentResolver().openInputStream(uri);

            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at end of stream; each write uses the returned length, so a short
            // last chunk of, for example, 1000 bytes is written without padding.
            while ((length = uriInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }
            fileOutputStream.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            CloseUtils.closeIO(uriInputStream);
            CloseUtils.closeIO(fileOutputStream);
        }
    }

    /**
     * 恢复默认皮肤
     */
    private void restore() {
        // Restoring uses the same LoadListener, so a successful restore also relaunches the app.
        findViewById(R.id.btn_restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Skin.restore(mContext, new LoadListener(mContext));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stays null unless a non-local file was picked and a copy was started.
        if (mZipLogSubscription != null) {
            mZipLogSubscription.unsubscribe();
        }
    }

    /**
     * 皮肤加载的监听
     */
    private static class LoadListener implements ILoaderListener {
        /**
         * Context given at construction, used for the toasts and for starting the relaunch intent.
         */
        private Context context;

        public LoadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess() {
            Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
            // After a successful load the app is relaunched.
            restartApplication();
        }

        @Override
        public void onFailed() {
            Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * Starts the package's launch activity with FLAG_ACTIVITY_CLEAR_TOP, then kills the
         * current process, so the app comes back up in a new process.
         */
        private void restartApplication() {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
