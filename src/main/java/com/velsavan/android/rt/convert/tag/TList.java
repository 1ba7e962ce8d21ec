package com.velsavan.android.rt.convert.tag;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.BulletSpan;

/**
 * &lt;li&gt;：列表项，一行一个圆点（&lt;ul&gt;/&lt;ol&gt; 本身不产生文本）
 */
public class TList extends BaseConverter<TList.Holder> {

    public TList() {
        super("li", Holder.class);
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
    protected Object[] createReplacesAfterRebuild(String tag, Editable output, int start, int end) {
        output.setSpan(new BulletSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return null;
    }

    static class Holder implements ITagHolder {
    }
}
