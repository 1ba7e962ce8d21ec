/*
 * Acts as the app-factory component entry for the study module: it runs one-time module setup,
 * maps page names to fragments, activities or page wrappers, and forwards incoming events to
 * EleMyStudyAppHelper. Setup can run on the calling thread through onInit or in the background
 * through ready and initLazy; both reach the same synchronized init, whose flag makes repeat calls
 * return early. goPage and getPage first store the call policy from the page URI in the static
 * ModuleCallFactory.POLICY, which later module calls share, so the latest navigation decides it.
 * The constructor publishes the instance in sComponent, which afterInit passes on for
 * registration.
 */
package com.nd.hy.android.elearning.mystudy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.elearning.mystudy.base.BundleKey;
import com.nd.hy.android.elearning.mystudy.base.PageConstants;
import com.nd.hy.android.elearning.mystudy.entrance.EleMystudyEntranceActivity;
import com.nd.hy.android.elearning.mystudy.entrance.TestXEmbeddedFragment;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.util.AppLazyInitUtil;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.elearning.mystudy.view.EleMyStudyActivity;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyAllActivity;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyCenterFragment;
import com.nd.hy.android.elearning.mystudy.view.center.xlearning.EleXLearningActivity;
import com.nd.hy.android.elearning.mystudy.view.center.xlearning.EleXLearningFragment;
import com.nd.hy.android.elearning.mystudy.view.enroll.EleMyStudyMyEnrollActivity;
import com.nd.hy.android.elearning.mystudy.view.exam.EleMyStudyExamCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.mine.EleMineActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyCompletedActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyLearningActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.vod.EleReactAndALLStudyActivity;
import com.nd.hy.android.elearning.mystudy.view.search.EleKeywordSearchActivity;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;

@SuppressWarnings({"PMD", "Lint:CheckResult", "unused"}) public class EleMyStudyComponent extends ComponentBase {
    private static final String TAG = "EleMyStudyComponent";
    // Set to the newest instance in the constructor; afterInit hands it to the helper's register
    // call, and since afterInit is an instance method the field is already filled when it runs.
    public static ComponentBase sComponent;


    private static final String MY_STUDY_CENTER = "learningCenter";
    private static final String MY_STUDY_MAIN = "main";
    private static final String MY_STUDY_LEARNING = "learning";
    private static final String LEARNING_LIST = "learningList";
    private static final String LEARNING_STUDIES = "studies";
    private static final String MY_STUDY_LEARNED = "learned";
    private static final String MY_STUDY_SEARCH = "search";
    private static final String MY_STUDY_EXAM = "exam";

    private static final String MY_QA = "myqa";
    private static final String MY_ENROLL = "signup";
    private static final String MY_MINE = "mine";

    // Checked before any other page name in getFragment, so this name returns the embedded test
    // fragment whatever parameters the URI carries.
    public static final String X_STUDY_TEST_PAGE = "test_x_study_plan";
    // Compared as text against the isStudyPlan parameter; only the exact string "1" selects the
    // study-plan variant of the X learning fragment.
    public static final String X_STUDY_PAGE_STUDY_PLAN_VALUE = "1";

    public EleMyStudyComponent() {
        sComponent = this;
    }

    // Becomes true only after both helper steps in init return; if either throws, it stays false
    // and the next init call runs the whole setup again.
    private static boolean sHasInit = false;

    // Synchronized so the background path from ready and the direct onInit path cannot run setup
    // at the same time; the second caller waits, then sees the flag and returns.
    public static synchronized void init(ComponentBase componentBase) {
        if (sHasInit) {
            return;
        }
        Log.i("EleMyStudyComponent", "mystudy module version:[1.0]");
        // Start time in milliseconds; the difference logged below is the setup duration.
        Long startTimeLong = new Date().getTime();
        LogHandler.w(TAG, "init, 1");
        EleMyStudyAppHelper.onInit(AppContextUtils.getContext(),componentBase.getEnvironment());
        LogHandler.w(TAG, "init, 2");
        // afterInit runs only once onInit has finished, and both get the app context and this
        // component's environment.
        EleMyStudyAppHelper.afterInit(AppContextUtils.getContext(), componentBase.getEnvironment(), componentBase);
        Log.i(TAG, "onInit=EleMyStudyComponent,,,," + String.valueOf(new Date().getTime() - startTimeLong));
        sHasInit = true;
    }

    // defer postpones init until subscription, so building the Observable does no work; setup then
    // runs on the IO scheduler and the single true value, emitted once init returns, arrives on
    // the main thread. Each new subscriber triggers init again, which the flag turns into a quick
    // return.
    public static Observable<Boolean> ready(final ComponentBase componentBase) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                init(componentBase);
                return Observable.just(true);
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void onInit() {
        // Runs setup on the calling thread; if the lazy path already completed it, this returns at
        // once.
        init(this);
    }

    // Stores the ready Observable under the key "emylearn" so other code can wait on it, then
    // subscribes right away so setup starts in the background without waiting for a consumer.
    public static void initLazy(ComponentBase componentBase){
        Observable<Boolean> observable = ready(componentBase);
        LazyInitManager.putReadyObservable("emylearn", observable);
        observable.subscribe();
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // LearningCard is set up on every afterInit, while helper registration happens only on the
        // older app factory.
        LearningCard.init(getContext(), getId());
        if(AppLazyInitUtil.isOldVersionAppFac()){
            EleMyStudyAppHelper.register(sComponent);
        }
    }

    @Override
    public Fragment getFragment(Context context, PageUri pageUri) {
        LogHandler.w(TAG, "getFragment, context=" + context + ",page=" + pageUri);
        // A missing URI or empty page name yields no fragment instead of falling through to the
        // base class.
        if (pageUri == null || TextUtils.isEmpty(pageUri.getPageName())) {
            LogHandler.w(TAG, "getFragment, page is null or page.getPageName is empty");
            return null;
        }
        String pageName = pageUri.getPageName();
        switch (pageName) {
            case X_STUDY_TEST_PAGE:
                return TestXEmbeddedFragment.newInstance();
            default:
                break;
        }
        // True only when the is_from_mutual parameter is exactly "true"; "TRUE", "1" or a missing
        // value give false.
        boolean isFromMutual = TextUtils.equals(pageUri.getParamHaveURLDecoder(BundleKey.IS_FROM_MUTUAL), String.valueOf(true));
        // Both "default" and "learningCenter" map to the same study center fragment.
        if (PageConstants.PAGE_DEFAULT_STUDY.equals(pageName) || TextUtils.equals(pageName, MY_STUDY_CENTER)) {
            return EleStudyCenterFragment.newInstance(false, isFromMutual);
        } else if(TextUtils.equals(pageName, PageConstants.PAGE_OLD_STUDY)) {
            return EleStudyMineFragment.newInstance(false);
        } else if (TextUtils.equals(pageUri.getPageName(), PageConstants.PAGE_X_STUDY)){
            // For example, XStudy?isStudyPlan=1&is_from_mutual=true passes true for both the
            // mutual flag and the study-plan flag.
            return EleXLearningFragment.newInstance(false, isFromMutual, TextUtils.equals(pageUri.getParamHaveURLDecoder(BundleKey.KEY_IS_STUDY_PLAN), X_STUDY_PAGE_STUDY_PLAN_VALUE));
        } else {
            // Page names not handled above are left to the base component.
            return super.getFragment(context, pageUri);
        }
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String vm, MapScriptable msg) {
        String eventName;
        // The older app factory passes the event name as vm; newer ones carry it in the
        // SmcContext, so it is read from there.
        if(AppLazyInitUtil.isOldVersionAppFac()){
            eventName = vm;
        } else {
            eventName = AppLazyInitUtil.getEventName(smcContext);
        }
        EleMyStudyAppHelper.receiveEvent(getContext(), eventName, msg);
        // The reply comes from disposeStudyCenterFragment with the raw vm, not the resolved event
        // name.
        return EleMyStudyAppHelper.disposeStudyCenterFragment(vm, msg);
    }

    @Override
    public void onDestroy() {
        EleMyStudyAppHelper.componentDestory();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Without a logged-in user the call opens the login page and returns before paramesRead,
        // so the stored policy keeps its earlier value.
        if (!UCManagerUtil.isUserLogin()) {
            EleAppFactory.getInstance().goPage(AppContextUtils.getContext(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
            return;
        }
        // Runs before the branches below so that any module call they make sees this URI's policy.
        paramesRead(pageUri);
        if (MY_STUDY_CENTER.equals(pageUri.getPageName())) {
            EleStudyCenterActivity.start(context, true);
        } else if (MY_STUDY_MAIN.equals(pageUri.getPageName())) {
            EleMyStudyActivity.start(context, true);
        } else if (MY_STUDY_LEARNING.equals(pageUri.getPageName())) {
            EleMyStudyLearningActivity.start(context);
        } else if (MY_STUDY_LEARNED.equals(pageUri.getPageName())) {
            EleMyStudyCompletedActivity.start(context);
        } else if (MY_STUDY_SEARCH.equals(pageUri.getPageName())) {
            EleKeywordSearchActivity.start(context);
        } else if (MY_STUDY_EXAM.equals(pageUri.getPageName())) {
            EleMyStudyExamCenterActivity.start(context);
        } else if (MY_QA.equals(pageUri.getPageName())) {
            // Q&A starts no activity from this module; it is handed to the facade obtained from
            // ModuleCallFactory.
            ModuleCallFactory.getMyStudyFacade().getQuestionAnswer().doAPICall();
        } else if(MY_ENROLL.equals(pageUri.getPageName())){
            // The URL-decoded headerTitle parameter is passed to the enroll screen as its initial
            // title.
            EleMyStudyMyEnrollActivity.start(context,pageUri.getParamHaveURLDecoder("headerTitle"));
        } else if (MY_MINE.contentEquals(pageUri.getPageName())) {
            EleMineActivity.start(context);
        } else if (LEARNING_LIST.equals(pageUri.getPageName())) {
            EleStudyAllActivity.start(context);
        } else if (LEARNING_STUDIES.equals(pageUri.getPageName())) {
            EleReactAndALLStudyActivity.start(context);
        } else if (PageConstants.PAGE_X_STUDY.equals(pageUri.getPageName())) {
            // A page name matching none of these branches does nothing beyond setting the policy.
            EleXLearningActivity.start(context, true);
        }
    }

    // Any policy other than "mutual", compared without case and including a missing one, sets
    // PUB_CMP, so each navigation overwrites the choice of the one before.
    private void paramesRead(PageUri pageUri){
        String policy = pageUri.getParamHaveURLDecoder("policy");
        if("mutual".equalsIgnoreCase(policy)){
            ModuleCallFactory.POLICY = ModuleCallFactory.Policy.MUTUAL_CMP;
        } else {
            ModuleCallFactory.POLICY = ModuleCallFactory.Policy.PUB_CMP;
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        paramesRead(pageUri);


        // Only the studies page forwards the URI to its wrapper; the others carry just the
        // activity class name.
        switch (pageUri.getPageName()) {
            case MY_STUDY_CENTER:
                return new PageWrapper(EleStudyCenterActivity.class.getName());
            case MY_STUDY_MAIN:
                return new PageWrapper(EleMyStudyActivity.class.getName());
            case "test":
                return new PageWrapper(EleMystudyEntranceActivity.class.getName());
            case LEARNING_LIST:
                return new PageWrapper(EleStudyAllActivity.class.getName());
            case LEARNING_STUDIES:
                return new PageWrapper(EleReactAndALLStudyActivity.class.getName(), pageUri);
            // Names not listed, such as learned or search, fall back to the main study activity.
            default:
                return new PageWrapper(EleMyStudyActivity.class.getName());
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }
}
