package nd.sdp.elearning.autoform.uitl;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 集合工具
 */
public class CollectionUtils {

    /**
     * 两个集合是否有相同的元素(不计顺序, 计重复次数)
     */
    public static boolean compare(Collection a, Collection b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        return count(a).equals(count(b));
    }

    private static Map<Object, Integer> count(Collection c) {
        Map<Object, Integer> counts = new HashMap<>();
        for (Object o : c) {
            Integer n = counts.get(o);
            counts.put(o, n == null ? 1 : n + 1);
        }
        return counts;
    }
}
