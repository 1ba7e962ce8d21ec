package com.nd.smartcan.frame.command;

/**
 * A unit of work that CommandHandler runs in the background.
 */
public interface Command<T> {

    T execute() throws Exception;

    /**
     * Stops the work if it is still running; its result is then not delivered.
     */
    void cancel();
}
