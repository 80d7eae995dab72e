/*
 * create wraps an API interface in a dynamic proxy, and each interface call except Object's own
 * methods goes through call. call picks the request body from the arguments, resolves the URL from
 * the method name and enqueues the request on OkHttp. It returns an empty LiveData that the OkHttp
 * callback later fills with postValue. The response converter is chosen per call from the method's
 * generic return type.
 */
package app.rest;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.framework.http.bean.ResponseResult;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import http.HttpResult;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * REST client of an API interface: each method posts its RequestBody to the base URL plus the method's name and
 * returns a LiveData that gets the ResponseResult once the answer (or the failure) is in.
 */
public final class RestClient {
    private final HttpUrl baseUrl;
    private final BodyConverter.Factory converterFactory;
    private final BodyConverter.Factory customConverterFactory;
    private final OkHttpClient client;

    private RestClient(Builder builder) {
        // build() fails here when the base URL is not a valid http or https URL.
        this.baseUrl = HttpUrl.get(builder.baseUrl);
        this.converterFactory = builder.converterFactory;
        this.customConverterFactory = builder.customConverterFactory;
        // Without a client from the builder, a default OkHttpClient is created for this instance.
        this.client = builder.client != null ? builder.client : new OkHttpClient();
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    // toString, equals and hashCode run on the RestClient itself instead of
                    // becoming HTTP requests.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return call(method, args);
                });
    }

    private LiveData<ResponseResult<Object>> call(Method method, Object[] args) {
        RequestBody body = null;
        // args is null for a method with no parameters. With several RequestBody arguments, the
        // last one wins, and other arguments are ignored.
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof RequestBody) {
                body = (RequestBody) arg;
            }
        }
        Request request = new Request.Builder()
                .url(baseUrl.resolve(method.getName()))
                .post(body != null ? body : RequestBody.create(new byte[0], null))
                .build();
        final BodyConverter<?> converter = converter(method);
        final MutableLiveData<ResponseResult<Object>> result = new MutableLiveData<>();
        // Callbacks run on an OkHttp worker thread, which is why results go out with postValue
        // rather than setValue.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.postValue(ResponseResult.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResult<Object> httpResult;
                // try-with-resources closes the body once it has been converted or skipped.
                try (ResponseBody responseBody = response.body()) {
                    if (response.isSuccessful()) {
                        // Only 2xx codes are converted. Any other code keeps the status code and
                        // HTTP message, with no data, and its body is not read.
                        httpResult = new HttpResult<>(response.code(), responseBody == null ? null : converter.convert(responseBody), null);
                    } else {
                        httpResult = new HttpResult<>(response.code(), null, response.message());
                    }
                } catch (Exception e) {
                    result.postValue(ResponseResult.onFailure(e.getMessage()));
                    return;
                }
                result.postValue(ResponseResult.onResponse(httpResult));
            }
        });
        return result;
    }

    /** The converter of the value the LiveData carries: the custom factory's first, else the general one's. */
    private BodyConverter<?> converter(Method method) {
        Type type = method.getGenericReturnType();
        // For a return type such as LiveData<X> this is X. A raw or non-generic return type falls
        // back to Object.class.
        Type valueType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        // A custom factory returns null for types it does not handle, so those fall through to the
        // general factory.
        BodyConverter<?> converter = customConverterFactory != null ? customConverterFactory.responseBodyConverter(valueType) : null;
        return converter != null ? converter : converterFactory.responseBodyConverter(valueType);
    }

    /**
     * Each setter replaces the earlier value, so a second addConverterFactory call overwrites the
     * first factory rather than adding to it.
     */
    public static final class Builder {
        private String baseUrl;
        private BodyConverter.Factory converterFactory;
        private BodyConverter.Factory customConverterFactory;
        private OkHttpClient client;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addConverterFactory(BodyConverter.Factory factory) {
            this.converterFactory = factory;
            return this;
        }

        public Builder addCustomConverterFactory(BodyConverter.Factory factory) {
            this.customConverterFactory = factory;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
