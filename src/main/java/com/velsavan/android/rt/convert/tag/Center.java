package com.velsavan.android.rt.convert.tag;

import android.text.Layout;
import android.text.style.AlignmentSpan;

/**
 * &lt;center&gt;：段落居中
 */
public class Center extends BaseConverter<Center.Holder> {

    public Center() {
        super("center", Holder.class);
    }

    @Override
    protected Holder createMarkObject() {
        return new Holder();
    }

    @Override
    boolean isParagraphStyle() {
        return true;
    }

    @Override
    protected Object[] createReplacesAfterRebuild(String tag, android.text.Editable output, int start, int end) {
        output.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return null;
    }

    static class Holder implements ITagHolder {
    }
}
