/*
 * Configures a platform radio button from a parsed element. After the base class builds the view,
 * it applies the element's checked and enabled state, text alignment, font size, color and label.
 * It then gives the view an id derived from the element's value, so an enclosing group can map the
 * checked button back to its value string.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.nd.android.sdp.im.boxparser.flexbox.Constants;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.CommonStyle;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.SpanStyle;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import java.util.HashMap;

import org.jsoup.nodes.Element;

public class RadioButton extends Input<android.widget.RadioButton> {

    public static final String ELEMENT_TYPE = "radio";

    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles, Config config) {
        super.afterConstructOutputView(element, styles, config);

        // Only the exact strings "true" and "false" change the checked state; any other value
        // leaves the view's default state in place.
        String checked = element.attr("checked");
        if (!TextUtils.isEmpty(checked)) {
            if ("true".equals(checked)) {
                this.outputView.setChecked(true);
            } else if ("false".equals(checked)) {
                this.outputView.setChecked(false);
            }
        }


        boolean enable = Constants.getEnable(element);

        this.outputView.setEnabled(enable);

        // Alignment may combine keywords with "|", and their gravity flags are ORed, so
        // "right|bottom" gives Gravity.RIGHT | Gravity.BOTTOM. Without this style the label sits
        // left and vertically centred.
        if (styles.containsKey("text-align")) {
            String align = styles.get("text-align");
            String[] aligns = align.split("\\|");
            int gravity = 0;
            for (String alig : aligns) {
                gravity |= SpanStyle.textAlign(alig);
            }

            this.outputView.setGravity(gravity);

        }else {
            this.outputView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        if (styles.containsKey("font-size")) {
            String fontSizeText = styles.get("font-size");
            // The size from SpanStyle.fontSize is passed to setTextSize, which reads it in sp.
            int fontSize = SpanStyle.fontSize(context, fontSizeText);

            this.outputView.setTextSize(fontSize);
        }
        if (styles.containsKey("color")) {
            int textColorStyle = CommonStyle.color(styles.get("color"), config.getDefaultButtonColor());
            this.outputView.setTextColor(textColorStyle);
        }

        this.outputView.setSingleLine(true);
        // When a span loader is configured, its display form of the text is used, falling back to
        // the raw text when the loader returns null.
        if (config != null && config.getSpanLoader() != null) {
            CharSequence tempS = config.getSpanLoader().getDisplayString(
                    element.text());
            this.outputView.setText(tempS == null ? element.text() : tempS);
        } else {
            this.outputView.setText(element.text());
        }

        // Buttons with equal values get equal ids, so a group reading the checked id cannot tell
        // them apart.
        if (element.attr("value") != null) {
            this.outputView.setId(element.attr("value").hashCode());
        }

    }

    @Override
    protected android.widget.RadioButton constructOutputView(Context context) {
        return new android.widget.RadioButton(context);
    }


    public RadioButton(Context context, Element element, Config config) {
        super(context, element, config);
    }


}
