/*
 * Callback pair that AsyncHttp calls from its worker thread: the response body on success, or a
 * failure signal.
 */
package com.teltedex.dotter.utils;

public interface AsyncListener {
    public void gotURL(String html);
    public void requestFailed();
}
