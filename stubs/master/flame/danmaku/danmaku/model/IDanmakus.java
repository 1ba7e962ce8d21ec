package master.flame.danmaku.danmaku.model;

/**
 * Stand-in for DanmakuFlameMaster's IDanmakus (not served by any registry): a set of bullet comments
 * ordered by time.
 */
public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    boolean isEmpty();

    void clear();

    BaseDanmaku first();

    BaseDanmaku last();

    /** the items on screen at the timer's time {@code now} */
    IDanmakus sub(long now);

    java.util.List<BaseDanmaku> items();
}
