/*
 * Entry settings screen. The static getFragment and getCreateBundle tell a host to create a
 * ContainerFragment with a bundle naming this view model and its layout. The other public methods
 * are click handlers. Some switch to other view models through the controller, and some open
 * component pages, either by a StartActivityMldHandler event or directly through AppFactory.
 * custom3 unbinds every bound third-party account on a background thread and reports the result
 * with a toast.
 */
package com.nd.sdp.uc.nduc.view.setting;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.mld.handler.StartActivityMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.Identity;
import com.nd.uc.account.bean.ThirdAccount;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Setting MainViewModel
 */
public class SettingViewModel extends BaseViewModel {
    private static final String TAG = SettingViewModel.class.getSimpleName();
    private static final int LAYOUT_ID = com.nd.sdp.uc.nduc.R.layout.nduc_fragment_setting;

    private boolean  isRepeat;

    /**
     * 获取 Fragment 类型
     *
     * @return fragment
     */
    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * 获取 创建 Fragment 所需的 Bundle
     *
     * @return bundle
     */
    public static Bundle getCreateBundle() {
        // The bundle holds the view model class and layout id for the fragment that is created.
        return BundleHelper.create()
                .withViewModelClass(SettingViewModel.class)
                .withLayoutId(LAYOUT_ID)
                .build();
    }



    public void goFunc() {
        // null means no argument bundle goes to the target fragment.
        getMldController().switchFragment(SettingGoViewModel.class, null);
    }


    public void logout() {
        getMldController().sendSetEvent(StartActivityMldHandler.create()
            .withPageUrl("cmp://com.nd.sdp.component.nduccomponent/logout"));
    }

    public void secureCenter() {
        getMldController().sendSetEvent(StartActivityMldHandler.create()
                .withPageUrl("cmp://com.nd.sdp.component.nduccomponent/account_security"));
    }

    public void custom1() {
        getMldController().switchFragment(TestDegradeViewModel.class, null);
    }

    public void custom2() {
        getMldController().switchFragment(TestSelectorViewModel.class, null);
    }

    public void custom3() {
        // The dialog opened here is dismissed in both the success and error callbacks, so it
        // closes whichever way the work ends.
        showLoadingDialog();
        Observable.fromCallable(new Callable<List<Identity>>() {
            @Override
            public List<Identity> call() throws Exception {
                // Runs on the io scheduler. Accounts are unbound one by one, so an exception part
                // way through skips the rest, and the error callback reports it after the earlier
                // ones are already unbound.
                List<ThirdAccount> thirdAccounts = NdUc.getIAuthenticationManager().getPersonUser().getBoundThirdAccounts();
                for (ThirdAccount thirdAccount : thirdAccounts){
                    NdUc.getIAuthenticationManager().getPersonUser().unbindThirdAccount(thirdAccount.getOpenId(), thirdAccount.getAppId(), thirdAccount.getPlatType());
                }
                // The result is always null, and the success callback ignores it.
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Identity>>() {
            @Override
            public void call(List<Identity> identities) {
                dismissLoadingDialog();
                toast("全部解绑");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoadingDialog();
                toast("解绑失败，"+throwable.getMessage());
            }
        });
    }

    public void custom4() {
        // Opens the page directly with the application context rather than through a controller
        // event.
        AppFactory.instance().goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.component.facecertification/face");
    }

    public void editAvatar() {
        // The URL ends with the current user id, for example id 123 gives ".../avatar/123".
        AppFactory.instance().goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.component.uc-avatar-edit/avatar/" + NdUc.getIAuthenticationManager().getCurrentUser().getCurrentUserId());

    }
    /**
     * Reads the same current-user id used by editAvatar, each time it is called.
     */
    public long getUid(){
        return NdUc.getIAuthenticationManager().getCurrentUser().getCurrentUserId();
    }
}
