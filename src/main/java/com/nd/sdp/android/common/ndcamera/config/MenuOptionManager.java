/*
 * Routes open, close and reset commands to menu listeners by integer code, through one lazily
 * created process-wide instance.
 */
package com.nd.sdp.android.common.ndcamera.config;

import com.nd.sdp.android.common.ndcamera.impl.MenuOptionListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 摄像机界面按钮点击的监听器管理者
 */
public class MenuOptionManager {
    private static MenuOptionManager ourInstance;

    public static synchronized MenuOptionManager getInstance() {
        if(ourInstance == null){
            ourInstance =  new MenuOptionManager();
        }
        return ourInstance;
    }

    private Map<Integer, MenuOptionListener> menuOptionListeners = new HashMap<>();

    private MenuOptionManager() {
    }

    public void addListener(MenuOptionListener listener) {
        // The key is the listener's menu code value, so a second listener with the same code
        // replaces the first.
        this.menuOptionListeners.put(listener.getMenuCode().value(), listener);
    }

    /**
     * A code with no registered listener is ignored; openMenuByCode and resetMenuByCode behave the
     * same way.
     */
    public void closeMenuByCode(int menuCode) {
        if (this.menuOptionListeners.get(menuCode) != null) {
            this.menuOptionListeners.get(menuCode).close();
        }
    }


    public void openMenuByCode(int menuCode) {
        if (this.menuOptionListeners.get(menuCode) != null) {
            this.menuOptionListeners.get(menuCode).open();
        }
    }


    public void resetMenuByCode(int menuCode) {
        if (this.menuOptionListeners.get(menuCode) != null) {
            this.menuOptionListeners.get(menuCode).reset();
        }
    }
}
