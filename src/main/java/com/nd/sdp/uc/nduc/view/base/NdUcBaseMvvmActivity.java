/*
 * Base activity that stacks MVVM fragments in one container, optionally creates a view model, and
 * sends activity and fragment results back to registered listeners. In onCreate the view model
 * comes from a ViewModelProvider whose factory prefers the instance from getViewModel(), and
 * observe() forwards each MldHandler it emits to onChanged. Adding a fragment hides the current
 * top and pushes the new one, while replacing removes the top first. Back presses go to a custom
 * back listener first, then to the top fragment, and only then pop the stack or finish. Activity
 * results go first to an optional Func3 delegate and then to the listener registered under the
 * request code.
 */
package com.nd.sdp.uc.nduc.view.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.listener.OnFragmentInteractionListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import rx.functions.Func3;

public abstract class NdUcBaseMvvmActivity<VM extends BaseViewModel> extends
        NdUcBaseActivity implements OnFragmentInteractionListener {

    /**
     * Stays null when getViewModelClass returns null, and is set back to null in onDestroy, so
     * every use checks for null first.
     */
    @Nullable
    protected VM mViewModel;

    /**
     * Listeners keyed by request code; registering the same code again overwrites the earlier
     * listener, and onActivityResult removes each one after it fires.
     */
    private Map<Integer, OnResultListener> mOnActivityResultListenerMap = new HashMap<>();
    /**
     * Keyed by fragment instance; an entry is dropped when its fragment leaves the stack by
     * replacing or popping, without the listener being called.
     */
    private Map<Fragment, OnResultListener> mOnFragmentResultListenerMap = new HashMap<>();
    /**
     * Mirrors the fragments added to fl_container: the top is the shown fragment and lower ones
     * are hidden, and the back and pop logic rely on this order.
     */
    private Stack<BaseMvvmFragment> mMvvmFragmentStack = new Stack<>();
    /**
     * Gets the first chance at every activity result; it is cleared only after it returns true.
     */
    private Func3<Integer, Integer, Intent, Boolean> mOnActivityResultDelegateFunc3;
    private OnClickListener mOnBackClickListener;
    private int mActionNameId;
    private View mIncludeToolbar;
    private OnClickListener mOnMenuActionClickListener;
    /**
     * Null until onCreateOptionsMenu runs, which is why setMenuAction may only store the title id.
     */
    private Menu mMenu;
    private ParamsHelper paramsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("NdUcLifeCycle", "Activity ----- onCreate");
        final Class<? extends BaseViewModel> viewModelClass = getViewModelClass();
        if (viewModelClass != null) {
            final ViewModelProvider viewModelProvider = new ViewModelProvider(getViewModelStore(),
                    getFactory());
            // Unchecked cast; the class from getViewModelClass must be VM or a subclass of it, or
            // later uses of mViewModel fail.
            mViewModel = (VM) viewModelProvider.get(viewModelClass);
            // The extras are set before the view model's onCreate so that onCreate can read them.
            mViewModel.setBundle(getIntent().getExtras());
            mViewModel.onCreate(savedInstanceState);
        }
        // Must run after the view model is created, because observe returns early while mViewModel
        // is null.
        observe();
        // After recreation the fragment manager restores the fragments, but this stack is a new
        // empty field, so it is rebuilt in getFragments order and the last BaseMvvmFragment
        // becomes the top. Result listeners are not restored.
        if (savedInstanceState != null) {
            // TODO: 验证 savedInstanceState != null 时, Stack内是否有数据
            final List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (!CollectionUtils.isEmpty(fragments)) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseMvvmFragment) {
                        mMvvmFragmentStack.push((BaseMvvmFragment) fragment);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("NdUcLifeCycle", "Activity ----- onDestroy");
        if (mViewModel != null) {
            mViewModel.onDestroy();
            mViewModel = null;
        }
        mOnActivityResultListenerMap.clear();
    }

    protected void observe() {
        if (mViewModel == null) {
            return;
        }
        // The observer is bound to this activity's lifecycle, so it stops delivering once the
        // activity is destroyed.
        mViewModel.observe(this, new Observer<MldHandler>() {
            @Override
            public void onChanged(@Nullable MldHandler mldHandler) {
                if (mldHandler != null) {
                    NdUcBaseMvvmActivity.this.onChanged(mldHandler);
                    // resetMldHandler is called only after a non-null handler has been handled;
                    // null values are ignored.
                    mViewModel.resetMldHandler();
                }
            }
        });
    }

    public void switchFragmentForResult(BaseMvvmFragment goToFragment, OnResultListener listener) {
        // The listener is registered before the fragment is pushed, so setFragmentResultAndPop
        // finds it while this fragment is the top.
        mOnFragmentResultListenerMap.put(goToFragment, listener);
        switchFragmentByAdding(goToFragment);
    }

    public void switchFragmentByAdding(BaseMvvmFragment goToFragment) {
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();

        if (!mMvvmFragmentStack.empty()) {
            // Hiding rather than removing keeps the lower fragment alive, so
            // removeFragmentOrFinish can show it again.
            transaction.hide(mMvvmFragmentStack.peek());
        }

        // commit() runs the transaction later, but the stack is updated at once, so the stack can
        // run ahead of the fragment manager for a moment.
        transaction.add(R.id.fl_container, goToFragment).commit();
        mMvvmFragmentStack.push(goToFragment);
    }

    public void switchFragmentByReplacing(BaseMvvmFragment goToFragment) {
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();

        if (!mMvvmFragmentStack.empty()) {
            // The replaced top is discarded together with its result listener, which is never
            // called; fragments below it stay hidden.
            final BaseMvvmFragment top = mMvvmFragmentStack.pop();
            mOnFragmentResultListenerMap.remove(top);
            transaction.remove(top);
        }

        transaction.add(R.id.fl_container, goToFragment).commit();
        mMvvmFragmentStack.push(goToFragment);
    }

    public void switchActivity(@NonNull Class<? extends Activity> goToActivityClass, Bundle bundle) {
        final Intent intent = new Intent(this, goToActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void goPageForResult(final int requestCode, @NonNull String link, @NonNull final OnResultListener listener) {
        // Registered before navigating, so the result can be matched by requestCode in
        // onActivityResult.
        mOnActivityResultListenerMap.put(requestCode, listener);
        AppFactory.instance().getIApfPage().goPageForResult(new PageUri(link), new ICallBackListener() {

            @Override
            public int getRequestCode() {
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                // getThis() is used because inside this anonymous callback "this" would be the
                // listener, not the activity.
                return getThis();
            }
        });
    }

    public void switchActivityForResult(int destReqCode,
                                        @NonNull Class<? extends Activity> goToActivityClass,
                                        Bundle bundle,
                                        OnResultListener onResultListener) {
        // Stored before startActivityForResult so a result is never missed; destReqCode must be
        // one startActivityForResult accepts.
        mOnActivityResultListenerMap.put(destReqCode, onResultListener);

        final Intent intent = new Intent(this, goToActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, destReqCode);
    }

    public void setResultAndFinish(int resultCode, Bundle bundle) {
        final Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        setResult(resultCode, intent);
        finish();
    }

    public void setFragmentResultAndPop(@Nullable Bundle bundle) {
        // The listener belongs to the current top fragment; it gets requestCode and resultCode
        // both 0, then popFragment finishes the activity if this was the only fragment.
        final OnResultListener onResultListener = mMvvmFragmentStack.empty() ? null
                : mOnFragmentResultListenerMap.get(mMvvmFragmentStack.peek());
        if (onResultListener != null) {
            onResultListener.onResult(0, 0, bundle);
        }
        popFragment();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first, so it never outlives the page being left.
        hintKeyBoard();
        // A custom back listener overrides all stack handling; it receives a null view.
        if (this.mOnBackClickListener != null) {
            this.mOnBackClickListener.onClick(null);
            return;
        }

        // Gives the top fragment the chance to consume the back press, for example to close
        // something inside itself.
        if (mMvvmFragmentStack.size() > 0 && mMvvmFragmentStack.peek().onBackPressed()) {
            return;
        }

        removeFragmentOrFinish();
    }

    private void removeFragmentOrFinish() {
        // With zero or one fragment left the activity finishes as cancelled. Example: with stack
        // [A, B] it pops B, shows A and removes B, leaving [A].
        if (mMvvmFragmentStack.size() <= 1) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        final FragmentManager fm = getSupportFragmentManager();
        final Fragment topFragment = mMvvmFragmentStack.pop();
        final Fragment lowerFragment = mMvvmFragmentStack.peek();
        fm.beginTransaction()
                .show(lowerFragment)
                .remove(topFragment)
                .commit();
        // Dropped without being called, so backing out of a fragment delivers no result.
        mOnFragmentResultListenerMap.remove(topFragment);
    }

    public void popFragment() {
        removeFragmentOrFinish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d("NdUcLifeCycle", "Activity ----- onStart");
    }

    @Override
    protected void onResume() {
        Logger.d("NdUcLifeCycle", "Activity ----- onResume");
        super.onResume();
    }

    @Override
    protected void onActivityResult(final int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        if (mOnActivityResultDelegateFunc3 != null) {
            // A delegate that returns false leaves the result to the map listener below and stays
            // registered.
            final boolean isConsumed = mOnActivityResultDelegateFunc3.call(reqCode, resultCode, data);
            if (isConsumed) {
                mOnActivityResultDelegateFunc3 = null;
                return;
            }
        }

        final OnResultListener onResultListener = mOnActivityResultListenerMap.get(reqCode);
        if (onResultListener != null) {
            // The listener gets the result's extras, or null when there is no data Intent; it is
            // then removed, so each registration fires at most once.
            onResultListener.onResult(reqCode, resultCode, data != null ? data.getExtras() : null);
            mOnActivityResultListenerMap.remove(reqCode);
        }
    }

    public void setOnActivityResultDelegateFunc3(Func3<Integer, Integer, Intent, Boolean> onActivityResultDelegateFunc1) {
        this.mOnActivityResultDelegateFunc3 = onActivityResultDelegateFunc1;
    }

    @Override
    public void onChanged(MldHandler handler) {
        // Double dispatch: the handler itself decides what to do with this activity.
        handler.onChanged(this);
    }

    private void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //拿到InputMethodManager
        if (imm.isActive() && getCurrentFocus() != null) {
            //如果window上view获取焦点 && view不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //拿到view的token 不为空
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //隐藏软键盘
            }
        }
    }

    protected ViewModelProvider.Factory getFactory() {
        // ViewModelProvider asks this factory only when its store has no model for the class. A
        // non-null getViewModel() is returned whatever class is asked for; otherwise
        // NewInstanceFactory builds the model by reflection, which needs a public no-argument
        // constructor.
        return new ViewModelProvider.NewInstanceFactory() {
            @SuppressWarnings("unchecked")
            @Override
            public @NonNull
            <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                ViewModel viewModel = NdUcBaseMvvmActivity.this.getViewModel();
                if (viewModel == null) {
                    return super.create(modelClass);
                }
                return (T) viewModel;
            }
        };
    }

    public View getRootView() {
        return findViewById(R.id.root_layout);
    }

    public void setToolBarVisibility(int visibility) {
        if (mIncludeToolbar == null) {
            // Looked up lazily; if the layout has no include_toolbar the field stays null and the
            // lookup runs again on the next call.
            mIncludeToolbar = findViewById(R.id.include_toolbar);
        }
        if (mIncludeToolbar != null) {
            mIncludeToolbar.setVisibility(visibility);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        getMenuInflater().inflate(R.menu.nduc_menu_one, menu);
        // A positive id means setMenuAction ran before the menu existed; item 0 of nduc_menu_one
        // is the action item that gets that title and is shown here.
        if (mActionNameId > 0) {
            final MenuItem menuItem = this.mMenu.getItem(0);
            menuItem.setTitle(mActionNameId);
            menuItem.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action) {
            if (mOnMenuActionClickListener != null) {
                // getActionView() is null when the item has no action view, so the listener must
                // accept a null view.
                mOnMenuActionClickListener.onClick(item.getActionView());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void setMenuAction(int menuNameId, OnClickListener onActionClickListener) {
        // Before menu creation only the id is kept, and onCreateOptionsMenu applies it later.
        if (mMenu == null) {
            mActionNameId = menuNameId;
        } else {
            final MenuItem menuItem = this.mMenu.getItem(0);
            menuItem.setTitle(menuNameId);
            menuItem.setVisible(true);
        }
        mOnMenuActionClickListener = onActionClickListener;
    }

    public void setOnBackClickListener(OnClickListener listener) {
        mOnBackClickListener = listener;
    }

    public void removeOnBackClickListener() {
        mOnBackClickListener = null;
    }

    public void resetMenuAction() {
        // Before the menu exists this does nothing, and the click listener is kept as well.
        if (mMenu != null) {
            this.mMenu.getItem(0).setVisible(false);
            this.mOnMenuActionClickListener = null;
        }
    }

    public void setBackIconVisibility(boolean visibility) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(visibility);
        }
    }

    protected NdUcBaseMvvmActivity getThis() {
        return this;
    }

    /**
     * Returning null means no view model is created and observe does nothing.
     */
    protected abstract Class<? extends BaseViewModel> getViewModelClass();

    /**
     * Subclasses override this to hand the factory an existing instance.
     */
    protected ViewModel getViewModel() {
        return null;
    }

    protected ParamsHelper getParamsHelper() {
        // Built once on first call; with no intent an empty helper is created, otherwise one built
        // from the intent's extras.
        if (paramsHelper == null) {
            final Intent intent = getIntent();
            if (intent == null) {
                paramsHelper = ParamsHelper.Companion.create();
            } else {
                paramsHelper = ParamsHelper.Companion.createByBundle(intent.getExtras());
            }
        }
        return paramsHelper;
    }
}
