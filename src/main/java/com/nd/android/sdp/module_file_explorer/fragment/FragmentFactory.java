/*
 * Builds the preview fragment for a local or shared file, paired with the File it will read.
 * getViewerFragment turns a file or content Uri into a File. For content Uris it first copies the
 * data into the external cache dir, then picks an audio, video or document fragment by type.
 * getViewerFragmentAsTxt first copies a non-txt local file to a ".txt" copy in the cache and then
 * sends it through getViewerFragment with type "txt". All work runs inside Observables, so it only
 * happens on subscription, and errors reach the subscriber through onError.
 */
package com.nd.android.sdp.module_file_explorer.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;
import okio.Source;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class FragmentFactory {

    /**
     * 是否为支持预览的文件类型
     *
     * @param type 文件类型
     * @return true:音频、视频或文档方式可预览，false:不支持
     */
    public static boolean isSupportType(String type) {
        // Checked in the same order createFromFile uses, so a type true here gets a dedicated
        // player or document fragment.
        return AudioFragment.isSupport(type) || VideoFragment.isSupport(type) || TbsDocumentFragment.isSupport(type);
    }

    /**
     * Emits one pair for a file Uri, or a single null when the source is missing and no cached
     * copy exists; any other scheme completes with no item.
     */
    public static Observable<Pair<File, Fragment>> getViewerFragmentAsTxt(Context context, Uri fileUri) {
        return Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                try {
                    String scheme = fileUri.getScheme();
                    // Looked up before the scheme check but only used on the file branch; a null
                    // cache dir makes the File resolve relative to the process directory.
                    File ctxCacheDir = context.getExternalCacheDir();
                    if ("file".equalsIgnoreCase(scheme)) {
                        String filePath = fileUri.getPath();
                        Uri result = null;
                        // getExtType keeps the text after the last dot, so "/sdcard/app.log" gives
                        // "log" and a path without a dot gives the whole path, which also counts
                        // as non-txt.
                        if (!"txt".equalsIgnoreCase(getExtType(filePath))) {
                            // Throws StringIndexOutOfBoundsException when the path has no dot,
                            // which the outer catch turns into onError; "/sdcard/app.log" gives
                            // "app", so the copy is cacheDir/app.txt.
                            String name = getNameNonExt(filePath);
                            File sourceFile = new File(filePath);
                            File distFile = new File(ctxCacheDir, name + ".txt");
                            // Skips the copy when a cached copy of the same length already exists;
                            // a same-size but different file with the same base name is reused as
                            // is.
                            if (sourceFile.exists() && sourceFile.length() != distFile.length()) {
                                Source source = null;
                                Sink targetSink = null;
                                BufferedSink sink = null;
                                try {
                                    source = Okio.source(sourceFile);
                                    targetSink = Okio.sink(distFile);
                                    sink = Okio.buffer(targetSink);
                                    sink.writeAll(source);
                                    sink.flush();
                                } catch (IOException e) {
                                    // Removes a partial copy so the length check cannot later
                                    // match a broken file and the exists check below cannot return
                                    // it.
                                    distFile.delete();
                                    throw e;
                                } finally {
                                    if (source != null) {
                                        source.close();
                                    }
                                    if (targetSink != null) {
                                        targetSink.close();
                                    }
                                    if (sink != null) {
                                        sink.close();
                                    }
                                }
                            }
                            // When the source is missing, an earlier copy from a previous run can
                            // still be shown.
                            if (distFile.exists()) {
                                result = Uri.fromFile(distFile);
                            }
                        } else {
                            result = fileUri;
                        }
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<Uri, Observable<Pair<File, Fragment>>>() {
            @Override
            public Observable<Pair<File, Fragment>> call(Uri uri) {
                // A null from the upstream step is passed on as a null pair instead of reaching
                // getViewerFragment, where it would fail on getScheme.
                if (uri == null) {
                    return Observable.just(null);
                } else {
                    return getViewerFragment(context, uri, "txt");
                }
            }
        });
    }

    /**
     * 获取预览Fragment
     *
     * @param context  Context
     * @param fileUri  文件（组）Uri，scheme: file|content
     * @param fileType 文件类型
     * @return 文件及其预览Fragment
     */
    public static Observable<Pair<File, Fragment>> getViewerFragment(Context context, Uri fileUri, String fileType) {
        // Other schemes fall through and emit a pair of two nulls.
        return Observable.create(new Observable.OnSubscribe<Pair<File, Fragment>>() {
            @Override
            public void call(Subscriber<? super Pair<File, Fragment>> subscriber) {
                Source source = null;
                Sink sink = null;
                BufferedSink bufferedSink = null;
                try {
                    File targetFile = null;
                    Fragment fragment = null;
                    String scheme = fileUri.getScheme();
                    if ("file".equalsIgnoreCase(scheme)) {
                        String filePath = fileUri.getPath();
                        targetFile = new File(filePath);
                        fragment = createFromFile(targetFile, fileType);
                    } else if ("content".equalsIgnoreCase(scheme)) {
                        ContentResolver cr = context.getContentResolver();
                        // Reads name, MIME type and size from the provider; only the first row is
                        // used.
                        Cursor cursor = cr.query(fileUri, new String[]{
                                OpenableColumns.DISPLAY_NAME,
                                DocumentsContract.Document.COLUMN_MIME_TYPE,
                                OpenableColumns.SIZE
                        }, null, null, null);
                        try {
                            if (cursor != null && cursor.moveToFirst()) {
                                String displayName = cursor.getString(0);
                                String mimeType = cursor.getString(1);
                                // The subtype after the slash becomes the file type, so
                                // "application/pdf" gives "pdf"; a null MIME type throws and goes
                                // to onError.
                                String subType = mimeType.substring(mimeType.lastIndexOf("/") + 1);
                                long size = cursor.getLong(2);
                                File cacheDr = context.getExternalCacheDir();
                                // The display name is reduced to its last path segment, so a name
                                // such as "a/b/report.pdf" is stored as cacheDir/report.pdf.
                                targetFile = new File(cacheDr, getCacheFileName(displayName));
                                // 缓存文件不存在或大小不一致时重新拷贝
                                if (!targetFile.exists() || targetFile.length() != size) {
                                    InputStream inputStream = cr.openInputStream(fileUri);
                                    // With a null stream nothing is copied, yet a fragment is
                                    // still built for a targetFile that may not exist.
                                    if (inputStream != null) {
                                        source = Okio.source(inputStream);
                                        sink = Okio.sink(targetFile);
                                        bufferedSink = Okio.buffer(sink);
                                        bufferedSink.writeAll(source);
                                        bufferedSink.flush();
                                    }
                                }
                                fragment = createFromFile(targetFile, subType);
                            }
                        } finally {
                            if (cursor != null) {
                                // Closed through the monitoring library's wrapper instead of
                                // cursor.close().
                                PlutoSqliteInstrumentation.cursorClose(cursor);
                            }
                        }
                    }
                    subscriber.onNext(Pair.create(targetFile, fragment));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // Streams are opened only on the copy path, so each may still be null here.
                    try {
                        if (source != null) {
                            source.close();
                        }
                        if (sink != null) {
                            sink.close();
                        }
                        if (bufferedSink != null) {
                            bufferedSink.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Audio and video win over documents; every other type goes to TbsDocumentFragment, which
     * shows the unsupported view itself when the type is not in its list.
     */
    private static Fragment createFromFile(File file, String fileType) {
        Fragment fragment;
        if (AudioFragment.isSupport(fileType)) {
            fragment = AudioFragment.createFragment(file);
        } else if (VideoFragment.isSupport(fileType)) {
            fragment = VideoFragment.createFragment(file, null);
        } else {
            fragment = TbsDocumentFragment.createFragment(file, fileType);
        }
        return fragment;
    }

    private static String getCacheFileName(String displayName) throws IOException {
        // File.getName drops any directory parts, and the checks reject "", "." and "..", so the
        // copy target always sits directly in the cache dir.
        String name = displayName == null ? null : new File(displayName).getName();
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            throw new IOException("Invalid file name: " + displayName);
        }
        return name;
    }

    private static String getExtType(String path) {
        int index = path.lastIndexOf(".");
        return path.substring(index + 1);
    }

    private static String getNameNonExt(String path) {
        int lastSl = path.lastIndexOf("/");
        return path.substring(lastSl + 1, path.lastIndexOf("."));
    }
}
