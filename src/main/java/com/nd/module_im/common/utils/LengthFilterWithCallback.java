package com.nd.module_im.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * A length filter that also reports when an edit would exceed the maximum.
 */
public class LengthFilterWithCallback extends InputFilter.LengthFilter {

    private final int mMax;
    private LengthBeyond mLengthBeyond;

    public LengthFilterWithCallback(int max, LengthBeyond lengthBeyond) {
        super(max);
        this.mMax = max;
        mLengthBeyond = lengthBeyond;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int
            dend) {
        // Adds the length of dest without the replaced range to the inserted source range. Example:
        // max 10, dest 8, paste 3 gives 11, so the callback fires.
        int keep = (dest == null ? 0 : dest.length() - (dend - dstart)) + (source != null ? end - start : 0);
        if(keep > mMax){
            if (mLengthBeyond != null) {
                mLengthBeyond.onLengthBeyond();
            }
        }

        // The callback only signals; trimming is still done by LengthFilter, which keeps 2 of the
        // 3 characters in the example above.
        return super.filter(source, start, end, dest, dstart, dend);
    }

    public interface LengthBeyond{
        void onLengthBeyond();
    }
}
