package nd.sdp.android.im.transmit_sdk.common;

import com.nd.android.coresdk.common.TagThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * 文件上传下载任务的线程池
 */
public enum IMFileTransExecutor {
    instance;

    private static final int THREADS = 3;

    private final Scheduler mScheduler;

    IMFileTransExecutor() {
        // At most three transfers are started at once; idle threads end after a minute.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(THREADS, THREADS, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new TagThreadFactory("im-file-trans-"));
        executor.allowCoreThreadTimeOut(true);
        mScheduler = Schedulers.from(executor);
    }

    public Scheduler getScheduler() {
        return mScheduler;
    }
}
