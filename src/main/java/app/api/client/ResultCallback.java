/*
 * Callback receiving an ApiResult, from which the Status is read.
 */
package app.api.client;

public interface ResultCallback {
    void onResult(ApiResult apiResult);
}
