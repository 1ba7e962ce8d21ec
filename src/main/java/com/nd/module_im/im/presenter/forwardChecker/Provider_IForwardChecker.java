/*
 * Registers the forward checkers with the service loader as a list of classes.
 */
package com.nd.module_im.im.presenter.forwardChecker;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * 模块SPI实现
 */
public final class Provider_IForwardChecker implements IServiceProvider
{
    @Override
    public Collection<Class> provide()
    {
        // Each of the four declines, by returning false, any message it does not handle.
        return Arrays.asList(new Class[]{
                ArticleMessageChecker.class,
                SmileyMessageChecker.class,
                AssociateMessageChecker.class,
                FileMessageChecker.class
        });
    }
}
