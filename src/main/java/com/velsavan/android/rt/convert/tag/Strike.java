package com.velsavan.android.rt.convert.tag;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

/**
 * &lt;s&gt;、&lt;strike&gt;、&lt;del&gt;：删除线
 */
public class Strike extends BaseConverter<Strike.Holder> {

    public Strike() {
        super("strike", Holder.class);
    }

    @Override
    public boolean interceptTag(String tag) {
        return "s".equalsIgnoreCase(tag) || "strike".equalsIgnoreCase(tag) || "del".equalsIgnoreCase(tag);
    }

    @Override
    protected Holder createMarkObject() {
        return new Holder();
    }

    @Override
    protected Object[] createReplacesAfterRebuild(String tag, Editable output, int start, int end) {
        output.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return null;
    }

    static class Holder implements ITagHolder {
    }
}
