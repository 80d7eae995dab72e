package app.converter;

import java.lang.reflect.Type;

import app.rest.BodyConverter;
import app.time.JsonUtils;

/**
 * The general converter: the body's JSON read into the asked type.
 */
public final class Converters {
    private Converters() {
    }

    public static BodyConverter.Factory converterFactory() {
        return new BodyConverter.Factory() {
            @Override
            public BodyConverter<?> responseBodyConverter(final Type type) {
                return body -> JsonUtils.gson.fromJson(body.charStream(), type);
            }
        };
    }
}
