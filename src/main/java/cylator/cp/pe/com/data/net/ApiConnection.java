/*
 * Builds a Retrofit client for NorletorAPI over OkHttp, with Gson for JSON bodies and a base URL
 * read from a system property. The constructor sets the URL. requestSyncCall, or call when used as
 * a Callable, then builds a new HTTP client and Retrofit instance and returns a proxy of the
 * interface.
 */
package cylator.cp.pe.com.data.net;

import android.support.annotation.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiConnection implements Callable<NorletorAPI> {

    private NorletorAPI api;
    private Retrofit retrofit;

    /**
     * Static, so every new ApiConnection rewrites the one value that all instances share.
     */
    private static String apiUrl = "";

    public ApiConnection() {
        apiUrl = System.getProperty("safetyhoc.server", "https://api.example/IncidenciaRest/api/");
    }

    public static ApiConnection connectionApi() {
        return new ApiConnection();
    }

    public void connectToApi() {

        // Only the request line is logged so the Authorization header and tokens stay out of the logs
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Read and connect timeouts are 60 * 1000 ms, which is 60 seconds each.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    @Nullable
    NorletorAPI requestSyncCall() {
        // connectToApi must run first, since retrofit stays null until it does.
        connectToApi();
        api = retrofit.create(NorletorAPI.class);
        return api;
    }

    @Override
    public NorletorAPI call() throws Exception {
        return requestSyncCall();
    }
}
