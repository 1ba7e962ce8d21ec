/*
 * Shows, inside a React Native frame, the page that a cmp address resolves to. setCmp gets the
 * page from CmpUtils.getPage and picks a branch: a View is added directly, a Fragment is shown
 * after a delay through a fragment manager dug out of nested fragments of the current activity,
 * and anything else shows an empty view. The loading, empty and page views each clear the frame's
 * children before adding their own.
 */
package com.nd.sdp.android.rncommon.module.cmpview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.nd.sdp.android.rncommon.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ReactCmpView extends FrameLayout {
    protected String cmp;
    public static final String RET_PAGE = "page";

    public ReactCmpView(Context context) {
        super(context);
    }

    public void setCmp(String cmp) {
        // Returns early when the value is unchanged, covering both equal strings and two nulls.
        if ((this.cmp != null && this.cmp.equals(cmp)) || this.cmp == cmp) {
            return;
        }
        this.cmp = cmp;
        // Also reached with null, in which case getPage returns null and the empty view is shown.
        Object page = CmpUtils.getPage(getContext(), cmp);
        if (page instanceof Fragment) {
            final FragmentManager fragmentManager = getFragmentManager(getContext());
            // With no fragment manager found, a Fragment page falls through to the empty view
            // below.
            if (fragmentManager != null) {
                addLoadingView();
                addPageView(fragmentManager, page);
                return;
            }
        } else if (page instanceof View) {
            this.removeAllViews();
            this.addView((View) page);
            return;
        }
        addEmptyView();
    }

    void addLoadingView() {
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.rcn_include_loading_view, null);
        this.removeAllViews();
        this.addView(loadingView);
    }

    void addEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.rcn_include_empty_view, null);
        this.removeAllViews();
        this.addView(emptyView);
    }

    void addPageView(final FragmentManager fragmentManager, final Object page) {
        // Waits 888 ms on the main thread, then replaces the content of the container whose id is
        // this view's id with the fragment; the loading view stays until then, and on an error the
        // empty view is shown.
        Observable.timer(888, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(ReactCmpView.this.getId(), (Fragment) page);
                // commitAllowingStateLoss lets the commit go through even if the activity has
                // already saved its state.
                transaction.commitAllowingStateLoss();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                addEmptyView();
            }
        });
    }

    FragmentManager getFragmentManager(Context context) {
        // Only a ThemedReactContext is handled; any other context yields null.
        if (context instanceof ThemedReactContext) {
            try {
                Field mReactApplicationContextField = ThemedReactContext.class.getDeclaredField("mReactApplicationContext");
                Field mCurrentActivityField = ReactContext.class.getDeclaredField("mCurrentActivity");
                mReactApplicationContextField.setAccessible(true);
                mCurrentActivityField.setAccessible(true);

                // Reads, by reflection, the current-activity weak reference of the application
                // context that the themed context holds; a missing field, a cleared reference, a
                // non-FragmentActivity or an absent tagged fragment each end in a caught exception
                // and null.
                WeakReference<Activity> mCurrentActivity = (WeakReference<Activity>) mCurrentActivityField.get(mReactApplicationContextField.get(context));
                FragmentActivity activity = (FragmentActivity) mCurrentActivity.get();

                // 嵌套的子页面，标签写死
                Fragment mFragmentFor_main = activity.getSupportFragmentManager().findFragmentByTag("_main");
                Fragment mFragmentFor_studymain_default = mFragmentFor_main.getChildFragmentManager().findFragmentByTag("studymain,default");
                return mFragmentFor_studymain_default.getChildFragmentManager();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
