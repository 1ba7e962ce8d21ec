/*
 * Declares the player library's injection targets and keeps one process-wide component in a static
 * field. Instance.init replaces any stored component without a check. get returns null until init
 * has run, which the service manager tests for.
 */
package com.nd.hy.android.content.lib.player.request.depend;

import com.nd.hy.android.content.lib.player.base.BaseActivity;
import com.nd.hy.android.content.lib.player.base.BaseFragment;
import com.nd.hy.android.content.lib.player.request.ElContentLibPlayerServiceManager;

public interface ElContentLibPlayerManagerComponent {

    void inject(ElContentLibPlayerServiceManager elContentLibServiceManager);

    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);

    class Instance {
        static ElContentLibPlayerManagerComponent sEleResDistributeManager;

        public static void init(ElContentLibPlayerManagerComponent ddi) {
            sEleResDistributeManager = ddi;
        }

        public static ElContentLibPlayerManagerComponent get() {
            return sEleResDistributeManager;
        }
    }
}
