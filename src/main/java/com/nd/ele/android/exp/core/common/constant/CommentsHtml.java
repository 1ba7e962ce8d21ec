/*
 * Holds HTML templates for rendering comments, filled by positional %n$s arguments. Per its docs,
 * COMMENT_HTML takes a title and the item markup for its list. COMMENT_TEXT_HTML gives a numbered
 * text item. COMMENT_AUDIO_HTML gives a numbered item whose click calls commentAudioClicked with
 * the second argument.
 */
package com.nd.ele.android.exp.core.common.constant;

import com.nd.hy.ele.common.widget.util.RtlUtil;

public class CommentsHtml {
    public static final String DIRECTION_LEFT = "left";
    public static final String DIRECTION_RIGHT = "right";

    /**
     * Computed once, when the class is initialized. Every template's text-align inlines this
     * value, so the templates follow the RTL state of that moment and ignore any later change.
     */
    public static final String DIRECTION = RtlUtil.isRtl()?DIRECTION_RIGHT:DIRECTION_LEFT;

    /**
     * 点评内容 Html 格式
     * <p>1#%1$s # 点评 Title</p>
     * <p>2#%2$s # 点评 item Html</p>
     */
    public static final String COMMENT_HTML = "<div class=\"im-field\">\n" +
            "            <div class=\"im-field__title\" style=\"text-align:"+DIRECTION+"\">%1$s</div>\n" +
            "            <div class=\"im-field__main\">\n" +
            "                <ul>%2$s\n" +
            "                </ul>\n" +
            "            </div>\n" +
            "        </div>";

    /**
     * 文本的点评内容 Html 格式
     * <p>1#%1$s # 序号</p>
     * <p>2#%2$s # 内容</p>
     */
    public static final String COMMENT_TEXT_HTML = "<li class=\"im-field__list\">\n" +
            "                        <div class=\"im-field__name\" style=\"text-align:"+DIRECTION+"\">%1$s.</div>\n" +
            "                        <div class=\"im-field__content\" style=\"text-align:"+DIRECTION+"\">%2$s</div>\n" +
            "                    </li>";

    /**
     * 音频的点评内容 Html 格式
     * <p>1#%1$s # 序号</p>
     * <p>2#%2$s # 传给 commentAudioClicked 的参数</p>
     * <p>3#%3$s # 点评音频时长 '30"'</p>
     */
    public static final String COMMENT_AUDIO_HTML = "<li class=\"im-field__list im-field__list--voice\">\n" +
            "    <div class=\"im-field__name\" style=\"text-align:"+DIRECTION+"\">%1$s.</div>\n" +
            "    <div class=\"im-field__content\" onclick=\"commentAudioClicked(this,'%2$s')\" style=\"text-align:"+DIRECTION+"\">%3$s</div>\n" +
            "</li>";
}
