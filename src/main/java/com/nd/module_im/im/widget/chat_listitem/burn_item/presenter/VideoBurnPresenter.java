/*
 * Presenter for video items. The empty setInitStatus makes setData apply no initial state; the
 * item calls setInitStatusAfterGotDownloadInfo from its download callbacks instead, and only the
 * after switch updates the View's layout.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.presenter;

/**
 * 阅后即焚视频消息的表现层
 */
public class VideoBurnPresenter extends BurnBasePresenter {

    private View mView;

    public interface View extends IBurnBasePresenter.View {
    }

    public VideoBurnPresenter(View view) {
        super(view);
        mView = view;
    }

    @Override
    protected void setInitStatus() {

    }

    @Override
    public void doAfterMessageBurned() {
        super.doAfterMessageBurned();
        mView.showLayoutAfterBurned();
    }

    public void setInitStatusAfterGotDownloadInfo() {
        if (isBurnedMessage()) {
            doAfterMessageBurned();
        } else {
            doBeforeMessageBurned();
        }
    }
}
