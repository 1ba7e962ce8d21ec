/*
 * One runnable action whose failure is reported through a checked exception carrying a message.
 */
package com.nd.android.im.extend.interfaces;

public interface IExtendAction {
    void doAction() throws ExtentActionException;

    class ExtentActionException extends Exception {

        public ExtentActionException(String msg) {
            super(msg);
        }
    }
}
