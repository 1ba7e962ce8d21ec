/*
 * Abstract binding type for nduc_fragment_unify_psw_tip, whose only exposed view is a toolbar
 * ViewStub wrapped in a ViewStubProxy, with a BindPersonAccountTipWithOrgCurrentRest as the
 * bindable vm. Each inflate or bind overload passes that layout id to inflateInternal or the base
 * bind and casts the result to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.nd.sdp.uc.nduc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.view.bindpersonaccount.org.BindPersonAccountTipWithOrgCurrentRest;

public abstract class NducFragmentUnifyPswTipBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy vsToolbar;

  @Bindable
  protected BindPersonAccountTipWithOrgCurrentRest mVm;

  /**
   * _localFieldCount is the number of observer slots the concrete subclass uses; the stub proxy is
   * stored as given.
   */
  protected NducFragmentUnifyPswTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy vsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vsToolbar = vsToolbar;
  }

  /**
   * Left to the concrete subclass; getVm only returns the last stored mVm.
   */
  public abstract void setVm(@Nullable BindPersonAccountTipWithOrgCurrentRest vm);

  @Nullable
  public BindPersonAccountTipWithOrgCurrentRest getVm() {
    return mVm;
  }

  @NonNull
  public static NducFragmentUnifyPswTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the layout is attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NducFragmentUnifyPswTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NducFragmentUnifyPswTipBinding)inflateInternal(inflater, R.layout.nduc_fragment_unify_psw_tip, root, attachToRoot, component);
  }

  @NonNull
  public static NducFragmentUnifyPswTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NducFragmentUnifyPswTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (NducFragmentUnifyPswTipBinding)inflateInternal(inflater, R.layout.nduc_fragment_unify_psw_tip, null, false, component);
  }

  /**
   * The view must be the root of nduc_fragment_unify_psw_tip, since bind is looked up by that
   * layout id.
   */
  @NonNull
  public static NducFragmentUnifyPswTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NducFragmentUnifyPswTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NducFragmentUnifyPswTipBinding)bind(component, view, R.layout.nduc_fragment_unify_psw_tip);
  }
}
