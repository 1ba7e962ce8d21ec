/*
 * Renders a checkbox input as a CheckBox whose initial state comes from the checked attribute. It
 * reports its name tag and current checked state as a result pair.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.CheckBox;

import com.nd.android.sdp.im.boxparser.flexbox.Constants;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import java.util.HashMap;

import org.jsoup.nodes.Element;

public class InputCheckBox extends Input<CheckBox>{

    public final static String ELEMENT_TYPE = "checkbox";

    public InputCheckBox(Context context, Element element, Config config) {
        super(context, element, config);
    }

    @Override
    protected CheckBox constructOutputView(Context context) {
        return new CheckBox(this.context);
    }

    @Override
    protected void afterConstructOutputView(Element element, HashMap styles, Config config) {
        super.afterConstructOutputView(element, styles, config);
        // checked "true" or "false" sets the initial state; any other value leaves the box
        // unchecked. The setEnabled(false) calls here are replaced below by the disabled
        // attribute, which alone decides the final enabled state.
        String checked = element.attr(Constants.ATTR_CHECKED);
        if(!TextUtils.isEmpty(checked)){
            if("true".equals(checked)) {
                outputView.setChecked(true);
                outputView.setEnabled(false);
            }else if("false".equals(checked)){
                outputView.setChecked(false);
                outputView.setEnabled(false);
            }
        }
        boolean enable = Constants.getEnable(element);
        outputView.setEnabled(enable);
    }

    @Override
    public Pair<String, Object> getValue() {
        try{
            // The tag set from name or id becomes the key. If the tag is not a String, the cast
            // throws, the error is printed and null is returned, so this element is left out of
            // the result.
            String tag = (String) outputView.getTag();
            boolean checked = outputView.isChecked();
            return new Pair<String, Object>(tag, checked);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return null;
    }
}
