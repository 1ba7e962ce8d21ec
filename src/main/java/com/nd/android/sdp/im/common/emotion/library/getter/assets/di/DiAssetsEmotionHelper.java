/*
 * Loads the emotion groups supplied through build-resource DI once, in an eagerly created
 * singleton, and keeps each group's directory name at the same index. loadAssetsGroups merges base
 * DI data with skin DI data, letting the skin win per id. The static accessors return the
 * instance's own list and array, so every caller shares them.
 */
package com.nd.android.sdp.im.common.emotion.library.getter.assets.di;

import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.emotion_cfg.di.loader.BuildResourceDiLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 如果你注入了DI的话会走DI的getter
 */
public class DiAssetsEmotionHelper {

    private List<Group> mAssetsGroup;
    private String[] mDirNames;
    /**
     * Created during class initialization, so loading runs once, on first use of the class.
     */
    private static DiAssetsEmotionHelper instance = new DiAssetsEmotionHelper();

    private DiAssetsEmotionHelper() {

        List<Group> tmpGroupList = loadAssetsGroups();

        // A null load becomes an empty list and a zero-length array, so the accessors never return
        // null.
        if (null != tmpGroupList) {
            mAssetsGroup = tmpGroupList;
            mDirNames = new String[mAssetsGroup.size()];
            for (int i = 0; i < mDirNames.length; i++) {
                mDirNames[i] = mAssetsGroup.get(i).getDirName();
            }
        } else {
            mAssetsGroup = new ArrayList<Group>();
            mDirNames = new String[0];
        }
    }

    private static List<Group> loadAssetsGroups() {
        DiAssetsGroups assetsGroups = BuildResourceDiLoader.load(DiAssetsGroups.class);
        DiAssetsGroups skinAssetsGroups = BuildResourceDiLoader.loadSkin(DiAssetsGroups.class);

        // Skin data is used only when present and non-empty; otherwise base data is returned
        // as-is, possibly null.
        if (skinAssetsGroups != null && skinAssetsGroups.getData().size() > 0) {
            if (assetsGroups == null) {
                return skinAssetsGroups.getData();
            } else {
                List<Group> result = new ArrayList<>();
                List<Group> m1 = assetsGroups.getData();
                List<Group> m2 = skinAssetsGroups.getData();

                // Skin groups are keyed first and base groups fill only the missing ids, e.g. skin
                // {a,b} and base {b,c} give a and b from skin plus c from base. Repeated ids
                // within the skin list keep the later one.
                Map<String, Group> map = new HashMap<>();
                for (int i = 0; i < m2.size(); i++) {
                    map.put(m2.get(i).getId(), m2.get(i));
                }

                for (int i = 0; i < m1.size(); i++) {
                    if (!map.containsKey(m1.get(i).getId())) {
                        map.put(m1.get(i).getId(), m1.get(i));
                    }
                }

                // HashMap iteration order is unspecified, so the merged order follows neither
                // source. Only this merged path drops groups whose emotion array is null or empty.
                for (String key : map.keySet()) {
                    if (map.get(key).getEmotionArrays() == null || map.get(key).getEmotionArrays().length <= 0) {
                        continue;
                    }
                    result.add(map.get(key));
                }
                return result;
            }
        } else {
            if (assetsGroups == null) {
                return null;
            } else {
                return assetsGroups.getData();
            }
        }
    }

    public static List<Group> loadAssetsEmotionGroup() {
        return instance.mAssetsGroup;
    }

    public static String[] getDirNames() {
        return instance.mDirNames;
    }

}
