/*
 * A fallback tag whose getConfig returns "1" for any key, so isValid holds for every key.
 */
package nd.sdp.android.im.group_tag.bean;

/**
 * 拉取失败时生效的群标签配置
 *
 */

public class DefaultGroupTag extends GroupTagBean {
    public DefaultGroupTag(int tag) {
        mTag = tag;
    }

    @Override
    public String getConfig(String key) {
        return "1";
    }
}
