package com.nd.module_im.im.presenter;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * 单聊Presenter
 */
public interface IChatFragment_P2PPresenter extends ICommonChatFragmentPresenter {

    boolean showOnlineStatus();

    void notifyOnlineStatus();

    void doOnReceiveBroadcast(Map<String, String> serializableExtra);

    /**
     * 检查对方是否有快捷电话
     */
    void checkQuickPhone();

    void goRedEvenlope();

    interface IView extends ICommonChatFragmentPresenter.IView {
        void initSendFlowerView(View flowerView);

        MenuItem getDetailMenu();

        void refreshDetailMenu();

        TextView getTvSubTitle();

        boolean isFragmentAdded();

        void changeTypingStatus(boolean showTyping);

        RelativeLayout getBtnSendFlower();

        LinearLayout getUserInfoContainer();

        void onCheckQuickPhoneResult(String phoneNumber);

        ImageView getChatLevelIcon();
    }
}
