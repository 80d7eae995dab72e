package app.interceptor;

import com.base.framework.http.bean.ResponseResult;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.compression.StringCompressor;
import app.rest.BodyConverter;
import app.time.JsonUtils;

/**
 * The app server's answers come packed as the requests go, {"parame": StringCompressor.compress(json)}: this
 * converter unpacks them and reads the JSON into the ResponseResult the API method returns.
 */
public final class ApiConverterFactory extends BodyConverter.Factory {

    @Override
    public BodyConverter<?> responseBodyConverter(final Type type) {
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        if (raw != ResponseResult.class) {
            return null;
        }
        return body -> {
            JsonObject packed = JsonUtils.gson.fromJson(body.charStream(), JsonObject.class);
            String json = StringCompressor.decompress(packed.get("parame").getAsString());
            return JsonUtils.gson.fromJson(json, type);
        };
    }
}
