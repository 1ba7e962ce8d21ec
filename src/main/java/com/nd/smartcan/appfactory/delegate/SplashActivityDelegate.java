/*
 * Drives the splash screen. onCreate registers a listener that runs after the app's initial tasks
 * finish, whether or not they succeeded. The listener validates the launch deep link and records
 * the result, then moves to the UI thread to run user tasks and resolve the launcher page, falling
 * back to main_page. If that page is valid it is opened; otherwise a dialog finishes the splash.
 * State is static: a successful navigation sets a flag that makes the next onPause finish the
 * splash activity and reset the flag. Resume, pause and key events are also forwarded to one
 * shared AntiHijacking instance.
 */
package com.nd.smartcan.appfactory.delegate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.InitialTaskManager;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * ND启动页代理
 */
public class SplashActivityDelegate {

    private static final String TAG = "SplashActivityDelegate";
    //主组件
    private static final String MAIN_COMPONENT = "com.nd.smartcan.appfactory.main_component";
    //Action 权限设置返回
    private static final int PERMISSION_SETTING_CODE = 2212;
    //必须的一组权限,在Splash开始时即刻需要
    private static final String STORAGE_PERMISSION = "must_storage_permission";

    /**
     * Static, so every splash activity instance shares the same instance.
     */
    private static AntiHijacking mAntiHijacking = new AntiHijacking();

    /**
     * Set in goNextPage and consumed and cleared in onPause.
     */
    private static boolean isSuccessGoNext = false;
    private static int mGotoNextPageMesage = 0;
    private static int mConfirmMessage = 0;


    public static void onCreate(final FragmentActivity activity, final int gotoNextPageMesage, final int confirmMessage) {
        mGotoNextPageMesage = gotoNextPageMesage;
        mConfirmMessage = confirmMessage;
        Log.d("appPerformance", "动态换肤等待开始----------------------");
        AppFactory.instance().setInitialTaskListener(new InitialTaskManager.IInitailTaskListener() {
            @Override
            public void done(final boolean isSuccess) {
                Log.d("appPerformance", "IInitailTaskListener begin ----------------------");
                if (!isSuccess) {
                    Log.w(TAG, "Some initial task have not done");
                }
                //处理启动页与自定义Scheme采取的策略
                String schemeUri = CustomSchemeURIUtil.getSchemeUri(activity);
                //校验不合法，走正常业务流程
                if (schemeUri == null) {
                    // Only null skips recording. An empty string from a normal launch, or from a
                    // valid link without a next page, is still passed to setSchemePage.
                    Log.w(TAG, "Custom Scheme URI不合法,走正常流程!");
                } else {
                    //校验合法，准备自定义Scheme相关业务
                    AppFactory.instance().getApfExtendBusiness().getApfSchemeUri().setSchemePage(schemeUri);
                }

                final FragmentActivity activity2 = activity;
                // runOnUiThread runs the navigation and dialog on the UI thread whichever thread
                // calls done.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("appPerformance", "IInitailTaskListener runOnUiThread ----------------------");
                        goNextPage(activity2, gotoNextPageMesage, confirmMessage);
                    }
                });
            }
        });
    }

    public static void onResume(Activity activity) {
        mAntiHijacking.onResume(activity);
    }

    public static void onPause(Activity activity) {
        mAntiHijacking.onPause(activity);
        // The splash finishes itself only when paused after a successful navigation. The flag is
        // then reset so that a later splash is not closed immediately.
        if (isSuccessGoNext) {
            Log.w("SplashActivity", "onPause finish self ");
            activity.finish();
            isSuccessGoNext = false;
        }
    }

    public static void onKeyDown(int keyCode,KeyEvent event) {
        mAntiHijacking.onKeyDown(keyCode, event);
    }

    /**
     * 进入下一页面
     *
     * @param activity shall not be null
     */
    private static void goNextPage(final Activity activity,
                                   int gotoNextPageMesage, final int confirmMessage) {
        Log.d("appPerformance", "动态换肤等待结束----------------------");

        //启动用户的自定义任务
        AppFactory.instance().callTask(activity);

        // The "launcher" environment entry wins, and "main_page" is used only when it is empty.
        String page = AppFactory.instance().getEnvironment("launcher");
        if (TextUtils.isEmpty(page)) {
            Log.w(TAG, "配置文件中启动页不存在时，将主页面当做启动页");
            page = AppFactory.instance().getEnvironment("main_page");
        }
        //检查页面可用性
        boolean pageValid = false;
        // An empty page from both entries leaves pageValid false, which leads to the dialog.
        if (!TextUtils.isEmpty(page)) {
            PageUri pageUri = new PageUri(page);
            pageValid = AppFactory.instance().isValidPageUrl(pageUri);
        }

        if (pageValid) {//页面可用，正常启动
            // Set before goPage so that the onPause caused by the new page sees it.
            isSuccessGoNext = true;

            DataCollection.stopMethodTracing(activity,"appFactoryPerformance","app_life_timesplash_end_gopage_next",System.currentTimeMillis()+"");

            // Pages starting with "http" or "local" are opened from the application context, and
            // all others from the activity.
            if (page.startsWith("http") || page.startsWith("local")) {
                AppFactory.instance().goPage(activity.getApplicationContext(), page);
            }else {
                AppFactory.instance().goPage(activity, page);
            }
        } else {
            isSuccessGoNext = false;
            //获取启动页失败，弹窗提示
            new AlertDialog.Builder(activity).setMessage(gotoNextPageMesage)
                    .setPositiveButton(confirmMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Confirming the dialog ends the splash without opening any page.
                            activity.finish();
                        }
                    }).create().show();
        }
        Log.w("appPerformance", " end SplashActivity  onPostExecute \nisSuccessGoNext: " + isSuccessGoNext);
    }

}
