/*
 * An InfoElement whose content is aligned to the end edge; the jsoup element passed in is not
 * read.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.view.Gravity;

import org.jsoup.nodes.Element;

public class ArrowElement extends InfoElement {

    public ArrowElement(Context context, Element arrowElement) {
        super(context);

        setGravity(Gravity.END);
    }
}
