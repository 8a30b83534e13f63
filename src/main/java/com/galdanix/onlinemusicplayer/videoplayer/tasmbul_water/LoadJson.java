/*
 * Parses response bodies with Gson for the okhttputils callback chain, while subclasses supply the
 * response handling.
 */
package com.galdanix.onlinemusicplayer.videoplayer.tasmbul_water;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses the response body with the given Gson into the given class; null when parsing fails.
 */
public abstract class LoadJson<T> extends Callback<T> {
    private Gson gson;
    private Class<T> clasz;

    public LoadJson(Gson gson, Class<T> clasz) {
        this.gson = gson;
        this.clasz = clasz;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        try {
            // The body is read as a string once here, and the whole text goes to Gson.
            return gson.fromJson(response.body().string(), clasz);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning null instead of throwing means a parse failure reaches the response
            // handling as a null result rather than as an exception.
            return null;
        }
    }

    /**
     * Network errors are ignored unless a subclass overrides this.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }
}
