package com.nd.smartcan.frame.command;

import com.nd.smartcan.frame.util.SafeAsyncTask;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 命令执行器：命令在后台线程执行，结果（或异常）在主线程交给回调。
 * A command that is an IExecuteTask needing a task gets its SafeAsyncTask through beginTask (so it
 * can cancel it) and runs on its own executor when it names one; a cancelled command calls back
 * nothing.
 */
public final class CommandHandler {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "maf-command-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private CommandHandler() {
    }

    public static <T> void postCommand(final Command<T> command, final CommandCallback<T> callback) {
        Executor executor = EXECUTOR;
        if (command instanceof IExecuteTask && ((IExecuteTask) command).needTask()
                && ((IExecuteTask) command).getExecutor() != null) {
            executor = ((IExecuteTask) command).getExecutor();
        }
        SafeAsyncTask<T> task = new SafeAsyncTask<T>(executor) {
            @Override
            public T call() throws Exception {
                return command.execute();
            }

            @Override
            protected void onSuccess(T t) throws Exception {
                if (callback != null) {
                    callback.onSuccess(t);
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                if (callback != null) {
                    callback.onFail(e);
                }
            }

            @Override
            protected void onInterrupted(Exception e) {
                // cancelled: nobody is called back
            }
        };
        if (command instanceof IExecuteTask && ((IExecuteTask) command).needTask()) {
            ((IExecuteTask) command).beginTask(task);
        }
        task.execute();
    }

    /**
     * Runs the command's retrieveData in the background; the listener hears the data (and cache/server
     * updates) from the DAO.
     */
    public static <L> void postCommand(final RetrieveDataCommand<L> command, final L listener,
                                       final Map<String, Object> condition, final boolean forceUpdate) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                command.retrieveData(listener, condition, forceUpdate);
            }
        });
    }
}
