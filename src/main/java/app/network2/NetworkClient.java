/*
 * Holds process-wide networking state: a per-host cookie store, one lazily built OkHttpClient, a
 * cache of RestClient instances and a list of extra interceptors. getRestClient looks up a client
 * by domain plus converter class and builds one on a miss, and every client it builds shares the
 * single OkHttpClient. Interceptors must be added before the first getOkHttpClient call, because
 * OkHttpClientProvider reads the list only when the lazy value is first created.
 */
package app.network2;

import androidx.collection.ArrayMap;

import app.converter.Converters;
import kotlin.LazyKt;
import kotlin.Lazy;
import app.rest.BodyConverter;
import app.rest.RestClient;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 网络工具类
 */
public final class NetworkClient {
    //按 host 暂存的 cookie
    public static final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    /**
     * Created by OkHttpClientProvider.invoke on the first getValue call and reused afterwards.
     */
    public static final Lazy<OkHttpClient> okHttpClient = LazyKt.lazy(OkHttpClientProvider.instance);
    /**
     * Soft references let the runtime drop idle clients under memory pressure, and getRestClient
     * then rebuilds them on the next request.
     */
    public static final ArrayMap<String, SoftReference<RestClient>> serviceCache = new ArrayMap<>();
    public static final List<Interceptor> interceptors = new ArrayList<>();
    
    public static final NetworkClient instance = new NetworkClient();
    
    
    public final String cacheKey(String domain, BodyConverter.Factory customConverterFactory) {
        // Appends the converter factory's canonical class name, or the text "null" when there is
        // no factory; for domain "d" and no factory the key is "dnull".
        String key = domain + ((customConverterFactory != null) ? customConverterFactory.getClass().getCanonicalName() : null);
        return key;
    }
    
    public final void addInterceptor(Interceptor interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        interceptors.add(interceptor);
    }
    
    public final OkHttpClient getOkHttpClient() {
        return okHttpClient.getValue();
    }
    
    public final RestClient getRestClient(String domain, BodyConverter.Factory customConverterFactory) {
        Intrinsics.checkNotNullParameter(domain, "domain");
        String key = cacheKey(domain, customConverterFactory);
        RestClient restClient = null;
        SoftReference<RestClient> softReference = serviceCache.get(key);
        if (softReference != null) {
            restClient = softReference.get();
        }
        
        if (restClient != null) {
            return restClient;
        }
        final RestClient.Builder builder = (new RestClient.Builder())
                .baseUrl(domain)
                .addConverterFactory(Converters.converterFactory());
        if (customConverterFactory != null) {
            builder.addCustomConverterFactory(customConverterFactory);
        }
        restClient = builder.client(getOkHttpClient()).build();
        // If an earlier entry held a cleared reference, it is overwritten here with the fresh
        // client.
        serviceCache.put(key, (new SoftReference<RestClient>(restClient)));
        return restClient;
    }
    
    public static List getInterceptors() {
        return interceptors;
    }
    
    public static HashMap getCookieStore() {
        return cookieStore;
    }
    
}
