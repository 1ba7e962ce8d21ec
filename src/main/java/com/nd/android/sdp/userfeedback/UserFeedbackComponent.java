/*
 * Plugs the feedback module into the app-factory component framework. onInit copies the service
 * configuration into Feedback and registers two React Native skin packages. afterInit injects
 * FeedbackOperator, stores the default organisation id and name, loads display models in the
 * background, and triggers an RBAC refresh. goPage opens FeedbackFragmentActivity. Guests go
 * straight there. Other users first pass an asynchronous RBAC check through
 * UserFeedbackRbacManager, with a progress dialog while it runs. Login reloads models and RBAC
 * data, and logout empties the RBAC cache.
 */
package com.nd.android.sdp.userfeedback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nd.android.sdp.userfeedback.di.Dagger;
import com.nd.android.sdp.userfeedback.sdk.DisplayModel;
import com.nd.android.sdp.userfeedback.sdk.FeedbackOperator;
import com.nd.android.sdp.userfeedback.ui.activity.FeedbackFragmentActivity;
import com.nd.ent.EntToastUtil;
import com.nd.sdp.android.rnskin.image.RNSkinColorManagerPackage;
import com.nd.sdp.android.rnskin.image.RNSkinPackage;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.NdReactInstanceManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import utils.ListenerUtils.SocialLoginListenerUtils;

public class UserFeedbackComponent extends ComponentBase {
    private static final String TAG = "UserFeedbackComponent";
    public static final String COMPONENT_ID = "com.nd.oa.user_feedback";
    /**
     * Compared case-insensitively in getPage, so "USER_FEEDBACK" resolves too.
     */
    private static final String PAGE_FEEDBACK = "user_feedback";
    private static final String PROPERTY_ORG_ID = "org_id";
    private static final String PROPERTY_APP_NAME = "app_name";

    @Inject
    FeedbackOperator mOperator;

    @Override
    public void onInit() {
        // The service bean for this component id supplies the "service_host" property that
        // Feedback.init reads.
        IConfigBean configBean = AppFactory.instance().getConfigManager().getServiceBean(getId());
        Feedback.instance.init(configBean);
        Feedback.instance.setComponentId(getId());
        NdReactInstanceManager.getInstance().addReactPackage(new RNSkinPackage());
        NdReactInstanceManager.getInstance().addReactPackage(new RNSkinColorManagerPackage());
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Injection must come before downloadModel, which dereferences mOperator. Without it, the
        // resulting NullPointerException would reach the Observable's error path and be silently
        // swallowed.
        Dagger.instance.userFeedbackCmp().inject(this);

        // A missing property yields "", and the Feedback setters store that as it is. An absent
        // org_id therefore replaces the built-in default id.
        String appName = getComponentConfigBean().getProperty(PROPERTY_APP_NAME, "");
        String orgId = getComponentConfigBean().getProperty(PROPERTY_ORG_ID, "");
        Feedback.instance.setDefaultOrgId(orgId);
        Feedback.instance.setDefaultOrgName(appName);
        ImageLoaderIniter.INSTANCE.init();
        // Runs on the IO scheduler, so afterInit returns without waiting for models.
        downloadModel();
        // 拉取权限信息。
        updateRBAC();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        // updateRBAC has an empty body, so any refresh comes from whatever handles its @RbacUpdate
        // annotation.
        updateRBAC();
        super.loginEvent(mapScriptable);
        downloadModel();
        SocialLoginListenerUtils.getInstance().notifyLoginSuccess("feedback_login_broadcast");
    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        super.logOutEvent(mapScriptable);
        // Emptying the cache keeps the next user's synchronous checkRbac calls from seeing this
        // user's resource codes.
        UserFeedbackRbacManager.instance().clear();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A null page or context opens nothing.
        if (pageUri == null || context == null) {
            return;
        }
        // Guests open the page directly. Other users see a progress dialog when an Activity is
        // available, and get the page only if the RBAC check passes.
        if (UCManager.getInstance().isGuest()) {
            doGoPage(context, pageUri);
        } else {
            onRbacComponentAccess(context, pageUri);
        }
    }

    /**
     * Only a page that resolves to FeedbackFragmentActivity is launched. Any other page name
     * passes through and nothing is started.
     */
    private void doGoPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        Log.i(TAG, "goPage, pageName: " + pageName);
        PageWrapper pageWrapper = getPage(context, pageUri);
        if (pageWrapper != null
            && pageWrapper.getClassName().equals(FeedbackFragmentActivity.class.getCanonicalName())) {
            Intent iFeedBackFragment = new Intent(context, FeedbackFragmentActivity.class);
            // Starting an Activity from a context that is not an Activity, such as the application
            // context, requires FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (getActivity(context) == null) {
                iFeedBackFragment.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(iFeedBackFragment);
        }
    }

    /**
     * Walks ContextWrapper base contexts recursively. A ContextThemeWrapper around an Activity
     * yields that Activity. The application context ends in a base that is not a wrapper, so it
     * yields null.
     */
    private Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Returns null for a null page or an unknown page name.
        if (pageUri == null) {
            return null;
        }
        PageWrapper pageWrapper = null;
        Class<?> pageClzz = null;
        String pageName = pageUri.getPageName();
        Log.i(TAG, "getPage, pageName: " + pageName);
        if (PAGE_FEEDBACK.equalsIgnoreCase(pageName)) {
            pageClzz = FeedbackFragmentActivity.class;
        }
        if (pageClzz != null) {
            pageWrapper = new PageWrapper(pageClzz.getCanonicalName(), null);
        }
        return pageWrapper;
    }

    private void downloadModel() {
        Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> pEmitter) {
                // Local models are read first, and the network is queried only when that list is
                // empty. The network result is only logged here.
                try {
                    List<DisplayModel> modelsLoCal = mOperator.getModels_local(
                        Feedback.instance.getDefaultOrgName(),
                        mOperator.getCurrentUserOrgId());
                    if (modelsLoCal.isEmpty()) {
                        List<DisplayModel> displayModels = mOperator.getModels_net(
                            Feedback.instance.getDefaultOrgName(),
                            mOperator.getCurrentUserOrgId());
                        Log.i(TAG, "downloadModel() success with models_net=[" + displayModels + "]");
                    }
                    // The Observable emits no items, so the success consumer below is never
                    // called. Completion is the only success signal.
                    pEmitter.onComplete();
                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage(), e);
                    pEmitter.onError(e);
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                    pEmitter.onError(e);
                } catch (DaoException e) {
                    Log.e(TAG, e.getMessage(), e);
                    pEmitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                // do nothing.
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // do nothing.
            }
        });
    }


    /**
     * RBAC resource code that must be present in this component's resource set for a non-guest to
     * enter.
     */
    private static final String RBAC_ENTER_LIMIT = "com.nd.oa.user_feedback.enterLimit";
    /**
     * Holds at most one dialog at a time. It is null when no check is showing one, or when goPage
     * had no Activity to attach to.
     */
    private ProgressDialog mRbacDialog;

    private void onRbacComponentAccess(final Context context, final PageUri page) {
        showProgress(context);
        // The dialog is captured for this request. Its callback then dismisses the dialog it
        // showed even if a later goPage has replaced mRbacDialog. It is null when no Activity was
        // found.
        final ProgressDialog dialog = mRbacDialog;
        UserFeedbackRbacManager.instance().checkRbacAsync(COMPONENT_ID, RBAC_ENTER_LIMIT,
            new UserFeedbackRbacManager.RbacCheckCallback() {
                @Override
                protected void onResult(boolean pass) {
                    dismissProgress(dialog);
                    if (pass) {
                        doGoPage(context, page);
                    } else {
                        // The callback's thread is not fixed, so the toast is posted to the main
                        // looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                EntToastUtil.show(context, context.getString(R.string.userfeedback_rbac_enter_limit));
                            }
                        });
                    }
                }

                @Override
                protected void onError(Throwable e) {
                    dismissProgress(dialog);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            EntToastUtil.show(context, context.getString(R.string.userfeedback_update_rbac_error));
                        }
                    });
                }
            });
    }

    /**
     * Any earlier dialog is dismissed first so only one is tracked. ProgressDialog needs an
     * Activity, so there is no dialog when the context does not unwrap to one.
     */
    private void showProgress(Context context) {
        dismissProgress();
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        mRbacDialog = new ProgressDialog(activity);
        mRbacDialog.setMessage(context.getString(R.string.userfeedback_initialize));
        mRbacDialog.show();
    }

    /**
     * Posted to the main thread because RBAC callbacks may arrive on another thread. The field is
     * cleared only if it still holds this dialog. For example, if request A shows dA and request B
     * then shows dB, A's late callback dismisses dA and leaves mRbacDialog equal to dB.
     */
    private void dismissProgress(final ProgressDialog dialog) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (mRbacDialog == dialog) {
                    mRbacDialog = null;
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread. It is reached only from showProgress, which
     * goPage invokes.
     */
    private void dismissProgress() {
        if (mRbacDialog != null) {
            mRbacDialog.dismiss();
            mRbacDialog = null;
        }
    }

    @RbacUpdate(componentIds = {COMPONENT_ID})
    private void updateRBAC() {
    }
}
