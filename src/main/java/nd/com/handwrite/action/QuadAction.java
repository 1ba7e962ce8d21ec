package nd.com.handwrite.action;

import android.graphics.Path;

/**
 * 滑动：以上一个点为控制点，画到上一个点与本点的中点的曲线
 */
public class QuadAction extends DrawAction {

    private static final long serialVersionUID = 1L;

    private final float x;
    private final float y;

    public QuadAction(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    protected void addToPath(Path path, float[] last) {
        path.quadTo(last[0], last[1], (x + last[0]) / 2, (y + last[1]) / 2);
        last[0] = x;
        last[1] = y;
    }
}
