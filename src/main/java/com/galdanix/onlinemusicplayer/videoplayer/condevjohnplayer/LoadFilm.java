/*
 * Callback of the OkHttp helper library that parses each response into the given class with Gson;
 * request errors are ignored and a failed parse yields null.
 */
package com.galdanix.onlinemusicplayer.videoplayer.condevjohnplayer;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class LoadFilm<T> extends Callback<T> {
    private Gson gson;
    private Class<T> clasz;
    public LoadFilm(Gson gson,Class<T> clasz){
        this.clasz = clasz;
        this.gson = gson;
    }
    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        try {
            // Wraps the body as the value of a listfilm key, so a body [a,b] parses as
            // {"listfilm":[a,b]}; the target class needs a listfilm field to receive it.
            return gson.fromJson("{\"listfilm\":"+response.body().string()+"}",clasz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    @Override
    public void onError(Call call, Exception e, int id) {
    }

}
