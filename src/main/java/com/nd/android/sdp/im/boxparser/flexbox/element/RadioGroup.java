/*
 * Builds a horizontal radio group from an element whose children describe its options. Each input
 * child gets its label text, captured from the group's own HTML, and a checked flag set by
 * comparing its value with the group's value attribute; every child is then turned into a view and
 * added. The group keeps the first input's name as its tag and maps each child view's id to its
 * value string. getValue later combines the two into a name/value pair for the checked option.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RadioGroup extends ElementView<android.widget.RadioGroup> {


    public static final String ELEMENT_TAG = "radioGroup";

    /**
     * Maps each child view's id to its value attribute; it is filled while the children are built
     * and read by getValue.
     */
    private Map<Integer ,String> valueMap;

    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles, Config config) {
        super.afterConstructOutputView(element, styles, config);

        // The map is created on the first call and then reused by later calls.
        if (valueMap == null) {
            valueMap = new HashMap<>();
        }

        Elements elements = element.children();

        this.outputView.setOrientation(android.widget.RadioGroup.HORIZONTAL);

        // Labels are matched to input children by order: the i-th captured text goes to the i-th
        // input child, and non-input children do not advance the counter.
        List<String> tips = getTexts(element.toString());

        this.outputView.setTag(null);
        String selectedValue = TextUtils.isEmpty(element.attr("value")) ? "" : element.attr("value");
        int i = 0;
        for (Element ele : elements) {
            try {
                if ("input".equals(ele.tagName())) {
                    ele.text(tips.get(i));
                    if (selectedValue.equals(ele.attr("value"))) {
                        ele.attr("checked", "true");
                    } else {
                        ele.attr("checked", "false");
                    }
                    i++;

                    // Only the first input sets the tag, which becomes the key of the pair that
                    // getValue returns.
                    if (this.outputView.getTag() == null && ele.attr("name") != null) {
                        this.outputView.setTag(ele.attr("name"));
                    }

                }
                // Non-input children are also built and added to the group, but they get no label
                // or checked flag.
                ElementView elementView = ElementView.newInstance(context, ele, config);

                if (ele.attr("value") != null) {
                    valueMap.put(elementView.toView().getId(), ele.attr("value"));
                }
                elementView.setLayoutParams(new android.widget.RadioGroup.LayoutParams(
                        android.widget.RadioGroup.LayoutParams.WRAP_CONTENT, android.widget.RadioGroup.LayoutParams.WRAP_CONTENT));
                this.outputView.addView(elementView.toView(),
                        new android.widget.RadioGroup.LayoutParams(android.widget.RadioGroup.LayoutParams.WRAP_CONTENT, android.widget.RadioGroup.LayoutParams.WRAP_CONTENT));
            } catch (ParseException e) {
                // A child that fails to parse is left out, and the remaining children are still
                // added.
                e.printStackTrace();
            }

        }

    }

    /**
     * Captures what follows each "<input ...>" tag up to the next tag or the line end, whichever
     * comes first. For example, "<input value="a">Yes" gives "Yes".
     */
    public List<String> getTexts(String text) {
        List<String> values = new ArrayList<>();
        String reg = "<input .*?>([^<\\r\\n]*)";
        Pattern pattern = Pattern.compile(reg);

        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            values.add(matcher.group(1));
        }

        return values;
    }


    @Override
    protected android.widget.RadioGroup constructOutputView(Context context) {
        return new android.widget.RadioGroup(context);
    }

    @Override
    protected void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    public RadioGroup(Context context, Element element, Config config) {
        super(context, element, config);
    }

    @Override
    public Pair<String, Object> getValue() {
        String key = null;
        if (this.outputView.getTag() != null) {
            key = (String) this.outputView.getTag();
        }
        // With no option checked, the platform returns -1 as the id.
        int id = this.outputView.getCheckedRadioButtonId();
        String value = valueMap.get(id);

        // Without a name, no pair is returned, even if an option is checked.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return new Pair<String, Object>(key, value);
    }
}
