package com.nd.hy.android.plugin.frame.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.plugin.frame.core.handler.PluginBuilder;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 插件管理器: 读取插件配置(assets 中的 XML), 创建并持有应用的插件.
 * <p>
 * 配置格式:
 * <pre>
 * &lt;plugins&gt;
 *     &lt;plugin id="@+id/reader_ctrl_bar" class="插件类名" layout="@+id/容器id" view="@layout/视图布局"
 *         indicator="指示器类名" autoStart="true" dialog="false" modal="false" enable="true"
 *         width="match_parent|wrap_content|48dp" height="..." gravity="bottom|left"
 *         left="0dp" top="0dp" right="0dp" bottom="0dp" relativeToContext="true" 其他属性="..."/&gt;
 * &lt;/plugins&gt;
 * </pre>
 */
public class PluginManager {

    private static final String TAG = "PluginManager";

    private final List<Plugin> mPlugins = new ArrayList<>();

    public PluginManager(PluginContext pluginContext, List<PluginEntry> entries) {
        mPlugins.addAll(new PluginBuilder(pluginContext).build(entries));
    }

    /**
     * 读取 assets 中的插件配置; 文件缺失或格式错误时返回已读出的部分
     */
    public static List<PluginEntry> loadEntries(Context context, String pluginPath) {
        List<PluginEntry> entries = new ArrayList<>();
        if (pluginPath == null) {
            return entries;
        }
        try (InputStream in = context.getAssets().open(pluginPath)) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                    entries.add(parseEntry(context, parser));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "load plugin configuration " + pluginPath + " failed", e);
        }
        return entries;
    }

    private static PluginEntry parseEntry(Context context, XmlPullParser parser) {
        PluginEntry entry = new PluginEntry();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            switch (name) {
                case "id":
                    entry.id = value;
                    break;
                case "class":
                case "plugin":
                    entry.plugin = value;
                    break;
                case "enable":
                    entry.enable = Boolean.parseBoolean(value);
                    break;
                case "autoStart":
                    entry.autoStart = Boolean.parseBoolean(value);
                    break;
                case "dialog":
                    entry.dialog = Boolean.parseBoolean(value);
                    break;
                case "modal":
                    entry.modal = Boolean.parseBoolean(value);
                    break;
                case "relativeToContext":
                    entry.relativeToContext = Boolean.parseBoolean(value);
                    break;
                case "layout":
                    entry.layout = getResId(context, value, "id");
                    break;
                case "view":
                    entry.view = getResId(context, value, "layout");
                    break;
                case "indicator":
                    entry.indicator = value;
                    break;
                case "width":
                    entry.width = getSize(context, value);
                    break;
                case "height":
                    entry.height = getSize(context, value);
                    break;
                case "gravity":
                    entry.gravity = getGravity(value);
                    break;
                case "left":
                    entry.left = getSize(context, value);
                    break;
                case "top":
                    entry.top = getSize(context, value);
                    break;
                case "right":
                    entry.right = getSize(context, value);
                    break;
                case "bottom":
                    entry.bottom = getSize(context, value);
                    break;
                default:
                    entry.params.put(name, value);
                    break;
            }
        }
        if (entry.layout == 0) {
            entry.layout = View.generateViewId();
        }
        return entry;
    }

    /**
     * "@+id/name" / "@layout/name" 按名字找应用的资源, 找不到时为 0
     */
    private static int getResId(Context context, String value, String type) {
        String name = value.substring(value.indexOf('/') + 1);
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private static int getSize(Context context, String value) {
        if ("match_parent".equals(value) || "fill_parent".equals(value)) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if ("wrap_content".equals(value)) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        Resources resources = context.getResources();
        if (!value.startsWith("@dimen/") && (value.endsWith("dp") || value.endsWith("dip"))) {
            float dp = Float.parseFloat(value.substring(0, value.indexOf('d')));
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        }
        if (value.startsWith("@dimen/")) {
            return resources.getDimensionPixelSize(getResId(context, value, "dimen"));
        }
        return Integer.parseInt(value.replace("px", ""));
    }

    private static int getGravity(String value) {
        int gravity = 0;
        for (String part : value.split("\\|")) {
            switch (part.trim()) {
                case "top":
                    gravity |= Gravity.TOP;
                    break;
                case "bottom":
                    gravity |= Gravity.BOTTOM;
                    break;
                case "left":
                    gravity |= Gravity.LEFT;
                    break;
                case "right":
                    gravity |= Gravity.RIGHT;
                    break;
                case "center":
                    gravity |= Gravity.CENTER;
                    break;
                case "center_vertical":
                    gravity |= Gravity.CENTER_VERTICAL;
                    break;
                case "center_horizontal":
                    gravity |= Gravity.CENTER_HORIZONTAL;
                    break;
                default:
                    break;
            }
        }
        return gravity;
    }

    /**
     * 按配置顺序的插件, 不可修改
     */
    public List<Plugin> getPluginList() {
        return Collections.unmodifiableList(mPlugins);
    }

    /**
     * @return 没有该标识的插件时为 null
     */
    public Plugin getPlugin(String pluginId) {
        for (Plugin plugin : mPlugins) {
            if (plugin.getId() != null && plugin.getId().equals(pluginId)) {
                return plugin;
            }
        }
        return null;
    }

    public void notifyModeChanged(Mode mode) {
        for (Plugin plugin : mPlugins) {
            plugin.onModeChanged(mode);
        }
    }

    public void notifyBackPressed() {
        for (Plugin plugin : mPlugins) {
            plugin.onBackPressed();
        }
    }
}
