/*
 * Stand-in for the vendored door-lock SDK's ApiCallback:
 * the answer of a request to the lock maker's server.
 */
package remote;

public interface ApiCallback<T> {

    void onSuccess(T t);

    void onFailed(int code, String message);
}
