/*
 * Hosts the document reader. onCreate reads a Params object from the intent extras, then builds
 * and starts a ReaderPlayer inside the fr_reader container, using the plugin configuration from
 * those params or the bundled default. Once the player reports that its application has started,
 * open hands it the document already carried in the params, so the calls run in the order
 * onCreate, startReaderPlayer, start, onApplicationStart, open. mReaderPlayer is the shared state,
 * and back navigation stops it and clears it.
 */
package com.nd.hy.android.reader.biz;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.reader.biz.cmp.Params;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.ReaderConfiguration;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.app.ActivityDelegate;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;

/**
 * 文档阅读器
 * <p/>
 * 通过 Intent 附加 {@link #PARAMS} 参数打开；未指定插件配置时使用默认配置(hy_rd_biz_configuration.xml)
 */
public class ReaderActivity extends FragmentActivity {

    /**
     * Extras key under which callers such as ReaderComponent put the Params; onCreate checks the
     * same literal string.
     */
    public static final String PARAMS = "params";
    private static final String DEFAULT_PLUGIN_PATH = "hy_rd_biz_configuration.xml";
    private ReaderPlayer mReaderPlayer;
    private Params mParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hy_rb_activity_reader);

        // Without extras or the key there is nothing to read, so the activity shows an error toast
        // and closes instead of starting the player.
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("params")) {
            mParams = (Params) getIntent().getExtras().getSerializable("params");
            startReaderPlayer();
        } else {
            Toast.makeText(this, "文档参数错误", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 初始化并启动播放器
     */
    protected void startReaderPlayer() {
        // 获取插件配置
        String pluginCfg = mParams.getPluginConfig();
        // A null plugin config falls back to the bundled configuration file; any non-null value is
        // passed through unchanged.
        if (pluginCfg == null) {
            pluginCfg = DEFAULT_PLUGIN_PATH;
        }
        ReaderConfiguration configuration = new ReaderConfiguration.Builder()
                .setPluginPath(pluginCfg)
                .build();
        mReaderPlayer = new ReaderPlayer.Builder()
                .setContainerId(R.id.fr_reader)
                .setAppDelegate(new ActivityDelegate(this) {
                    // Any full-screen request from the player finishes the player rather than
                    // changing the window.
                    @Override
                    public void setFullScreen(boolean fullScreen) {
                        mReaderPlayer.finish();
                    }
                })
                .setConfiguration(configuration)
                .enableFitWidth(mParams.isFitWidth())
                .build();
        mReaderPlayer
                .setOnApplicationListener(new PluginApplication.OnApplicationListener() {
                    // Opening waits for this callback so that open runs only after the player's
                    // application is running.
                    @Override
                    public void onApplicationStart(Object o) {
                        open();
                    }

                    @Override
                    public void onApplicationStop(Object o) {
                    }
                });
        mReaderPlayer.start();
    }

    private void open() {
        mReaderPlayer.open(new ContentProvider() {
            @Override
            public void load(OnDocLoadingListener listener) {
                // The document is reported complete at once from the params, with no separate
                // loading step.
                listener.onDocLoadingComplete(mParams.getDocument());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Stopping once and clearing the field means a later back press skips the player.
        if (mReaderPlayer != null) {
            mReaderPlayer.stop();
            mReaderPlayer = null;
        }

        super.onBackPressed();
    }
}
