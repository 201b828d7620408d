/*
 * Wraps one shared OkHttpClient for HTTP calls. execute blocks until a response arrives, while
 * enqueue hands the request to OkHttp's worker threads and calls back from there. The postResponse
 * family builds a form POST whose adJson field carries JSON, given either as text or serialized
 * from a map with Gson, optionally with a JSESSIONID cookie. It forwards the outcome to a
 * MyResPonse callback when one is given. Requests sent through postResponseWith carry a string
 * tag, and cancel uses that tag to abort them.
 */
package com.solbeto.wanjia.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OkHttpUtils {

    private static final String CHARSET_NAME = "UTF-8";
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static Context context;
    /**
     * All methods except postResponses use this client, so the timeout and cancel-by-tag apply
     * across calls. The static block sets a 15-second connect timeout before any static method can
     * run.
     */
    private static final OkHttpClient mOkHttpClient = new OkHttpClient();
    static {
        mOkHttpClient.setConnectTimeout(15000, TimeUnit.MILLISECONDS);
    }

    /**
     * Blocks the calling thread. The caller receives the Response and is responsible for reading
     * or closing its body.
     */
    public static Response execute(Request request) throws IOException {
        return mOkHttpClient.newCall(request).execute();
    }

    public static void enqueue(Request request, Callback responseCallback) {
        mOkHttpClient.newCall(request).enqueue(responseCallback);
    }

    /**
     * Sends the request and discards both the response and any failure.
     */
    public static void enqueue(Request request) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Response response) throws IOException {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }


    /**
     * Synchronous GET. A 2xx response is read fully into a string; any other status becomes an
     * IOException whose message includes the response, so a 404 throws instead of returning the
     * error page.
     */
    public static String getStringFromServer(String urlString) throws IOException {
        Response res = execute(new Request.Builder().url(urlString).build());
        if (res.isSuccessful()) {
            return res.body().string();
        } else {
            throw new IOException("Unexpected code " + res);
        }
    }

    public static String attachHttpGetParam(String urlString, String key,String param) {
        return urlString + "?" + key + "=" + param;
    }

    public static void postResponse(String url, String json, final MyResPonse responseCallback) {
        // The JSON text travels as a form-encoded field named adJson, not as a JSON request body.
        RequestBody body = new FormEncodingBuilder().add("adJson", json).build();
        Request request = new Request.Builder().url(url).post(body).build();
        LogUtil.i("Url:"+url+"-----json:"+json);
        // A null callback is allowed: the request is still sent and its outcome is dropped. The
        // callback runs on an OkHttp worker thread, so any view updates must go through the main
        // thread.
        enqueue(request, new Callback() {

            @Override
            public void onResponse(Response response) throws IOException {
                if (responseCallback != null) {
                    responseCallback.onResponse(response);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                if (responseCallback != null) {
                    responseCallback.onFailure(request, e);
                }
            }

        });
    }

    public static void postResponse(String url, Map<Object, Object> map, final MyResPonse responseCallback) {
        Gson gson = new Gson();
        // Gson turns the map into the adJson value. Unlike the string overload, an extra
        // method=post field is sent with it.
        String json = gson.toJson(map);
        RequestBody body = new FormEncodingBuilder().add("method", "post").add("adJson", json).build();
        Request request = new Request.Builder().url(url).post(body).build();
        LogUtil.i("Url:"+url+"-----json:"+json);
        enqueue(request, new Callback() {

            @Override
            public void onResponse(Response response) throws IOException {
                if (responseCallback != null) {
                    responseCallback.onResponse(response);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                if (responseCallback != null) {
                    responseCallback.onFailure(request, e);
                }
            }

        });
    }

    public static void postResponse(String JsessionID,String url, Map<Object, Object> map, final MyResPonse responseCallback) {
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = new FormEncodingBuilder().add("method", "post").add("adJson", json).build();
        // Same as the map overload, plus a Cookie header that carries the given session id.
        Request request = new Request.Builder().addHeader("Cookie", "JSESSIONID="+JsessionID).url(url).post(body).build();
        LogUtil.i("Url:"+url+"-----json:"+json);
        enqueue(request, new Callback() {

            @Override
            public void onResponse(Response response) throws IOException {
                if (responseCallback != null) {
                    responseCallback.onResponse(response);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                if (responseCallback != null) {
                    responseCallback.onFailure(request, e);
                }
            }

        });
    }


    public static void postResponseWith(String tag,String url, String json, final MyResPonse responseCallback) {
        // Any exception while building or enqueuing is printed and swallowed; in that case the
        // callback gets neither onResponse nor onFailure.
        try {
            RequestBody body = new FormEncodingBuilder().add("adJson", json).build();
            // cancel(tag) later matches this tag; no other method here sets a tag on its request.
            Request request = new Request.Builder().tag(tag).url(url).post(body).build();
            enqueue(request, new Callback() {

                @Override
                public void onResponse(Response response) throws IOException {
                    if (responseCallback != null) {
                        responseCallback.onResponse(response);
                    }
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    if (responseCallback != null) {
                        responseCallback.onFailure(request, e);
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Redeclares both Callback methods as abstract, so an implementation is a plain OkHttp
     * Callback that the postResponse methods accept.
     */
    public interface MyResPonse extends Callback {

        @Override
        public abstract void onFailure(Request request, IOException e);

        @Override
        public abstract void onResponse(Response response) throws IOException;

    }

    public static void postResponses(String url, String param,
                                     MyResPonse responseCallback) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = null;
        FormEncodingBuilder builder = new FormEncodingBuilder();

        builder.add("method", "post").add("param", param);

        body = builder.build();
        Request request = new Request.Builder().url(url).post(body).build();
    }

    /**
     * Aborts queued or running calls on the shared client whose tag equals the string. Errors are
     * printed, not thrown.
     */
    public static void cancel(String tag ){
        try {
            mOkHttpClient.cancel(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the same signature as cancel, but OkHttpUtils does not implement it.
     */
    public interface CancelRequest {
        public void cancel(String tag);
    }


    /**
     * Asynchronous GET with no query string. Unlike postResponse, the callback is passed straight
     * to OkHttp without a null check.
     */
    public static void getRequestNoParams(String urlText ,Callback responseCallback){
        Request request = new Request.Builder().url(urlText).build();
        enqueue(request,responseCallback);
    }

}
