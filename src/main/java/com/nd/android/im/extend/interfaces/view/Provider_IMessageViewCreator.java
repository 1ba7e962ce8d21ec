/*
 * Registers three message view creator classes with the service loader, one list entry per
 * implementation of the message view creator interface.
 */
package com.nd.android.im.extend.interfaces.view;

import com.nd.module_im.im.widget.chat_listitem.flexbox.FlexMessageViewCreator;
import com.nd.module_im.im.widget.chat_listitem.solitaire.ui.SolitaireMessageViewCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.message_ext.rich_tip.RichTipMessageViewCreator;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IMessageViewCreator implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // A fixed-size list in the written order; a new view creator must be added inside this
        // call rather than appended later.
        return Arrays.asList(
                FlexMessageViewCreator.class, SolitaireMessageViewCreator.class, RichTipMessageViewCreator.class
        );
    }
}
