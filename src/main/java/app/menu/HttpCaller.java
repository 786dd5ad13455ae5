package app.menu;

import android.content.Context;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A plain GET on the server, for replies read as a stream rather than through Retrofit. */
public class HttpCaller {

    public static Response execute(Context context, String path) throws IOException {
        Request request = new Request.Builder()
                .url(RetrofitProvider.getRetrofit(context).baseUrl().resolve(path))
                .build();
        return new OkHttpClient().newCall(request).execute();
    }
}
