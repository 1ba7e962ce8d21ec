package com.nd.adhoc.push;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.nd.adhoc.push.module.PushSdkModule;
import com.nd.sdp.adhoc.push.IPushSdkCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Push client. One connection to the push server (host and port from setDefaultServerAddr) carries
 * one JSON object per line:
 * <ul>
 * <li>client: {"op":"login","app_id","app_key","app_name","device_id","tags","subs","alias"},
 * {"op":"tags"}, {"op":"subs"}, {"op":"alias"}, {"op":"channel"}, {"op":"ping"}</li>
 * <li>server: {"op":"token","device_token"}, {"op":"msg","msg_id","msg_type","content","send_time",
 * "expire_time","from","extra":{...}}, {"op":"pong"}, {"op":"shutdown"}</li>
 * </ul>
 * The device id is made once per installation and kept in files/adhoclog/uuid.uuid. Every change of
 * the connection reaches the callback (onPushStatus), a token reaches onPushDeviceToken and a message
 * onPushMessage. A lost connection is retried after the heartbeat interval.
 */
public class PushSdk {
    private static final String TAG = "PushSdk";
    private static final Charset UTF8 = Charset.forName("utf-8");
    private static final PushSdk INSTANCE = new PushSdk();

    private String mHost;
    private int mPort;
    private Context mContext;
    private String mAppId;
    private String mAppKey;
    private String mAppName;
    private String mDeviceId;
    private String mAlias;
    private IPushSdkCallback mCallback;
    private final Map<String, String> mTags = new HashMap<>();
    private final Map<String, PushQoS> mSubs = new HashMap<>();

    private volatile boolean mRunning;
    private volatile boolean mConnected;
    private Thread mWorker;
    private Socket mSocket;

    public static PushSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void setDefaultServerAddr(String host, int port) {
        mHost = host;
        mPort = port;
    }

    public synchronized void startPushSdk(Context context, String appId, String appKey, String appName,
                                          IPushSdkCallback callback) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAppId = appId;
        mAppKey = appKey;
        mAppName = appName;
        mCallback = callback;
        mDeviceId = readOrCreateDeviceId(mContext);
        if (mRunning) {
            triggetReconnect();
            return;
        }
        mRunning = true;
        mWorker = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, "adhoc-push");
        mWorker.setDaemon(true);
        mWorker.start();
    }

    public void stop() {
        Thread worker;
        synchronized (this) {
            mRunning = false;
            worker = mWorker;
            mWorker = null;
            closeSocket();
        }
        if (worker != null) {
            worker.interrupt();
        }
        IPushSdkCallback callback = mCallback;
        if (callback != null) {
            try {
                callback.onPushShutdown();
            } catch (RemoteException e) {
                Log.w(TAG, "onPushShutdown", e);
            }
        }
    }

    public boolean isConnected() {
        return mConnected;
    }

    /**
     * The installation's device id, "" before the first start.
     */
    public String getDeviceid() {
        return mDeviceId == null ? "" : mDeviceId;
    }

    /**
     * Drops the connection; the worker connects again at once.
     */
    public void triggetReconnect() {
        synchronized (this) {
            closeSocket();
        }
        Thread worker = mWorker;
        if (worker != null) {
            worker.interrupt();
        }
    }

    public void addTags(Map<String, String> tags) {
        if (tags == null) {
            return;
        }
        synchronized (this) {
            mTags.putAll(tags);
        }
        send(tagsRequest());
    }

    public void removeTags(String[] tags) {
        if (tags == null) {
            return;
        }
        synchronized (this) {
            for (String tag : tags) {
                mTags.remove(tag);
            }
        }
        send(tagsRequest());
    }

    public void removeAllTags() {
        synchronized (this) {
            mTags.clear();
        }
        send(tagsRequest());
    }

    public void subscribe(Map<String, PushQoS> subs) {
        if (subs == null) {
            return;
        }
        synchronized (this) {
            mSubs.putAll(subs);
        }
        send(subsRequest());
    }

    public void unsubscribeAll() {
        synchronized (this) {
            mSubs.clear();
        }
        send(subsRequest());
    }

    /**
     * @return 0 when the alias is kept (sent now or at the next login), -1 for an empty alias
     */
    public int setAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            return -1;
        }
        synchronized (this) {
            mAlias = alias;
        }
        JSONObject request = new JSONObject();
        put(request, "op", "alias");
        put(request, "alias", alias);
        send(request);
        return 0;
    }

    /**
     * Tells the server which vendor channel (e.g. "huawei") delivers to this app and under which
     * token.
     */
    public void setMFChannel(String packageName, String sdkName, String token) {
        JSONObject request = new JSONObject();
        put(request, "op", "channel");
        put(request, "package_name", packageName);
        put(request, "channel", sdkName);
        put(request, "token", token);
        send(request);
    }

    private void loop() {
        while (mRunning) {
            try {
                connectAndRead();
            } catch (IOException e) {
                Log.w(TAG, "push connection lost: " + e.getMessage());
            } finally {
                synchronized (this) {
                    closeSocket();
                }
                setConnected(false);
            }
            if (!mRunning) {
                break;
            }
            try {
                Thread.sleep(PushSdkModule.getInstance().getHeartbeatInterval() * 1000L);
            } catch (InterruptedException e) {
                // reconnect now
            }
        }
    }

    private void connectAndRead() throws IOException {
        String host;
        int port;
        synchronized (this) {
            host = mHost;
            port = mPort;
        }
        if (TextUtils.isEmpty(host) || port <= 0) {
            throw new IOException("no push server address");
        }
        PushSdkModule options = PushSdkModule.getInstance();
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), options.getConnectTimeout() * 1000);
        socket.setSoTimeout(options.getHeartbeatTimeout() * 1000);
        synchronized (this) {
            mSocket = socket;
        }
        write(socket, loginRequest());
        setConnected(true);
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF8));
        long lastPing = System.currentTimeMillis();
        socket.setSoTimeout(options.getHeartbeatInterval() * 1000);
        while (mRunning) {
            String line;
            try {
                line = reader.readLine();
            } catch (java.net.SocketTimeoutException e) {
                if (System.currentTimeMillis() - lastPing > options.getHeartbeatTimeout() * 1000L) {
                    throw new IOException("heartbeat timeout");
                }
                JSONObject ping = new JSONObject();
                put(ping, "op", "ping");
                write(socket, ping);
                continue;
            }
            if (line == null) {
                throw new IOException("closed by server");
            }
            lastPing = System.currentTimeMillis();
            if (!TextUtils.isEmpty(line.trim())) {
                onServerLine(line);
            }
        }
    }

    private void onServerLine(String line) {
        IPushSdkCallback callback = mCallback;
        try {
            JSONObject json = new JSONObject(line);
            String op = json.optString("op");
            if ("token".equals(op)) {
                if (callback != null) {
                    callback.onPushDeviceToken(json.optString("device_token"));
                }
            } else if ("msg".equals(op)) {
                if (callback != null) {
                    JSONObject extra = json.optJSONObject("extra");
                    JSONObject extraJson = extra != null ? extra : new JSONObject();
                    String[] keys = new String[extraJson.length()];
                    String[] values = new String[extraJson.length()];
                    Iterator<String> it = extraJson.keys();
                    for (int i = 0; it.hasNext(); i++) {
                        keys[i] = it.next();
                        values[i] = extraJson.optString(keys[i]);
                    }
                    callback.onPushMessage(json.optString("app_id", mAppId), json.optInt("msg_type"),
                            json.optString("from").getBytes(UTF8), json.optLong("msg_id"),
                            json.optLong("send_time"), json.optString("token"),
                            json.optString("content").getBytes(UTF8), keys, values);
                }
            } else if ("shutdown".equals(op)) {
                mRunning = false;
                if (callback != null) {
                    callback.onPushShutdown();
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "bad push line: " + line);
        } catch (RemoteException e) {
            Log.w(TAG, "push callback failed", e);
        }
    }

    private void setConnected(boolean connected) {
        if (mConnected == connected) {
            return;
        }
        mConnected = connected;
        IPushSdkCallback callback = mCallback;
        if (callback != null) {
            try {
                callback.onPushStatus(connected);
            } catch (RemoteException e) {
                Log.w(TAG, "onPushStatus", e);
            }
        }
    }

    private synchronized JSONObject loginRequest() {
        JSONObject request = new JSONObject();
        put(request, "op", "login");
        put(request, "app_id", mAppId);
        put(request, "app_key", mAppKey);
        put(request, "app_name", mAppName);
        put(request, "device_id", mDeviceId);
        put(request, "tags", new JSONObject(mTags));
        put(request, "subs", subsJson());
        put(request, "alias", mAlias);
        return request;
    }

    private synchronized JSONObject tagsRequest() {
        JSONObject request = new JSONObject();
        put(request, "op", "tags");
        put(request, "tags", new JSONObject(mTags));
        return request;
    }

    private synchronized JSONObject subsRequest() {
        JSONObject request = new JSONObject();
        put(request, "op", "subs");
        put(request, "subs", subsJson());
        return request;
    }

    private JSONArray subsJson() {
        JSONArray subs = new JSONArray();
        for (Map.Entry<String, PushQoS> entry : mSubs.entrySet()) {
            JSONObject sub = new JSONObject();
            put(sub, "topic", entry.getKey());
            put(sub, "qos", entry.getValue() == null ? 0 : entry.getValue().getValue());
            subs.put(sub);
        }
        return subs;
    }

    /**
     * Sent at once when connected; otherwise the state goes with the next login.
     */
    private void send(JSONObject request) {
        Socket socket;
        synchronized (this) {
            socket = mSocket;
        }
        if (socket == null || !mConnected) {
            return;
        }
        try {
            write(socket, request);
        } catch (IOException e) {
            Log.w(TAG, "push send failed: " + e.getMessage());
        }
    }

    private static void write(Socket socket, JSONObject request) throws IOException {
        OutputStream out = socket.getOutputStream();
        synchronized (socket) {
            out.write((request.toString() + "\n").getBytes(UTF8));
            out.flush();
        }
    }

    private void closeSocket() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                // already closed
            }
            mSocket = null;
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String readOrCreateDeviceId(Context context) {
        File dir = new File(context.getFilesDir(), "adhoclog");
        File file = new File(dir, "uuid.uuid");
        try {
            if (file.exists() && file.length() > 0) {
                FileInputStream in = new FileInputStream(file);
                try {
                    byte[] data = new byte[(int) file.length()];
                    int n = in.read(data);
                    return new String(data, 0, Math.max(n, 0), UTF8).trim();
                } finally {
                    in.close();
                }
            }
            String id = UUID.randomUUID().toString();
            if (dir.exists() || dir.mkdirs()) {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(id.getBytes(UTF8));
                } finally {
                    out.close();
                }
            }
            return id;
        } catch (IOException e) {
            Log.w(TAG, "device id file: " + e.getMessage());
            return UUID.randomUUID().toString();
        }
    }
}
