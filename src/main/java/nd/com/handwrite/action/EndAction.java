package nd.com.handwrite.action;

import android.graphics.Path;

/**
 * 抬笔：直线连到手指离开的点，一笔结束
 */
public class EndAction extends DrawAction {

    private static final long serialVersionUID = 1L;

    private final float x;
    private final float y;

    public EndAction(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    protected void addToPath(Path path, float[] last) {
        path.lineTo(x, y);
        last[0] = x;
        last[1] = y;
    }
}
