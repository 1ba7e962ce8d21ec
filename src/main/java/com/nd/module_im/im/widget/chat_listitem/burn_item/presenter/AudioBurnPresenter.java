/*
 * Presenter for burn-after-reading voice message items. It adds the View's before and after
 * layouts to the base icon and countdown switches, and reads the initial state from the message's
 * "playStatus" extra.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.presenter;

/**
 * 阅后即焚语音消息的表现层
 */
public class AudioBurnPresenter extends BurnBasePresenter {

    private View mView;

    public AudioBurnPresenter(View view) {
        super(view);
        mView = view;
    }

    @Override
    public void doAfterMessageBurned() {
        super.doAfterMessageBurned();
        mView.showLayoutAfterBurned();
    }

    @Override
    public void doBeforeMessageBurned() {
        super.doBeforeMessageBurned();
        mView.showLayoutBeforeBurned();
    }

    @Override
    protected void setInitStatus() {
        // "completion" and "stopPlay" give the after layout and start timing. "startPlay" starts
        // and then stops timing. With no status, a burning message is marked read and shown after;
        // otherwise it is shown before.
        String status = mMessage.getExtraValue("playStatus");
        if ("completion".equals(status)) {
            doAfterMessageBurned();
            burnMessage();
        } else if ("startPlay".equals(status)) {
            doBeforeMessageBurned();
            burnMessage();
            stopBurn(mMessage);
        } else if ("stopPlay".equals(status)) {
            doAfterMessageBurned();
            burnMessage();
        } else if (isBurnedMessage()) {
            mView.read();
            doAfterMessageBurned();
        } else {
            doBeforeMessageBurned();
        }
    }

    public interface View extends IBurnBasePresenter.View {
        void read();
    }
}
