/*
 * Service provider that lists four IBodyParser implementation classes from other modules for
 * service-loader lookup of that interface.
 */
package com.nd.android.coresdk.message.parser.interfaces;

import com.nd.module_im.im.widget.chat_listitem.flexbox.FlexMessageBodyParser;
import com.nd.module_im.im.widget.chat_listitem.solitaire.msg.SolitaireBodyParser;
import com.nd.module_im.psp.IMRelevant.PspEventBodyParser;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.message_ext.rich_tip.RichTipBodyParser;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IBodyParser implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // Only classes are returned here; creating instances is left to the code that consumes
        // this provider.
        return Arrays.asList(new Class[]{RichTipBodyParser.class,
                SolitaireBodyParser.class,
                FlexMessageBodyParser.class,
                PspEventBodyParser.class});
    }
}
