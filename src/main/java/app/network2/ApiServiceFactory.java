/*
 * Builds API service instances against a base URL taken from AppConfig, and packs request payloads
 * into JSON bodies. createService reads the base URL through baseUrlProvider on every call, asks
 * NetworkClient for a RestClient cached per domain and converter class, and creates the requested
 * interface from it. packBody is separate from that path: it compresses the text and wraps it in a
 * one-key JSON object.
 */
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
    public static TextByMode baseUrlProvider;
    
    static {
        INSTANCE = new ApiServiceFactory();
        TextByMode.setMode(2);
        // Both the alternate and default text come from the same config value, so the base URL is
        // the same whichever of the two is chosen.
        baseUrlProvider = new TextByMode() {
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
    
    public final RequestBody packBody(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        String packedContent = StringCompressor.compress(content);
        Map map = new HashMap();
        Intrinsics.checkNotNullExpressionValue(packedContent, "paramJiaMi");
        // The compressed text goes under the single key "parame", so a body looks like
        // {"parame":"<compressed text>"}.
        map.put("parame", packedContent);
        String json = JsonUtils.toJsonSafe(map);
        Intrinsics.checkNotNullExpressionValue(json, "contentJiami");
        return RequestBody.Companion.create(MediaType.Companion.parse("application/json;charset=UTF-8"), json);
    }
    
    public final <T> T createService(Class<T> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        String domain = baseUrlProvider.getText();
        Intrinsics.checkNotNullExpressionValue(domain, "domain.host()");
        // A new ApiConverterFactory is made on each call, but the cache key uses only its class
        // name, so repeated calls for one domain reuse the same cached RestClient.
        return NetworkClient.instance.getRestClient(domain, (new ApiConverterFactory())).create(clazz);
    }
}
