package com.nd.hy.android.platform.course.core.player.url;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.UrlResource;
import com.nd.hy.android.platform.course.core.utils.NdrScormHandler;
import com.nd.hy.android.platform.course.core.utils.PlayActionUtil;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseActivity;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.SdpH5Util;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class UrlPlayActivity extends BaseCourseActivity {

    /**
     * Fragment built by SdpH5Util for a non-cmp address; stays null until loadUrl gets one back.
     */
    private Fragment              mFragment;

    /**
     * The Restore keys are the same strings start() writes into the extras, so renaming one side
     * breaks the lookup; both fields are read in requestUrl, and the resource is also read by the
     * OPEN and CLOSE actions.
     */
    @Restore("PlatformResource")
    PlatformResource              mPlatformResource;
    @Restore("PlatformCourseInfo")
    PlatformCourseInfo            mPlatformCourseInfo;

    /**
     * Both models go in as Serializable extras; the given context launches the activity with no
     * intent flags added.
     */
    public static void start(Context context, PlatformCourseInfo platformCourseInfo, PlatformResource platformResource) {
        Intent intent = new Intent(context, UrlPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PlatformCourseInfo", platformCourseInfo);
        bundle.putSerializable("PlatformResource", platformResource);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.nd.hy.android.platform.course.core.R.layout.ele_cs_activity_webview_url;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The fetch starts on every creation, including re-creation after a configuration change.
        requestUrl();
    }

    private void requestUrl() {
        // Pipeline: fetch the UrlResource, map its url through NdrScormHandler.replaceScorm, apply
        // the activity's applyIoSchedulers transformer, then branch on the resulting string in the
        // success callback.
        getDataManager().getUrl(mPlatformCourseInfo.getCourseId(), mPlatformResource.getResourceId())
                .flatMap(new Func1<UrlResource, Observable<String>>() {
                    @Override
                    public Observable<String> call(UrlResource urlResource) {
                        return Observable.just(NdrScormHandler.replaceScorm(urlResource.getUrl()));
                    }
                }).compose(UrlPlayActivity.this.<String> applyIoSchedulers()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (s.startsWith("cmp://")) {
                            afterOpen();
                            EleAppFactory.getInstance().goPage(UrlPlayActivity.this, s);
                            finish();
                        } else {
                            loadUrl(s);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error while fetching or rewriting ends here: the toast is shown and
                        // the screen closes without OPEN having been sent, though onDestroy still
                        // sends CLOSE.
                        ErrorHandlerUtil.showErrorToast(throwable);
                        finish();
                    }
                });
    }

    private void loadUrl(String url) {
        // OPEN is sent before the fragment is built, so it is reported even when SdpH5Util returns
        // null and nothing is displayed.
        afterOpen();
        mFragment = SdpH5Util.getFragment(this, url, true);
        if (mFragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(com.nd.hy.android.platform.course.core.R.id.fl_container, mFragment);
        // The URL arrives asynchronously, possibly after the activity saved its state;
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit would throw in
        // that case.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Sent before super.onDestroy, while mPlatformResource is still set.
        PlayActionUtil.sendAction(OnResourceListener.Action.CLOSE, mPlatformResource);
        super.onDestroy();
    }

    private void afterOpen() {
        PlayActionUtil.sendAction(OnResourceListener.Action.OPEN, mPlatformResource);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like the back button; returning true marks the
        // event handled.
        onBackPressed();
        return true;
    }

    @Override
    protected boolean isNeedSetOrientation() {
        return false;
    }
}
