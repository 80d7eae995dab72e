/*
 * Keeps cookies in NetworkClient's shared cookieStore map, keyed by host name. Each read and write
 * locks on that map, so OkHttp calls on different threads see a consistent store.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class InMemoryCookieJar implements CookieJar {
    @Override
    public void saveFromResponse(final HttpUrl url, final List<Cookie> cookies) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(cookies, "cookies");
        final HashMap<String, List<Cookie>> cookieStore = NetworkClient.getCookieStore();
        final String host = url.host();
        synchronized (cookieStore) {
            // Replaces the host's whole list rather than merging, so a cookie not resent in a
            // later response is dropped for that host.
            cookieStore.put(host, cookies);
        }
    }
    
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        Intrinsics.checkNotNullParameter(url, "url");
        List<Cookie> list;
        synchronized (NetworkClient.getCookieStore()) {
            list = (List<Cookie>) NetworkClient.getCookieStore().get(url.host());
        }
        // A host with no stored cookies gets an empty list, because OkHttp expects a non-null
        // result.
        if (list == null) {
            list = new ArrayList<Cookie>();
        }
        return list;
    }
}
