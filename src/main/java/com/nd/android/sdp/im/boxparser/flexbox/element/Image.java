/*
 * Renders an img element as an ImageView and delegates both loading its src and handling taps to
 * the config's image display loader.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import java.util.HashMap;

import org.jsoup.nodes.Element;

public class Image extends ElementView<ImageView> {

    public final static String ELEMENT_TAG = "img";

    public Image(Context context, Element element, Config config) {
        super(context, element, config);
    }

    @Override
    protected ImageView constructOutputView(Context context) {
        return new ImageView(this.context);
    }

    @Override
    protected void initOutputViewID(ImageView outputView, Element element) {
        //do nothing
    }

    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles, final Config config) {
        super.afterConstructOutputView(element, styles, config);
        final String src=element.attr("src");
        // src is passed as read, even when empty. Without a config or loader, the view stays blank
        // and taps do nothing.
        if(config != null && config.getImageDisplayLoader() != null){
            config.getImageDisplayLoader().loadImgSrc(outputView, src);
        }

        outputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(config != null && config.getImageDisplayLoader() != null){
                    config.getImageDisplayLoader().onImgClick(outputView, src);
                }
            }
        });
    }

}
