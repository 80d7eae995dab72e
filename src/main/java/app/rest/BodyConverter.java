package app.rest;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Turns a response body into the value an API method returns.
 */
public interface BodyConverter<T> {

    T convert(ResponseBody body) throws IOException;

    /** Gives the converter for a type, or null when the type is not its own. */
    abstract class Factory {
        public abstract BodyConverter<?> responseBodyConverter(Type type);
    }
}
