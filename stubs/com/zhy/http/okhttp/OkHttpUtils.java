// Stand-in for com.zhy.http.okhttp.OkHttpUtils (hongyangAndroid okhttputils), which no registry serves:
// GET requests on the real OkHttp 3, run asynchronously, with the Callback's methods on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpClient client;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** onBefore runs here; the body is parsed on OkHttp's thread; onResponse or onError, then onAfter, on the main thread. */
        public <T> void execute(final Callback<T> callback) {
            // The request id is always 0 in this stub; the library passes the id set on its
            // request builder.
            final int id = 0;
            final Handler main = new Handler(Looper.getMainLooper());
            if (client == null) client = new OkHttpClient();
            callback.onBefore(request, id);
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(call, e);
                }

                private void fail(Call call, Exception e) {
                    main.post(() -> { callback.onError(call, e, id); callback.onAfter(id); });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        final T result = callback.parseNetworkResponse(response, id);
                        main.post(() -> { callback.onResponse(result, id); callback.onAfter(id); });
                    } catch (Exception e) {
                        fail(call, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
