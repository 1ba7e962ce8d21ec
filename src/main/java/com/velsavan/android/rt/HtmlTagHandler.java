/*
 * Receives the tags that Html.fromHtml passes to a TagHandler and hands them to ConvertManager,
 * together with a holders map and the custom converters keyed by markKey. For an opening tag it
 * also reads the element's attributes and builds a TagStyle from the tag name, its class attribute
 * and the span generator; closing tags get no style. The same holders map goes with every call, so
 * what is stored there lasts across opening and closing calls. Img tags skip ConvertManager and
 * only get spacing.
 */
package com.velsavan.android.rt;

import android.text.Editable;
import android.text.Html;

import com.velsavan.android.rt.base.Logger;
import com.velsavan.android.rt.convert.ConvertManager;
import com.velsavan.android.rt.convert.style.ISpanGenerator;
import com.velsavan.android.rt.convert.style.TagStyle;
import com.velsavan.android.rt.convert.tag.ITagConverter;
import com.velsavan.android.rt.convert.tag.ITagHolder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.XMLReader;

@SuppressWarnings("WeakerAccess")
public class HtmlTagHandler implements Html.TagHandler {

    private final Map<String, ITagHolder> holders = new HashMap<>();
    private Map<String, ITagConverter> customTagConverters;
    private ISpanGenerator mSpanGenerator;


    public HtmlTagHandler(List<ITagConverter> tagConverters, ISpanGenerator spanGenerator) {
        // A null or empty list leaves the map null; converters sharing a markKey keep the last
        // one.
        if (tagConverters != null && !tagConverters.isEmpty()) {
            customTagConverters = new HashMap<>();
            for (ITagConverter tagConverter : tagConverters) {
                customTagConverters.put(tagConverter.markKey(), tagConverter);
            }
        }
        mSpanGenerator = spanGenerator;
    }

    public HtmlTagHandler(List<ITagConverter> tagConverters) {
        this(tagConverters, null);
    }

    public HtmlTagHandler() {
        this(null);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (output == null) {
            return;
        }

        if (opening) {
            Logger.v("opening, <" + tag + "> output: " + output.toString());
            Map<String, String> attributes = parseAttributes(xmlReader);
            if (tag.equalsIgnoreCase("img")) {
                // Puts a space before the last character and adds one at the end, so "ab" becomes
                // "a b ".
                output.insert(output.length() - 1, " ");
                output.append(" ");
            } else {
                ConvertManager.handleTag(true, tag, output, holders, customTagConverters, TagStyle.Companion.genTagStyle(tag, attributes.get("class"), mSpanGenerator));
            }
        } else {
            Logger.v("closing, output: " + tag);
            ConvertManager.handleTag(false, tag, output, holders, customTagConverters);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private Map<String, String> parseAttributes(XMLReader xmlReader) {
        Map<String, String> m = new HashMap<>();
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            // The attributes sit in one flat array with five strings each; slot 1 is taken as the
            // name and slot 4 as the value.
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (int) lengthField.get(atts);

            for (int i = 0; i < len; i++) {
                if (data[i * 5 + 4] == null) {
                    // One missing value discards every attribute collected so far, so the loop
                    // never returns a partial map.
                    m.clear();
                    break;
                } else {
                    m.put(data[i * 5 + 1], data[i * 5 + 4]);
                }
            }
        } catch (Exception e) {
            // On any exception the map built so far is returned, which is empty when the failure
            // comes before the loop.
            Logger.e(e);
        }
        return m;
    }

}
