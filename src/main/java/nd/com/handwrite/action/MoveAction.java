package nd.com.handwrite.action;

import android.graphics.Path;

/**
 * 落笔：一笔的起点
 */
public class MoveAction extends DrawAction {

    private static final long serialVersionUID = 1L;

    private final float x;
    private final float y;

    public MoveAction(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    protected void addToPath(Path path, float[] last) {
        path.moveTo(x, y);
        last[0] = x;
        last[1] = y;
    }
}
