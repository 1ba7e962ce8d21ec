/*
 * Presenter for text items. Every before or after icon switch also swaps the tip and the text
 * through the View, and getTipClick's listener switches to after-burn and starts the timer.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.presenter;

/**
 * 阅后即焚文本消息的表现层
 */
public class TextBurnPresenter extends BurnBasePresenter {

    private View mView;

    public interface View extends IBurnBasePresenter.View{
    }

    public TextBurnPresenter(View view) {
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

    public android.view.View.OnClickListener getTipClick() {
        return new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                doAfterMessageBurned();
                burnMessage();
            }
        };
    }
}
