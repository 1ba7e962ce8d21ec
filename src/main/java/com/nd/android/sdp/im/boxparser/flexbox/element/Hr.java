/*
 * Renders an hr element as a thin, full-width ImageView. Its background color comes from the color
 * style, with the config's default hr color as the fallback argument.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.flexbox.FlexboxLayout;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.CommonStyle;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import java.util.HashMap;

import org.jsoup.nodes.Element;

public class Hr extends ElementView<ImageView> {

    public final static String ELEMENT_TAG = "hr";

    public Hr(Context context, Element element, Config config) {
        super(context, element, config);
    }

    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles, Config config) {
        super.afterConstructOutputView(element, styles, config);
        if(styles.containsKey("color")){
            String color = styles.get("color");
            int finalColor = CommonStyle.color(color,  config.getDefaultHrColor());
            outputView.setBackgroundColor(finalColor);
        }
    }

    @Override
    protected ImageView constructOutputView(Context context) {
        return new ImageView(context);
    }

    @Override
    protected void setLayoutParams(ViewGroup.LayoutParams lp) {
        // The base call installs the params and writes width and height from the styles. When they
        // are FlexboxLayout params, the same object is then forced to full width and a height of 1
        // pixel, overriding any styled height.
        super.setLayoutParams(lp);
        ViewGroup.LayoutParams outputParams = lp;
        if(outputParams instanceof FlexboxLayout.LayoutParams){
            FlexboxLayout.LayoutParams flParams = (FlexboxLayout.LayoutParams)outputParams;
            flParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            flParams.height = 1;
        }
        if(outputView != null){
            // Setting the params again makes the view pick up the width and height changed after
            // the base call had already applied them.
            outputView.setLayoutParams(outputLayoutParams);
        }
    }

}
