package com.nd.android.sdp.dm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.collection.ArrayMap;

import com.nd.android.sdp.dm.exception.DownloadHttpException;
import com.nd.android.sdp.dm.log.DMLogger;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.IDownLoadErrorInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.processor.DataProcessor;
import com.nd.android.sdp.dm.processor.DataProcessorListener;
import com.nd.android.sdp.dm.processor.DefaultDataProcessor;
import com.nd.android.sdp.dm.provider.DownloadSQLiteOpenHelperCallbacks;
import com.nd.android.sdp.dm.provider.downloads.DownloadsColumns;
import com.nd.android.sdp.dm.state.State;
import com.nd.android.sdp.dm.utils.MD5Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 下载管理：每个下载地址一个任务，状态记在数据库的 downloads 表中（进程重启后仍可查），数据由
 * DataProcessor 写入临时文件，完成后改名为目标文件。事件经 DownloadObserver 在主线程分发。
 */
public enum DownloadManager implements IDownloadManager {
    INSTANCE;

    private static final String TAG = "DownloadManager";
    private static final String DB_NAME = "sdp_downloads.db";
    private static final int DB_VERSION = 3;
    private static final long PROGRESS_INTERVAL = 200;

    private final DownloadObserver mObserver = new DownloadObserver();
    private final Map<String, Task> mTasks = new ConcurrentHashMap<>();
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private transient volatile DbHelper mDbHelper;
    private Class<? extends DataProcessor> mDataProcessorClass = DefaultDataProcessor.class;

    private static final class Task {
        final String url;
        volatile boolean paused;
        volatile boolean canceled;

        Task(String url) {
            this.url = url;
        }
    }

    private static final class DbHelper extends SQLiteOpenHelper {
        private final Context mContext;
        private final DownloadSQLiteOpenHelperCallbacks mCallbacks = new DownloadSQLiteOpenHelperCallbacks();

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            mCallbacks.onPreCreate(mContext, db);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + DownloadsColumns.TABLE_NAME + " ("
                    + DownloadsColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + DownloadsColumns.URL + " TEXT NOT NULL UNIQUE, "
                    + DownloadsColumns.FILEPATH + " TEXT, "
                    + DownloadsColumns.MD5 + " TEXT, "
                    + DownloadsColumns.STATE + " INTEGER, "
                    + DownloadsColumns.HTTP_STATE + " INTEGER, "
                    + DownloadsColumns.MODULE_NAME + " TEXT, "
                    + DownloadsColumns.CURRENT_SIZE + " INTEGER, "
                    + DownloadsColumns.TOTAL_SIZE + " INTEGER, "
                    + DownloadsColumns.CREATE_TIME + " INTEGER, "
                    + DownloadsColumns.ERROR_CODE + " INTEGER, "
                    + DownloadsColumns.ERROR_MSG + " TEXT)");
            mCallbacks.onPostCreate(mContext, db);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            mCallbacks.onOpen(mContext, db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            mCallbacks.onUpgrade(mContext, db, oldVersion, newVersion);
        }
    }

    private DbHelper db(Context context) {
        if (mDbHelper == null) {
            synchronized (this) {
                if (mDbHelper == null) {
                    mDbHelper = new DbHelper(DownloadContext.adapter(context));
                }
            }
        }
        return mDbHelper;
    }

    @Override
    public void init(Context context) {
        db(context);
    }

    @Override
    public void init(Context context, Class<? extends DataProcessor> dataProcessorClass) {
        if (dataProcessorClass != null) {
            mDataProcessorClass = dataProcessorClass;
        }
        db(context);
    }

    @Override
    public void registerDownloadListener(Context context, DownloadObserver.OnDownloadLisener listener) {
        mObserver.register(listener);
    }

    @Override
    public void unregisterDownloadListener(DownloadObserver.OnDownloadLisener listener) {
        mObserver.unregister(listener);
    }

    @Override
    public void start(Context context, String url, DownloadOptions options) {
        start(context, url, null, options);
    }

    /**
     * 开始（或继续）下载。目标文件为 options 的 parentDirPath/fileName，缺省时放在应用的 download
     * 目录、以 md5（或地址的 MD5）为名；目标已存在且 md5 相符（未给 md5 时不比对）又不要求覆盖时，
     * 直接视为完成。同一地址正在下载时忽略。
     */
    @Override
    public void start(final Context context, final String url, final String md5, DownloadOptions options) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final DownloadOptions opts = options == null ? new DownloadOptionsBuilder().build() : options;
        final Task task = new Task(url);
        synchronized (mTasks) {
            if (mTasks.containsKey(url)) {
                return;
            }
            mTasks.put(url, task);
        }
        final File target = targetFile(context, url, md5, opts);
        if (target.exists() && !opts.isForceOverride()
                && (TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(MD5Utils.getFileMd5(target.getPath())))) {
            mTasks.remove(url);
            save(context, url, target.getPath(), md5, State.FINISHED, target.length(), target.length(), 0, 0, null);
            mObserver.notifyComplete(url);
            return;
        }
        save(context, url, target.getPath(), md5, State.DOWNLOADING, -1, -1, 0, 0, null);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                download(context, task, md5, target, opts);
            }
        });
    }

    private File targetFile(Context context, String url, String md5, DownloadOptions options) {
        String dir = options.getParentDirPath();
        if (TextUtils.isEmpty(dir)) {
            File base = context.getExternalFilesDir("download");
            dir = (base != null ? base : new File(context.getFilesDir(), "download")).getPath();
        }
        String name = options.getFileName();
        if (TextUtils.isEmpty(name)) {
            name = TextUtils.isEmpty(md5) ? MD5Utils.getStringMd5(url) : md5;
        }
        return new File(dir, name);
    }

    private void download(Context context, final Task task, String md5, File target, DownloadOptions options) {
        final String url = task.url;
        String tempName = options.getTempFileNameStragedy() != null
                ? options.getTempFileNameStragedy().getTempFileName(url) : MD5Utils.getStringMd5(url) + ".tmp";
        File temp = new File(target.getParentFile(), tempName);
        final long[] sizes = {0, -1};
        try {
            DataProcessor processor = options.getDataProcessor() != null ? options.getDataProcessor()
                    : mDataProcessorClass.newInstance();
            final long[] lastNotify = {0, 0};
            boolean completed = processor.processData(withParams(url, options.getUrlParams()), temp, null,
                    new HashMap<String, String>(), new DataProcessorListener() {
                        @Override
                        public boolean isCanceled() {
                            return task.paused || task.canceled;
                        }

                        @Override
                        public void onNotifyProgress(long current, long total) {
                            sizes[0] = current;
                            sizes[1] = total;
                            long now = System.currentTimeMillis();
                            if (now - lastNotify[0] >= PROGRESS_INTERVAL) {
                                long speed = lastNotify[0] == 0 ? 0 : (current - lastNotify[1]) * 1000 / (now - lastNotify[0]);
                                lastNotify[0] = now;
                                lastNotify[1] = current;
                                mObserver.notifyProgress(url, current, total, speed);
                            }
                        }
                    });
            if (completed && !task.paused && !task.canceled) {
                if (target.exists()) {
                    target.delete();
                }
                if (!temp.renameTo(target)) {
                    throw new java.io.IOException("rename " + temp + " failed");
                }
                mTasks.remove(url);
                save(context, url, target.getPath(), md5, State.FINISHED, target.length(), target.length(), 0, 0, null);
                mObserver.notifyProgress(url, target.length(), target.length(), 0);
                mObserver.notifyComplete(url);
                return;
            }
            stopped(context, task, target, md5, temp, sizes);
        } catch (Throwable e) {
            DMLogger.w(TAG, "download " + url + " failed: " + e);
            if (task.paused || task.canceled) {
                stopped(context, task, target, md5, temp, sizes);
                return;
            }
            mTasks.remove(url);
            int httpState = e instanceof DownloadHttpException ? ((DownloadHttpException) e).getHttpCode() : 0;
            save(context, url, target.getPath(), md5, State.ERROR, sizes[0], sizes[1], httpState, -1, e.getMessage());
            mObserver.notifyError(url, httpState, -1, e.getMessage());
        }
    }

    private void stopped(Context context, Task task, File target, String md5, File temp, long[] sizes) {
        mTasks.remove(task.url);
        if (task.canceled) {
            temp.delete();
            save(context, task.url, target.getPath(), md5, State.CANCEL, 0, sizes[1], 0, 0, null);
            mObserver.notifyCancel(task.url);
        } else {
            save(context, task.url, target.getPath(), md5, State.PAUSING, sizes[0], sizes[1], 0, 0, null);
            mObserver.notifyPause(task.url);
        }
    }

    private static String withParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    private void save(Context context, String url, String path, String md5, State state, long current, long total,
                      int httpState, int errorCode, String errorMsg) {
        ContentValues values = new ContentValues();
        values.put(DownloadsColumns.URL, url);
        values.put(DownloadsColumns.FILEPATH, path);
        if (md5 != null) {
            values.put(DownloadsColumns.MD5, md5);
        }
        values.put(DownloadsColumns.STATE, state.getValue());
        if (current >= 0) {
            values.put(DownloadsColumns.CURRENT_SIZE, current);
        }
        if (total >= 0) {
            values.put(DownloadsColumns.TOTAL_SIZE, total);
        }
        values.put(DownloadsColumns.HTTP_STATE, httpState);
        values.put(DownloadsColumns.ERROR_CODE, errorCode);
        values.put(DownloadsColumns.ERROR_MSG, errorMsg);
        SQLiteDatabase database = db(context).getWritableDatabase();
        int updated = database.update(DownloadsColumns.TABLE_NAME, values, DownloadsColumns.URL + " = ?", new String[]{url});
        if (updated == 0) {
            values.put(DownloadsColumns.CREATE_TIME, System.currentTimeMillis());
            database.insert(DownloadsColumns.TABLE_NAME, null, values);
        }
    }

    @Override
    public void pause(Context context, String url) {
        Task task = url == null ? null : mTasks.get(url);
        if (task != null) {
            task.paused = true;
        }
    }

    @Override
    public void pauseAll(Context context) {
        for (Task task : mTasks.values()) {
            task.paused = true;
        }
    }

    /**
     * 取消下载并删除已下载的临时数据；没有进行中的任务时只把记录标为取消。
     */
    @Override
    public void cancel(Context context, String url) {
        Task task = url == null ? null : mTasks.get(url);
        if (task != null) {
            task.canceled = true;
            return;
        }
        IDownloadInfo info = readDownloadInfo(context, com.nd.android.sdp.dm.pojo.BaseDownloadInfo.class, url);
        if (info != null && info.getState() != State.FINISHED) {
            save(context, url, info.getFilePath(), info.getMd5(), State.CANCEL, 0, info.getTotalSize(), 0, 0, null);
            mObserver.notifyCancel(url);
        }
    }

    /**
     * 该地址的下载记录，没有时为 null；进程重启后遗留的“下载中”记为暂停。
     */
    @Override
    public IDownloadInfo getDownloadInfo(Context context, Class<? extends IDownloadInfo> obj, String url)
            throws IllegalAccessException, InstantiationException {
        return readDownloadInfo(context, obj, url);
    }

    private IDownloadInfo readDownloadInfo(Context context, Class<? extends IDownloadInfo> obj, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Cursor cursor = db(context).getReadableDatabase().query(DownloadsColumns.TABLE_NAME, null,
                DownloadsColumns.URL + " = ?", new String[]{url}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            IDownloadInfo info;
            try {
                info = obj.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("can not create " + obj, e);
            }
            info.setUrl(url);
            info.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(DownloadsColumns.FILEPATH)));
            info.setMd5(cursor.getString(cursor.getColumnIndexOrThrow(DownloadsColumns.MD5)));
            State state = State.fromInt(cursor.getInt(cursor.getColumnIndexOrThrow(DownloadsColumns.STATE)));
            if (state == State.DOWNLOADING && !mTasks.containsKey(url)) {
                state = State.PAUSING;
            }
            info.setState(state);
            info.setCurrentSize(cursor.getLong(cursor.getColumnIndexOrThrow(DownloadsColumns.CURRENT_SIZE)));
            info.setTotalSize(cursor.getLong(cursor.getColumnIndexOrThrow(DownloadsColumns.TOTAL_SIZE)));
            info.setHttpState(cursor.getInt(cursor.getColumnIndexOrThrow(DownloadsColumns.HTTP_STATE)));
            info.setErrorCode(cursor.getInt(cursor.getColumnIndexOrThrow(DownloadsColumns.ERROR_CODE)));
            if (info instanceof IDownLoadErrorInfo) {
                ((IDownLoadErrorInfo) info).setErrorMsg(cursor.getString(cursor.getColumnIndexOrThrow(DownloadsColumns.ERROR_MSG)));
            }
            return info;
        } finally {
            cursor.close();
        }
    }

    @Override
    public ArrayMap<String, IDownloadInfo> getDownloadInfos(Context context, Class<? extends IDownloadInfo> obj, String... urls)
            throws IllegalAccessException, InstantiationException {
        ArrayMap<String, IDownloadInfo> result = new ArrayMap<>();
        if (urls != null) {
            for (String url : urls) {
                IDownloadInfo info = readDownloadInfo(context, obj, url);
                if (info != null) {
                    result.put(url, info);
                }
            }
        }
        return result;
    }

    /**
     * 已下载完成且文件仍在时为该文件，否则为 null
     */
    @Override
    public File getDownloadedFile(Context context, String url) {
        IDownloadInfo info = readDownloadInfo(context, com.nd.android.sdp.dm.pojo.BaseDownloadInfo.class, url);
        if (info == null || info.getState() != State.FINISHED || TextUtils.isEmpty(info.getFilePath())) {
            return null;
        }
        File file = new File(info.getFilePath());
        return file.exists() ? file : null;
    }

    @Override
    public Observable<Pair<Boolean, IDownloadInfo>> getDownloadInfoObs(final Context context,
                                                                      final Class<? extends IDownloadInfo> obj, final String url) {
        return Observable.fromCallable(new Callable<Pair<Boolean, IDownloadInfo>>() {
            @Override
            public Pair<Boolean, IDownloadInfo> call() {
                IDownloadInfo info = readDownloadInfo(context, obj, url);
                return Pair.create(info != null, info);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Map<String, IDownloadInfo>> getDownloadInfosObs(final Context context,
                                                                     final Class<? extends IDownloadInfo> obj, final String... urls) {
        return Observable.fromCallable(new Callable<Map<String, IDownloadInfo>>() {
            @Override
            public Map<String, IDownloadInfo> call() throws Exception {
                return getDownloadInfos(context, obj, urls);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Pair<Boolean, File>> getDownloadedFileObs(final Context context, final String url) {
        return Observable.fromCallable(new Callable<Pair<Boolean, File>>() {
            @Override
            public Pair<Boolean, File> call() {
                File file = getDownloadedFile(context, url);
                return Pair.create(file != null, file);
            }
        }).subscribeOn(Schedulers.io());
    }
}
