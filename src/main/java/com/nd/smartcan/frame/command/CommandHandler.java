package com.nd.smartcan.frame.command;

import com.nd.smartcan.frame.util.SafeAsyncTask;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs commands in the background.
 */
public final class CommandHandler {

    private static final ExecutorService RETRIEVE_EXECUTOR = Executors.newCachedThreadPool();

    private CommandHandler() {
    }

    /**
     * Runs the command's execute() in the background; the callback is called on the main thread.
     */
    public static <T> void postCommand(final Command<T> command, final CommandCallback<T> callback) {
        SafeAsyncTask<T> task = new SafeAsyncTask<T>() {
            @Override
            public T call() throws Exception {
                return command.execute();
            }

            @Override
            protected void onSuccess(T result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            protected void onException(Exception e) {
                if (callback != null) {
                    callback.onFail(e);
                }
            }
        };
        if (command instanceof IExecuteTask) {
            IExecuteTask executeTask = (IExecuteTask) command;
            task.executor(executeTask.getExecutor());
            if (executeTask.needTask()) {
                executeTask.beginTask(task);
            }
        }
        task.execute();
    }

    /**
     * Runs the command's retrieveData in the background; the data reaches the listener as the
     * command reports it.
     */
    public static <L> void postCommand(final RetrieveDataCommand<L> command, final L listener,
                                       final Map<String, Object> condition, final boolean forceUpdate) {
        RETRIEVE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                command.retrieveData(listener, condition, forceUpdate);
            }
        });
    }
}
