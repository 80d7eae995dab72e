package app.interceptor;

import java.io.IOException;

import app.time.AppInfo;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Names the app on every request to its server: the package name header.
 */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("packageName", AppInfo.getPackageName())
                .build();
        return chain.proceed(request);
    }
}
