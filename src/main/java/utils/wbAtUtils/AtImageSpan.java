/*
 * ImageSpan subtype that marks mention images so WbAtView can find them by their class.
 */
package utils.wbAtUtils;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class AtImageSpan extends ImageSpan
{

    public AtImageSpan(Drawable b, String source, int verticalAlignment)
    {
        super(b, source, verticalAlignment);
    }

}
