/*
 * Maps jsoup elements to the library's views. createElement picks a layout view for hr, row and
 * column containers, and createLeafElement picks the single content view a column holds. Every
 * branch of createLeafElement yields a view, while createElement throws ParseException for
 * anything it does not recognize.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.view.View;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.exception.ParseException;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ElementFactory {

    public static View createElement(Context context, Element element, Config config) throws ParseException {
        String className = element.attr("class");

        // jsoup returns an empty string for a missing attribute, so a classless element that is
        // not hr reaches the unknown-class exception below.
        if (className == null) throw new ParseException("Element without class");

        String tagName = element.tagName();
        View rtn;

        if (tagName.equals(TAG_HR)) {
            rtn = new HrElement(context, element, config);
        } else if (className.contains(CLASS_ROW)) {
            rtn = new RowElement(context, element);
        } else if (className.contains(CLASS_COL)) {
            rtn = new ColElement(context, element);
        } else {
            throw new ParseException("Element with unknow class");
        }

        return rtn;
    }

    public static View createLeafElement(Context context, Elements childElements, int parentWeight, Config config) {
        View rtn;
        // Only a single child element is specialized; zero or several children, or an unmatched
        // class, give a plain InfoElement. The checks run in order, so a child with both
        // img-square and img-circle becomes square.
        if (childElements.size() == 1) {
            Element leafElement = childElements.get(0);

            if (leafElement.hasClass(CLASS_IMG_SQUARE)) {
                rtn = new SquareImageElement(context, leafElement, parentWeight);
            } else if (leafElement.hasClass(CLASS_BTN_DEFAULT)) {
                rtn = new ButtonElement(context, leafElement, config);
                // The declaration is renamed after ButtonElement has read it. As a result, the
                // column HTML that ColElement later renders as text no longer carries
                // background-color for this button.
                String style = leafElement.attr("style");
                style = style.replaceAll("background-color", "background-invalid");
                leafElement.attr("style", style);
            } else if (leafElement.hasClass(CLASS_ARROW_DEFAULT)) {
                    rtn = new ArrowElement(context, leafElement);
            } else if (leafElement.hasClass(CLASS_IMG_CIRCLE)) {
                rtn = new CircleImageElement(context, leafElement, parentWeight);
            } else {
                rtn = new InfoElement(context);
            }
        } else {
            rtn = new InfoElement(context);
        }

        return rtn;
    }

    private static final String TAG_HR = "hr";
    private static final String CLASS_ROW = "row";
    private static final String CLASS_COL = "col-";
    private static final String CLASS_IMG_SQUARE = "img-square";
    private static final String CLASS_IMG_CIRCLE = "img-circle";
    private static final String CLASS_ARROW_DEFAULT = "arrow-default";
    private static final String CLASS_BTN_DEFAULT = "btn-default";
}
