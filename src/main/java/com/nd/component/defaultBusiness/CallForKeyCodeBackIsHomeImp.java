package com.nd.component.defaultBusiness;

import android.app.Activity;
import android.view.KeyEvent;

import com.nd.component.ICallForKeyCodeBack;

/**
 * 默认的返回键处理：按返回键时应用退到后台，与按 Home 键相同
 */
public class CallForKeyCodeBackIsHomeImp implements ICallForKeyCodeBack {

    @Override
    public boolean callForKeyCodeBack(Activity activity, KeyEvent event) {
        if (activity == null || event == null || event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // 按下与抬起都消费，抬起时退到后台
        if (event.getAction() == KeyEvent.ACTION_UP) {
            activity.moveTaskToBack(true);
        }
        return true;
    }
}
