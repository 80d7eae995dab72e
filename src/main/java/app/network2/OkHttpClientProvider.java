/*
 * Supplies the body of NetworkClient's lazy OkHttpClient. invoke builds the client once, choosing
 * proxy and cookie handling from AppConfig and fixing the timeouts. It then adds interceptors in
 * order: those registered through NetworkClient, then HeaderInterceptor, then a body logger in
 * debug mode.
 */
package app.network2;

import config.AppConfig;
import kotlin.jvm.functions.Function0;
import app.interceptor.HeaderInterceptor;
import kotlin.jvm.internal.Lambda;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final OkHttpClientProvider instance = new OkHttpClientProvider();
    
    public OkHttpClientProvider() {
        // Arity 0 marks this as a no-argument Kotlin function, matching Function0.
        super(0);
    }
    
    @Override
    public final OkHttpClient invoke() {
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if (!AppConfig.instance.isDebug()) {
            // Outside debug mode the system proxy settings are ignored and connections go direct.
            clientBuilder.proxy(Proxy.NO_PROXY);
        }
        if (AppConfig.instance.isCookieEnabled()) {
            clientBuilder.cookieJar(new InMemoryCookieJar());
        }
        final OkHttpClient.Builder builderClient = clientBuilder
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        for (Object interceptor : NetworkClient.getInterceptors()) {
            builderClient.addInterceptor((Interceptor) interceptor);
        }
        builderClient.addInterceptor(new HeaderInterceptor());
        //show to log
        if (AppConfig.instance.isDebug()) {
            final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.level(HttpLoggingInterceptor.Level.BODY);
            // clientBuilder and builderClient are the same builder object, so the logger is added
            // last and sees the headers HeaderInterceptor adds; Level.BODY logs full request and
            // response bodies.
            clientBuilder.addInterceptor(logging);
        }
        return clientBuilder.build();
    }
}
