/*
 * Keeps a registry of login listeners grouped by a string key and delivers success or cancel
 * events to them on the main thread. Callers register listeners under a key, and later a notify
 * call posts a message that carries that key and an event code to a handler bound to the main
 * looper. The handler looks up the key's list only when the message is handled. Listeners added or
 * removed before that moment therefore decide who is called, whatever thread sent the
 * notification.
 */
package utils.ListenerUtils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SocialLoginListenerUtils {

    private static SocialLoginListenerUtils instance;

    /**
     * Maps each key to its listeners; a key's list stays in the map even after unregister empties
     * it.
     */
    private HashMap<String, List<ISocialLoginListener>> mListenerMap = new HashMap<>();


    /**
     * Event codes carried in Message.what and switched on by the handler.
     */
    private static final int LOGIN_SUCCESS = 1;
    private static final int LOGIN_CANCEL = 2;

    /**
     * 单例
     */
    public static SocialLoginListenerUtils getInstance() {

        // Created lazily on the first call; later calls return the same instance.
        if (instance == null) {
            instance = new SocialLoginListenerUtils();
        }

        return instance;
    }


    public void register(String key, ISocialLoginListener socialLoginListener) {
        // An empty or null key, or a null listener, is ignored silently.
        if (TextUtils.isEmpty(key) || socialLoginListener == null) {
            return;
        }
        List<ISocialLoginListener> socialLoginListeners = mListenerMap.get(key);
        if (socialLoginListeners == null) {
            socialLoginListeners = new ArrayList<>();
        }


        // Duplicates are not checked, so a listener registered twice is called twice per event.
        socialLoginListeners.add(socialLoginListener);
        mListenerMap.put(key, socialLoginListeners);
    }

    public void unregister(String key, ISocialLoginListener socialLoginListener) {
        if (TextUtils.isEmpty(key) || socialLoginListener == null) {
            return;
        }
        List<ISocialLoginListener> socialLoginListeners = mListenerMap.get(key);
        if (socialLoginListeners == null) {
            return;
        }
        // Removes only the first matching occurrence, so a listener registered twice needs two
        // unregister calls.
        socialLoginListeners.remove(socialLoginListener);
    }


    /**
     * Bound to the main looper, so onLogin and onLoginCancel always run on the UI thread.
     */
    private Handler mListenerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String key = (String) msg.obj;

            List<ISocialLoginListener> socialLoginListeners = mListenerMap.get(key);
            if (socialLoginListeners == null) {
                return;
            }
            switch (msg.what) {

                case LOGIN_SUCCESS:
                    // Iterates over a copy so a listener that unregisters itself inside its
                    // callback does not disturb the loop.
                    for (ISocialLoginListener socialLoginListener : new ArrayList<>(socialLoginListeners)) {
                        socialLoginListener.onLogin();
                    }
                    break;
                case LOGIN_CANCEL:
                    for (ISocialLoginListener socialLoginListener : new ArrayList<>(socialLoginListeners)) {
                        socialLoginListener.onLoginCancel();
                    }
                    break;
            }
        }
    };


    public void notifyLoginSuccess(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Message message = new Message();
        message.obj = key;
        message.what = LOGIN_SUCCESS;
        // Delivery is queued, so listeners run later even when this is called on the main thread.
        mListenerHandler.sendMessage(message);
    }

    public void notifyLoginCancel(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Message message = new Message();
        message.obj = key;
        message.what = LOGIN_CANCEL;
        mListenerHandler.sendMessage(message);
    }
}
