package http;

/**
 * One HTTP answer: the status code with the converted body, or the error text of a failed status.
 */
public final class HttpResult<T> {
    private final int code;
    private final T body;
    private final String errorMessage;

    public HttpResult(int code, T body, String errorMessage) {
        this.code = code;
        this.body = body;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public T getBody() {
        return body;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
