package com.nd.module_im.im.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

/**
 * 桌面快捷方式（会话、公众号）
 */
public final class ShortcutUtils {
    private ShortcutUtils() {
    }

    /**
     * 在桌面上添加快捷方式
     *
     * @param intent    点击快捷方式启动的Intent
     * @param name      名称
     * @param duplicate 是否允许重复添加
     * @param icon      图标
     */
    public static void addShortcut(Context context, Intent intent, String name, boolean duplicate, Bitmap icon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported()) {
                return;
            }
            if (intent.getAction() == null) {
                intent.setAction(Intent.ACTION_VIEW);
            }
            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, duplicate ? name + System.currentTimeMillis() : name)
                    .setShortLabel(name)
                    .setIntent(intent);
            if (icon != null) {
                builder.setIcon(Icon.createWithBitmap(icon));
            }
            shortcutManager.requestPinShortcut(builder.build(), null);
            return;
        }
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra("duplicate", duplicate);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        if (icon != null) {
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        }
        context.sendBroadcast(shortcut);
    }
}
