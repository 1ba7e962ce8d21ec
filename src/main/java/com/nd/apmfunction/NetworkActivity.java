/*
 * Fetches a user-entered URL with three HTTP stacks (OkHttp, Apache HttpClient and
 * HttpURLConnection), each wrapped in an RxJava Observable that runs the blocking request on the
 * io scheduler and delivers the body or the error message on the UI thread. The HttpClient and
 * URLConnection paths go through the monitoring library's wrappers, while the OkHttp path builds a
 * plain client. Every result ends in setText, which renders non-empty text as HTML in tvContent.
 * Two more buttons open the diagnose screen for the entered URL and switch the APM library to
 * immediate reporting.
 */
package com.nd.apmfunction;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.pluto.apm.PlutoApm;
import com.nd.sdp.networkmonitor.httpclient.PlutoHttpClientInstrumentation;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;
import com.nd.sdp.plutodiagnose.ApmDiagnose;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NetworkActivity extends Activity implements View.OnClickListener {

    /**
     * Source of the URL for every request button; its text is read at click time, so each click
     * uses whatever is typed then.
     */
    private EditText etUrl;

    /**
     * Shows the latest response body or error message; each request button clears it before
     * starting.
     */
    private TextView tvContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
        etUrl = (EditText) findViewById(R.id.et_url);
        tvContent = (TextView) findViewById(R.id.tv_content);

        findViewById(R.id.btn_okhttp_get).setOnClickListener(this);
        findViewById(R.id.btn_httpclient_get).setOnClickListener(this);
        findViewById(R.id.btn_urlconnection_get).setOnClickListener(this);
        findViewById(R.id.btn_diagnose).setOnClickListener(this);
        findViewById(R.id.btn_reportImmediately).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_okhttp_get) {
            tvContent.setText("");
            okhttpGet(etUrl.getText().toString());
        } else if (id == R.id.btn_httpclient_get) {
            tvContent.setText("");
            httpclientGet(etUrl.getText().toString());
        } else if (id == R.id.btn_urlconnection_get) {
            tvContent.setText("");
            urlconnectGet(etUrl.getText().toString());
        } else if (id == R.id.btn_diagnose) {
            // The diagnose screen takes a list; here it always holds exactly one entry, the
            // current URL text, even when that text is empty.
            List<String> diagnoseUrl = new ArrayList<>();
            diagnoseUrl.add(etUrl.getText().toString());

            ApmDiagnose.startResultByActivity(this,diagnoseUrl,null);
        } else if (id == R.id.btn_reportImmediately) {
            // Only turns immediate reporting on; nothing on this screen turns it back off.
            PlutoApm.setReportImmediately(true);
        }
    }

    /**
     * Start time of the most recent OkHttp request, written on an io thread and read on the main
     * thread; a second click before the first finishes overwrites it, so the printed cost then
     * counts from the later start.
     */
    long requestStartTime;
    public void okhttpGet(final String url) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                requestStartTime = System.currentTimeMillis();
                OkHttpClient client =  new OkHttpClient.Builder().build();
                // Every request carries an extra header t1 with value 1111, and a new client is
                // built per call.
                Call call = client.newCall(new Request.Builder().addHeader("t1","1111").get().url(url).build());
                try {
                    // execute() blocks until the response arrives, which is why the observable is
                    // subscribed on Schedulers.io(); the body is read fully into one String before
                    // it is emitted.
                    Response response = call.execute();
                    subscriber.onNext(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        setText(s);
                        // The printed cost spans request, body read and the hop to the main
                        // thread.
                        System.out.println("okhttp  cost : " + (System.currentTimeMillis() - requestStartTime));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        setText(throwable.getMessage());
                    }
                });
    }

    public void httpclientGet(final String url) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                List<NameValuePair> params = new LinkedList<NameValuePair>();
                HttpGet httpGet = new HttpGet(url);

                HttpClient httpClient = new DefaultHttpClient(); //创建一个HttpClient
                HttpResponse httpResponse = null;
                try {
                    // Executes through PlutoHttpClientInstrumentation instead of
                    // httpClient.execute, so the request passes the monitoring wrapper; the entity
                    // is then decoded as UTF-8.
                    httpResponse = PlutoHttpClientInstrumentation.execute(httpClient,httpGet);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    String result = EntityUtils.toString(httpEntity, "utf-8");
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (ClientProtocolException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                } catch (IOException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                } finally {
                    // Shutting the connection manager down in finally releases this per-call
                    // client's connections on success and failure alike.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        setText(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        setText(throwable.getMessage());
                    }
                });

    }

    private void urlconnectGet(final String url) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                URL url1;

                BufferedReader bufferedReader  = null;
                try {
                    url1 = new URL(url);
                    // The connection from url1.openConnection() passes through
                    // UrlConnectionDelegate.openConnection and is cast back to HttpURLConnection,
                    // so the URL must be http or https; another scheme, a malformed URL or an I/O
                    // error all land in the catch and reach onError.
                    HttpURLConnection urlConn = (HttpURLConnection) UrlConnectionDelegate.openConnection(url1.openConnection());
                    urlConn.connect();
                    bufferedReader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
                    String line = "";
                    String result = "";
                    // Each line is prefixed with a newline, so a body of lines "a" and "b" becomes
                    // "\na\nb"; an empty body gives the empty string, which setText ignores.
                    while ((line = bufferedReader.readLine()) != null) {
                        result = result + "\n" + line;
                    }
                    subscriber.onNext(result);
                }catch (Exception e){
                    subscriber.onError(e);
                    e.printStackTrace();
                }finally {
                    // The reader stays null when failure came before the stream opened, hence the
                    // check before closing.
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        setText(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        setText(throwable.getMessage());
                    }
                });
    }

    /**
     * Null or empty text leaves the view as it is, and since it was cleared on click, an empty
     * result shows nothing. Other text is parsed as HTML, so line breaks in a plain-text body
     * collapse into spaces.
     */
    private void setText(String text){
        if(!TextUtils.isEmpty(text)){
            tvContent.setText(Html.fromHtml(text));
        }
    }

}
