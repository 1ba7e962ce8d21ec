package com.nd.sdp.userinfoview.sdk.internal;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIVSOperator$Module_GetIUIVSOperatorFactory implements Factory<IUIVSOperator> {
    private final UIVSOperator.Module module;

    public UIVSOperator$Module_GetIUIVSOperatorFactory(UIVSOperator.Module module) {
        this.module = module;
    }

    @Override
    public IUIVSOperator get() {
        return Preconditions.checkNotNull(module.getIUIVSOperator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IUIVSOperator> create(UIVSOperator.Module module) {
        return new UIVSOperator$Module_GetIUIVSOperatorFactory(module);
    }
}
