package com.nd.sdp.android.xm.res_di;

import com.nd.android.sdp.im.common.emotion.library.bean.EmojiGroup;
import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.bean.TextPicGroup;
import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsEmotionHelper;
import com.nd.android.sdp.im.common.emotion.library.getter.group.OrderedGroupsGetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The emotion library loads the emotion groups bundled in the assets from the generated res DI classes (found by
 * name: the build's one and the skin's, whose groups replace the build's of the same id).
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsEmotionGroupsTest {

    @Test
    public void theBundledGroupsComeFromTheGeneratedResDi() {
        Map<String, Group> groups = new TreeMap<>();
        for (Group group : DiAssetsEmotionHelper.loadAssetsEmotionGroup()) {
            groups.put(group.getId(), group);
        }
        assertEquals("[e, sys]", groups.keySet().toString());
        assertTrue(groups.get("sys") instanceof TextPicGroup);
        assertTrue(groups.get("e") instanceof EmojiGroup);
        assertEquals("smiley_default", groups.get("sys").getDirName());
        assertTrue(groups.get("sys").getEmotionArrays().length > 100);
        assertEquals("sys", groups.get("sys").getEmotionArrays()[0].getGroupID());
    }

    /** Without a mounted sdcard (as Robolectric reports it) there are no sdcard groups, and the others still come. */
    @Test
    public void theOrderedGroupsComeWithoutAnSdcard() {
        assertTrue(new OrderedGroupsGetter().getGroups(RuntimeEnvironment.getApplication()).getMap().containsKey("recent"));
    }
}
