/*
 * Runs one HTTP GET per getURL call on a new thread and reports either the response body or a
 * failure to an AsyncListener. The callbacks run on that worker thread, so callers must move any
 * UI work to the main thread themselves.
 */
package com.teltedex.dotter.utils;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class AsyncHttp {

    /**
     * Replaced by each getURL call, so a second call on the same instance also redirects the
     * callbacks of a request that is still running.
     */
    public AsyncListener listener = null;
    private Thread thread = null;

    public void getURL(final String url) {
        getURL(url, null);
    }

    public void getURL(final String url, AsyncListener listener) {
        this.listener = listener;
        this.thread = new Thread(new Runnable() {
            public void run() {
                final HttpParams httpParams = new BasicHttpParams();
                // The connect and read timeouts are each 10000 ms.
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 10000);
                HttpConnectionParams.setTcpNoDelay(httpParams, true);
                DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);
                HttpGet httpget = new HttpGet(url);
                // BasicResponseHandler returns the body as a String and throws on a status of 300
                // or above, which ends up in requestFailed.
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                try {
                    String response = httpclient.execute(httpget, responseHandler);
                    if (AsyncHttp.this.listener != null) {
                        AsyncHttp.this.listener.gotURL(response);
                    }
                } catch (Exception e) {
                    if (AsyncHttp.this.listener != null) {
                        AsyncHttp.this.listener.requestFailed();
                    }
                } finally {
                    // The connection manager is shut down after every attempt, whether it
                    // succeeded or failed.
                    httpclient.getConnectionManager().shutdown();
                }
            }
        });
        this.thread.start();
    }
}
