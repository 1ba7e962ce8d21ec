package com.nd.module_im.im.util;

import com.nd.sdp.im.imcore.callback.OnDetectBeKilledListener;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * IM核心检测到传输进程在后台被杀时回调；最近一次结果供后台权限提示（BgPermissionHelper）读取，未回调前视为未被杀
 */
public class CustomOnDetectBeKilledListener implements OnDetectBeKilledListener {

    private static final BehaviorSubject<Boolean> sBeKilled = BehaviorSubject.create(false);

    @Override
    public void onDetectBeKilled(boolean beKilled) {
        sBeKilled.onNext(beKilled);
    }

    /**
     * 最近一次检测结果（只发一次）
     */
    public static Observable<Boolean> getBeKillObservable() {
        return sBeKilled.take(1);
    }
}
