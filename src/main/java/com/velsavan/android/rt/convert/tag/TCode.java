package com.velsavan.android.rt.convert.tag;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

/**
 * &lt;code&gt;：等宽字体
 */
public class TCode extends BaseConverter<TCode.Holder> {

    public TCode() {
        super("code", Holder.class);
    }

    @Override
    protected Holder createMarkObject() {
        return new Holder();
    }

    @Override
    protected Object[] createReplacesAfterRebuild(String tag, Editable output, int start, int end) {
        output.setSpan(new TypefaceSpan("monospace"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return null;
    }

    static class Holder implements ITagHolder {
    }
}
