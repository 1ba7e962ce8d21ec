/*
 * Registers three content supplier classes with the service loader, one list entry per
 * implementation of the message content supplier interface.
 */
package com.nd.android.im.extend.interfaces.view;

import com.nd.module_im.im.widget.chat_listitem.flexbox.FlexMessageContentSupplier;
import com.nd.module_im.im.widget.chat_listitem.solitaire.SolitaireMessageContentSupplier;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.message_ext.rich_tip.RichTipMessageContentSupplier;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IContentSupplier implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Arrays.asList yields a fixed-size list in the written order, so new suppliers must be
        // added inside this call rather than appended later.
        return Arrays.asList(
                SolitaireMessageContentSupplier.class, RichTipMessageContentSupplier.class, FlexMessageContentSupplier.class
        );
    }
}
