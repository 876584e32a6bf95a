package com.dallevex.mtp.push.ark.httpservice;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.util.List;

/**
 * Apache http clients for the http tasks; each task makes its own and shuts it down.
 */
public class YyHttpClientFactory {

    public static YyHttpClient getNewClient(HttpParams params) {
        return new YyHttpClient(params);
    }

    public static class YyHttpClient extends DefaultHttpClient {
        private List<String> mProxyList;

        YyHttpClient(HttpParams params) {
            super(params);
        }

        /** Proxies ("host:port") tried in order when a direct request fails; null for none. */
        public void setProxyList(List<String> proxyList) {
            mProxyList = proxyList;
        }

        /**
         * Executes directly; when that fails with an I/O error and proxies were given, through each
         * proxy in turn. The last failure is thrown.
         */
        public HttpResponse executeWithProxy(HttpUriRequest request) throws IOException {
            try {
                return execute(request);
            } catch (IOException direct) {
                if (mProxyList == null || mProxyList.isEmpty()) {
                    throw direct;
                }
                IOException last = direct;
                for (String proxy : mProxyList) {
                    int colon = proxy.lastIndexOf(':');
                    if (colon <= 0) {
                        continue;
                    }
                    try {
                        HttpHost host = new HttpHost(proxy.substring(0, colon), Integer.parseInt(proxy.substring(colon + 1)));
                        getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, host);
                        return execute(request);
                    } catch (IOException e) {
                        last = e;
                    } catch (NumberFormatException e) {
                        // not a host:port entry
                    }
                }
                throw last;
            }
        }
    }
}
