// Stand-in for the androidx.databinding adapters library's Converters (databinding-adapters is not
// served).
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
