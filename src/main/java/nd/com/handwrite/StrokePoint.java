package nd.com.handwrite;

/**
 * 笔画上的一点：坐标、笔宽，以及笔锋角度（或到上一点的距离，由使用方决定）
 */
public class StrokePoint {
    public float x;
    public float y;
    public float width;
    public float angle;
    public float length;

    /**
     * @param extra 笔锋角度，同时记作到上一点的距离
     */
    public StrokePoint(float x, float y, float width, float extra) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.angle = extra;
        this.length = extra;
    }
}
