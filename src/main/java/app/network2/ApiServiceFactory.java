package app.network2;

import app.compression.StringCompressor;
import config.AppConfig;
import app.interceptor.ApiConverterFactory;
import kotlin.jvm.internal.Intrinsics;
import app.time.JsonUtils;

import modetext.TextByMode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Http_API工厂方法,封装一层
 */
public final class ApiServiceFactory {
    public static final ApiServiceFactory INSTANCE;
    public static TextByMode tokenProvider;
    
    static {
        INSTANCE = new ApiServiceFactory();
        TextByMode.setMode(2);
        // Both alternatives return AppConfig's text.
        tokenProvider = new TextByMode() {
            @Override
            public String getAltText() {
                return AppConfig.instance.getText();
            }
            
            @Override
            public String getDefaultText() {
                return AppConfig.instance.getText();
            }
        };
    }
    
    public final RequestBody encryptBody(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        // The request JSON holds the compressed content under the single key "parame", e.g.
        // {"parame":"..."}, sent as UTF-8 JSON.
        String paramJiaMi = StringCompressor.compress(content);
        Map map = new HashMap();
        Intrinsics.checkNotNullExpressionValue(paramJiaMi, "paramJiaMi");
        map.put("parame", paramJiaMi);
        String contentJiaMi = JsonUtils.toJsonSafe(map);
        Intrinsics.checkNotNullExpressionValue(contentJiaMi, "contentJiami");
        return RequestBody.Companion.create(MediaType.Companion.parse("application/json;charset=UTF-8"), contentJiaMi);
    }
    
    public final <T> T createService(Class<T> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // The base URL is read on every call, so AppConfig changes reach new services. A fresh
        // ApiConverterFactory each time still reuses the cache entry, because the key uses only
        // its class name.
        String domain = tokenProvider.getText();
        Intrinsics.checkNotNullExpressionValue(domain, "domain.host()");
        return NetworkClient.instance.getRestClient(domain, (new ApiConverterFactory())).create(clazz);
    }
}
