/*
 * Join presenter that sends a caller-set message with the join request; the message stays null
 * until setMessage is called.
 */
package com.nd.module_im.group.presenter;

/**
 * 手动接收入群申请
 */
public class ManualGrantPresenter extends AutoGrantPresenter{
    private String mMessage;
    public ManualGrantPresenter(IView pView) {
        super(pView);
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String pMessage) {
        mMessage = pMessage;
    }
}
