package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's DefaultUiListener, which no registry serves: a listener that ignores every
 * answer.
 */
public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}
