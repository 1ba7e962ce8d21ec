/*
 * Keeps one shared component that injects barrier presenters, either one supplied through init or
 * a default built lazily on first access.
 */
package com.nd.ele.android.barrier.main.inject.component;

import com.nd.ele.android.barrier.main.vp.base.presenter.BaseBarrierPresenterImpl;
import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierView;

public interface AppComponent {
    void inject(BaseBarrierPresenterImpl<BaseBarrierView> presenter);

    class Instance {
        private static AppComponent sComponent;

        public static void init(AppComponent component) {
            sComponent = component;
        }

        public static AppComponent get() {
            // A null here, from no init call or from init(null), makes get build and cache a
            // default component with a default data module.
            if (sComponent == null) {
                sComponent = DaggerProAppComponent.builder()
                        .build();
            }
            return sComponent;
        }
    }

}
