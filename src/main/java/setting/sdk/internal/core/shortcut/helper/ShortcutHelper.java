package setting.sdk.internal.core.shortcut.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import com.velsavan.android.monet.wrapper.Monet;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 在桌面添加打开某个页面的快捷方式; 快捷方式先打开桥接界面, 由它跳转到目标页面
 */
public final class ShortcutHelper {

    public static final String EXTRA_TITLE = "setting.shortcut.EXTRA_TITLE";
    public static final String EXTRA_URL = "setting.shortcut.EXTRA_URL";

    private static final int ICON_SIZE = 144;

    private ShortcutHelper() {
    }

    /**
     * 已存在同一目标或同名的快捷方式时不再添加
     *
     * @param title   快捷方式名称
     * @param url     目标页面地址
     * @param iconUrl 图标地址, 取不到时使用应用图标
     * @param bridge  桥接界面
     */
    public static Observable<CreateResult> createShortcut(final Context context, final String title, final String url,
                                                          final String iconUrl, final Class<? extends Activity> bridge) {
        return Observable.create(new Observable.OnSubscribe<CreateResult>() {
            @Override
            public void call(Subscriber<? super CreateResult> subscriber) {
                try {
                    subscriber.onNext(create(context.getApplicationContext(), title, url, iconUrl, bridge));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private static CreateResult create(Context context, String title, String url, String iconUrl,
                                       Class<? extends Activity> bridge) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return CreateResult.FAILED;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null || !manager.isRequestPinShortcutSupported()) {
            return CreateResult.FAILED;
        }
        for (ShortcutInfo info : manager.getPinnedShortcuts()) {
            Intent intent = info.getIntent();
            if (intent != null && url.equals(intent.getStringExtra(EXTRA_URL))) {
                return CreateResult.EXISTS_WITH_INTENT;
            }
            if (info.getShortLabel() != null && info.getShortLabel().toString().equals(title)) {
                return CreateResult.EXISTS_WITH_TITLE;
            }
        }
        Intent intent = new Intent(context, bridge)
                .setAction(Intent.ACTION_VIEW)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url);
        ShortcutInfo info = new ShortcutInfo.Builder(context, "setting_shortcut_" + url.hashCode())
                .setShortLabel(title)
                .setIcon(loadIcon(context, iconUrl))
                .setIntent(intent)
                .build();
        return manager.requestPinShortcut(info, null) ? CreateResult.SUCCEED : CreateResult.FAILED;
    }

    private static Icon loadIcon(Context context, String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            try {
                Bitmap bitmap = Monet.with(context).load(iconUrl).get(ICON_SIZE, ICON_SIZE);
                if (bitmap != null) {
                    return Icon.createWithBitmap(bitmap);
                }
            } catch (Exception e) {
                // 图标取不到时使用应用图标
            }
        }
        return Icon.createWithResource(context, context.getApplicationInfo().icon);
    }

    /**
     * 添加结果
     */
    public enum CreateResult {
        SUCCEED,
        EXISTS_WITH_INTENT,
        EXISTS_WITH_TITLE,
        FAILED;

        public boolean isSucceed() {
            return this == SUCCEED;
        }

        public boolean isExistsWithIntent() {
            return this == EXISTS_WITH_INTENT;
        }

        public boolean isExistsWithTitle() {
            return this == EXISTS_WITH_TITLE;
        }
    }
}
