/*
 * Keeps one lazily created manager whose init registers a forwarding data provider with the app
 * factory's data center.
 */
package nd.sdp.android.im.sdk.im.dataProvider;

import com.nd.smartcan.appfactory.AppFactory;

public final class ChatMessageManager {

    private static volatile ChatMessageManager sInstance;

    private ChatMsgForwardDataProvider mChatMsgForwardDataProvider;

    public static ChatMessageManager getInstance() {

        // Double-checked locking; volatile makes the unlocked read see a fully built instance.
        if (null == sInstance) {
            synchronized (ChatMessageManager.class) {

                if (null == sInstance) {
                    sInstance = new ChatMessageManager();
                }
            }
        }
        return sInstance;
    }

    public void init () {
        // Guards against registering a second provider when init runs again.
        if (null == mChatMsgForwardDataProvider) {
            mChatMsgForwardDataProvider = new ChatMsgForwardDataProvider();
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(mChatMsgForwardDataProvider);
        }
    }

}
