/*
 * Guards opening course resources and tracks course status changes. onCourseUpdate stores the
 * latest course info that every other check reads, and refreshes catalog and knowledge points when
 * the status changes after the first update. onBeforeResourceAction returns true only for an
 * experience open or for an unlocked resource opened by a logged-in user with no pending
 * pre-action and no un-learn tip. Otherwise it shows a message, fires a pre-action event or shows
 * a login dialog, and blocks the action. A locked resource starts a coin-certificate query. A
 * usable certificate leads to a confirm dialog whose left button launches the certificate
 * component for that chapter.
 */
package com.nd.hy.android.lesson.plugins.expand;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.ResourceStatus;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseEnrollUtil;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.core.utils.CourseViewUtil;
import com.nd.hy.android.lesson.core.utils.ExperienceUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.views.widget.CommonConfirmDlg;
import com.nd.hy.android.lesson.data.model.UsableCoinCertificateStatus;
import com.nd.hy.android.lesson.data.store.CourseUsableCoinQueryStore;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CourseContinuePlugin extends AbsCsPlugin {

    /**
     * -1 means no course update has arrived yet, so the first update never refreshes. Example: -1
     * to 10 does nothing, then 10 to 23 refreshes both.
     */
    private int mCourseStatusCode = -1;
    private PlatformCourseInfo platformCourseInfo;

    public CourseContinuePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo model) {
        super.onCourseUpdate(model);
        // Kept even when null, so resource actions stay blocked until a non-null course arrives.
        platformCourseInfo = model;
        if (model != null) {
            int courseStatusCode = model.getStatusCode();
            //首次不刷新，中间状态改变时刷新目录,知识点
            if (mCourseStatusCode != -1 && mCourseStatusCode != courseStatusCode) {
                MethodBridgeUtil.refreshCatalog();
                MethodBridgeUtil.refreshKnowlege();
            }
            mCourseStatusCode = courseStatusCode;
        }
    }

    @Override
    public void onResourceAction(OnResourceListener.Action action, PlatformResource model) {
        switch (action) {
            // Closing posts the launcher-config clear event carrying the resource. Other actions
            // do nothing here.
            case CLOSE:
                EventBus.postEvent("com.nd.hy.android.platform.course.CoursePlayerLauncherConfigClear", model);
                break;
        }
    }

    @Override
    public boolean onBeforeResourceAction(OnResourceListener.Action action, PlatformResource model) {
        Context context = getContext();
        // Without a context or course info nothing can be judged, so the action is refused.
        if (null == context || null == platformCourseInfo) {
            return false;
        }
        String courseId = platformCourseInfo.getCourseId();
        int statusCode = platformCourseInfo.getStatusCode();
        boolean isAccessed = platformCourseInfo.getIsAccessed();
        //处理体验
        if (ExperienceUtil.isCanExperience(model, platformCourseInfo)) {
            if (action == OnResourceListener.Action.OPEN) {
                if (statusCode == 10 && !isAccessed) {
                    CourseEnrollUtil.requestEnroll(courseId);
                }
                buryingPoint(model.getResourceId(), statusCode, isAccessed);
                return true;
            }
        }
        if (UCManagerUtil.isUserLogin()) {
            //存在前置动作时，触发前置动作事件
            String beforeActionSource = CourseLaunchUtil.getBeforeActionSource();
            String beforeActionId = CourseLaunchUtil.getBeforeActionId();
            // Both values must be non-empty. The event is handed to the app and the resource
            // action itself is refused.
            if (!TextUtils.isEmpty(beforeActionSource) && !TextUtils.isEmpty(beforeActionId)) {
                MapScriptable<String, Object> params = new MapScriptable<>();
                params.put("before_action_source", beforeActionSource);
                params.put("before_action_id", beforeActionId);
                AppFactory.instance().getIApfEvent().triggerEvent(context, "before_action_event", params);
                return false;
            }
            //是否需要提示学习课程（学习和预览）
            boolean isNotOfflineCourse = true;
            ExtendData exData = platformCourseInfo.getExData();
            if (null != exData) {
                isNotOfflineCourse = !"offline_course".equals((String) exData.get("courseinfo_business_type"));
            }
            // A non-null tip means the user may not learn yet. It is shown and the action refused.
            // Without a tip, only OPEN reaches the lock check; any other action falls through to
            // false.
            String message = CourseEnrollUtil.getUnLearnTip(courseId, isAccessed, statusCode, isNotOfflineCourse);
            if (null != message) {
                showMessage(message);
            } else {
                switch (action) {
                    case OPEN: {
                        //判断是否锁定
                        return checkLock(model);
                    }
                }
            }
        } else {
            // Not logged in: the login dialog appears only when the context is a FragmentActivity,
            // and the action is refused either way.
            if (context instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                if (null != fragmentManager) {
                    CourseLoginValidateUtil.showLoginDialog(fragmentManager);
                }
            }
        }
        return false;
    }

    private void buryingPoint(String chapterId, int courseStatusCode, boolean isAccessed) {
        // The preview is recorded unless all three hold. Example: status 23 and accessed, but
        // logged out, is still recorded.
        if (!(courseStatusCode == 23 && isAccessed && UCManagerUtil.isUserLogin())) {
            CourseAnalyticsUtil.ele2CoursePreview(chapterId, platformCourseInfo.getCourseId());
        }
    }

    private FragmentManager getFragmentManager() {
        Context context = getContext();
        if (null == context || !(context instanceof FragmentActivity)) {
            return null;
        }
        return ((FragmentActivity) context).getSupportFragmentManager();
    }

    private boolean checkLock(PlatformResource resource) {
        // A locked resource always returns false. The certificate query runs only when course info
        // is present.
        if (resource.getStatus() == ResourceStatus.LOCK) {
            if (null != platformCourseInfo) {
                String chapterId;
                String title;
                String courseId = platformCourseInfo.getCourseId();
                chapterId = resource.getCatalogId();
                title = resource.getTitle();
                // Without a catalog id, the resource id and its own title are used. With one, the
                // catalog id and the parent's title are used, so the unlock applies to the
                // chapter.
                if (TextUtils.isEmpty(chapterId)) {
                    chapterId = resource.getResourceId();
                } else {
                    title = resource.getParentTitle();
                }
                //锁定，请求仓库
                requestUsableCoin(courseId, chapterId, title);
            }
            return false;
        }
        return true;
    }

    private void requestUsableCoin(final String courseId, final String chapterId, final String title) {

        // Queried from the network on an IO thread and delivered on the main thread, because both
        // outcomes show UI. A null status shows nothing, and an error shows its message text.
        CourseUsableCoinQueryStore.get(courseId, chapterId)
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UsableCoinCertificateStatus>() {
                    @Override
                    public void call(UsableCoinCertificateStatus usableCoinCertificateStatus) {
                        if (null != usableCoinCertificateStatus) {
                            if (usableCoinCertificateStatus.isHasUsableCoinCert()) {
                                //可支付
                                showStockDlg(chapterId, title);
                            } else {
                                //不可支付
                                showMessage(R.string.e_lesson_catalog_unlock_tip);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    private void showStockDlg(final String chapterId, final String title) {
        // No FragmentManager means the context is not a FragmentActivity, and no dialog is shown.
        final FragmentManager fragmentManager = getFragmentManager();
        if (null != fragmentManager) {
            // The dialog is built only inside the helper and shown under the tag "showStockDlg".
            CourseViewUtil.safeShowDialogFragment(fragmentManager, new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                @Override
                public CommonConfirmDlg build() {
                    return getStockDlg(chapterId, title);
                }
            }, "showStockDlg");
        }
    }

    private CommonConfirmDlg getStockDlg(final String chapterId, final String title) {
        final CommonConfirmDlg justStockDlg = new CommonConfirmDlg();
        justStockDlg.setTitle(R.string.ele_lesson_alert);
        justStockDlg.setContent(R.string.ele_lesson_course_unlock_type_4);
        justStockDlg.setLeftBtn(R.string.e_lesson_use_stock_btn);
        justStockDlg.setRightBtn(R.string.e_lesson_i_known_btn);
        // The left button dismisses the dialog and launches the certificate component. The right
        // button only dismisses it.
        justStockDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnLeftClickListener() {
                justStockDlg.dismiss();
                showUsableCoinCertificateDialogFragment(chapterId, title);
            }

            @Override
            public void OnRightClickListener() {
                justStockDlg.dismiss();
            }

            @Override
            public void OnSingleClickListener() {

            }
        });
        return justStockDlg;
    }

    private void showUsableCoinCertificateDialogFragment(final String chapterId, final String title) {
        if (null != platformCourseInfo) {
            ExtendData exData = platformCourseInfo.getExData();
            // The custom id comes from the course extra data when present and is passed on with
            // course and chapter ids to form the object id.
            CmpLaunchUtil.cmpLaunchCoinCertificate(getContext(), getObjectId(null != exData ? exData.get("courseinfo_custom_id") : null, platformCourseInfo.getCourseId(), chapterId), "chapter", title);
        }
    }

    private String getObjectId(Object customId, String courseId, String chapterId) {
        // Example: custom id "c1", course "42", chapter "7" gives "c1_42_7". A null or empty
        // custom id gives "42_7". A non-null custom id is cast to String.
        if (null != customId) {
            String customIdStr = (String) customId;
            if (!TextUtils.isEmpty(customIdStr)) {
                return customIdStr + "_" + courseId + "_" + chapterId;
            }
        }
        return courseId + "_" + chapterId;
    }

}
