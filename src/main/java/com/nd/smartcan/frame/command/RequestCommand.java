package com.nd.smartcan.frame.command;

/**
 * A command defined by its execute(); post() runs it in the background.
 */
public abstract class RequestCommand<T> extends BaseCommand<T> implements Command<T> {

    @Override
    public void cancel() {
    }

    /**
     * Runs execute() in the background; the result or the exception reaches the callback on the
     * main thread.
     */
    public void post(CommandCallback<T> callback) {
        CommandHandler.postCommand(this, callback);
    }
}
