package app.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit instance the services call the company's server through. The server's address is
 * the setting server_url, or the system property app.server.url when it is set (the tests and the
 * start command point it at the backend stand-in on this machine). Replies are handed on on the
 * main thread, as Retrofit does on a device. Sign-in is a stand-in without tokens: every call
 * names the session's user (UserSession.getUserId) in the header User-Id, so the server knows who
 * is signed in.
 */
public class RetrofitProvider {

    public static final String SERVER_URL_PROPERTY = "app.server.url";
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private static Retrofit retrofit;
    private static Context session;

    public static synchronized Retrofit getRetrofit(Context context) {
        String url = System.getProperty(SERVER_URL_PROPERTY, context.getString(R.string.server_url));
        session = context.getApplicationContext();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient.Builder().addInterceptor(RetrofitProvider::signedIn).build())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat(DATE_FORMAT).create()))
                    .build();
        }
        return retrofit;
    }

    private static okhttp3.Response signedIn(Interceptor.Chain chain) throws IOException {
        Long userId = UserSession.getUserId(session);
        return chain.proceed(userId == null ? chain.request() : chain.request().newBuilder().header("User-Id", String.valueOf(userId)).build());
    }

    /** The microservices' server: the same stand-in server answers their calls. */
    public static Retrofit getMicroServiceRetrofit(Context context) {
        return getRetrofit(context);
    }

    /** The server for the connection check and file uploads: the same server. */
    public static Retrofit getRetrofitConnection(Context context) {
        return getRetrofit(context);
    }

    /** The distributor calls answer at the same server setting. */
    public static Retrofit getDistributorRetrofit(Context context) {
        return getRetrofit(context);
    }

    /** The calls that need the signed-in user go to the same server; sign-in is a stand-in, without tokens. */
    public static Retrofit getAuthRetrofit(Context context) {
        return getRetrofit(context);
    }

    /** The distribution system's (DMS) server: the same stand-in server answers its calls. */
    public static Retrofit getDmsRetrofit(Context context) {
        return getRetrofit(context);
    }

    /** The calls that send the user's token go to the same server. */
    public static Retrofit getTokenRetrofit(Context context) {
        return getRetrofit(context);
    }

    /** The ERP server; the one base-URL setting serves it too. */
    public static Retrofit getRetrofit(Context context, boolean useErp) {
        return getRetrofit(context);
    }

    /** The secondary-order server; the one base-URL setting serves it too. */
    public static Retrofit getRetrofitSecondary(Context context) {
        return getRetrofit(context);
    }


    /** The legacy API's server; the one base-URL setting serves it too. */
    public static Retrofit getLegacyRetrofit(Context context) {
        return getRetrofit(context);
    }

    /** The mileage service's server; the one base-URL setting serves it too. */
    public static Retrofit getMileageRetrofit(Context context) {
        return getRetrofit(context);
    }
}
