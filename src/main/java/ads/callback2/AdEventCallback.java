/*
 * Declares a callback with separate no-argument success and failure notifications.
 */
package ads.callback2;

public interface AdEventCallback {

    void   onSuccess();

    void   onFailure();

}
