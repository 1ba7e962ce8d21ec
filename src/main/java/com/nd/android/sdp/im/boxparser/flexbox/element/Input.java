/*
 * Shared base for input elements. Its factory picks the concrete subclass from the element's type
 * attribute.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.view.View;

import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import org.jsoup.nodes.Element;

public abstract class Input<T extends View> extends ElementView<T> {

    public final static String ELEMENT_TAG = "input";

    public Input(Context context, Element element, Config config) {
        super(context, element, config);
    }

    /**
     * The types checkbox, text and radio map to the three subclasses, compared case-sensitively.
     * Any other or missing type throws "unknown element", which Div prints before skipping the
     * child.
     */
    public static ElementView createElement(Context context, Element element, Config config) throws ParseException {
        if (InputCheckBox.ELEMENT_TYPE.equals(element.attr(ELEMENT_TYPE))){
            return new InputCheckBox(context, element, config);
        }
        if (InputText.ELEMENT_TYPE.equals(element.attr(ELEMENT_TYPE))){
            return new InputText(context, element, config);
        }
        if ("radio".equals(element.attr(ELEMENT_TYPE))){
            return new RadioButton(context, element, config);
        }
        throw new ParseException("unknown element");
    }
}
