/*
 * Sends blocking HTTP(S) GET and POST requests through HttpURLConnection and returns each outcome
 * in a Response holder instead of throwing. It also turns host names into dotted address strings
 * and decides whether two addresses are the same by comparing resolved addresses. Finally, it
 * builds OkHttpClient instances. convertUrlToIp, sameAddress and getDnsLoadBalancingIps share
 * containsProtocol and DEFAULT_PROTOCOL, so strings without a scheme are handled alike.
 * getAvailableOkHttpClient picks a client, and setCustomOkHttpFactory can install it as the
 * process-wide URL stream handler, which is consulted when URLs are opened. Every member is static
 * and no mutable state is kept between calls.
 */
package tv.qualelor.agent;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

class NetworkUtils {

    public static final String TAG = "NetworkUtils";
    /**
     * Responce code with undefined value of responce.
     */
    static final int RESPONSE_INTERNAL_ERROR = -2;
    /**
     * Responce code with response vrror of processing .
     */
    static final int RESPONSE_PARSER_ERROR = -1;
    /**
     * Responce success code.
     */
    static final int RESPONSE_SUCCESS = 200;
    /**
     * Post content type.
     */
    static final String CONTENT_WWW_FORM = "application/x-www-form-urlencoded";
    /**
     * Post content type for XML.
     */
    static final String CONTENT_XML = "application/xml;charset=UTF-8";
    /**
     * Post content type for JSON.
     */
    static final String CONTENT_JSON = "application/json";
    /**
     * Defautl protocol prefix.
     */
    static final String DEFAULT_PROTOCOL = "http://";
    private static final String REQUEST_METHOD_GET = "GET";
    private static final String REQUEST_METHOD_POST = "POST";

    /**
     * The code starts at RESPONSE_INTERNAL_ERROR and is replaced by the server status only once
     * getResponseCode returns. Any exception is logged and stored in result.e rather than thrown,
     * so callers check both code and e. connectionTimeout limits only connection setup, since no
     * read timeout is set.
     */
    static Response doGetRequest(final String urlStr, final int connectionTimeout,
                                 final String contentType) {

        final Response result = new Response();
        InputStream inputStream = null;
        BufferedReader bufferReader = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection connection;

            // HTTPS connections are handed to SSLUtilities.trustAllHostnames before the request is
            // configured; plain http skips that call.
            if ("https".equals(url.getProtocol())) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) url.openConnection();
                SSLUtilities.trustAllHostnames(httpsConnection);
                connection = httpsConnection;
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            connection.setConnectTimeout(connectionTimeout);
            connection.setRequestMethod(REQUEST_METHOD_GET);

            // Content-Type is sent only for a non-empty value; TextUtils.isEmpty counts null as
            // empty.
            if (!TextUtils.isEmpty(contentType)) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            connection.setDoInput(true);
            connection.connect();
            result.code = connection.getResponseCode();
            // The body is read only for status 200. A 404, for example, leaves code 404,
            // responseString null and e null, which differs from a transport failure where code
            // stays -2.
            if (RESPONSE_SUCCESS == (result.code)) {
                inputStream = connection.getInputStream();
                bufferReader = new BufferedReader(new InputStreamReader(inputStream));
                result.responseString = readResponse(bufferReader);
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Error while HTTP(S) request (IllegalArgumentException)", e);
            result.e = e;
        } catch (MalformedURLException e) {
            Log.e(TAG, "Error while HTTP(S) request (MalformedURLException)", e);
            result.e = e;
        } catch (IOException e) {
            Log.e(TAG, "Error while HTTP(S) request (IOException)", e);
            result.e = e;
        } catch (Exception e) {
            Log.e(TAG, "Error while HTTP(S) request (other)", e);
            result.e = e;
        } finally {
            // Close failures are only logged, so they never replace the result already built.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Can't close inputStream", e);
                }
            }
            if (bufferReader != null) {
                try {
                    bufferReader.close();
                } catch (IOException e) {
                    Log.e(TAG, "Can't close bufferReader", e);
                }
            }
        }
        return result;
    }

    /**
     * Follows the same result contract as doGetRequest, with data written as UTF-8 before the
     * status is read. A null data makes write throw NullPointerException, which the last catch
     * stores while code stays RESPONSE_INTERNAL_ERROR.
     */
    static Response doPostRequest(final String urlStr, final int connectionTimeout,
                                  final String data,
                                  final String contentType) {

        Response result = new Response();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        BufferedReader bufferReader = null;
        BufferedWriter bufferWriter = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection connection;
            if ("https".equals(url.getProtocol())) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) url.openConnection();
                SSLUtilities.trustAllHostnames(httpsConnection);
                connection = httpsConnection;
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            connection.setConnectTimeout(connectionTimeout);
            connection.setRequestMethod(REQUEST_METHOD_POST);
            if (!TextUtils.isEmpty(contentType)) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // getOutputStream opens the connection itself, so the later connect() is ignored. The
            // body must be written and flushed before getResponseCode sends the request and reads
            // the reply.
            outputStream = connection.getOutputStream();
            bufferWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            bufferWriter.write(data);
            bufferWriter.flush();
            bufferWriter.close();
            connection.connect();
            result.code = connection.getResponseCode();
            if (RESPONSE_SUCCESS == result.code) {
                inputStream = connection.getInputStream();
                // The reply is decoded with the platform default charset, while the request body
                // is always encoded as UTF-8.
                bufferReader = new BufferedReader(new InputStreamReader(inputStream));
                result.responseString = readResponse(bufferReader);
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Error while HTTP(S) request (IllegalArgumentException)", e);
            result.e = e;
        } catch (MalformedURLException e) {
            Log.e(TAG, "Error while HTTP(S) request (MalformedURLException)", e);
            result.e = e;
        } catch (IOException e) {
            Log.e(TAG, "Error while HTTP(S) request (IOException)", e);
            result.e = e;
        } catch (Exception e) {
            Log.e(TAG, "Error while HTTP(S) request (other)", e);
            result.e = e;
        } finally {

            // On success the writer was already closed inside the try block; these closes cover
            // exceptions thrown between opening and closing it.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Can't close outputStream", e);
                }
            }
            if (bufferWriter != null) {
                try {
                    bufferWriter.close();
                } catch (IOException e) {
                    Log.e(TAG, "Can't close bufferWriter", e);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Can't close inputStream", e);
                }
            }
            if (bufferReader != null) {
                try {
                    bufferReader.close();
                } catch (IOException e) {
                    Log.e(TAG, "Can't close bufferReader", e);
                }
            }
        }

        return result;
    }

    /**
     * Joins lines with '\n' and adds one after the last line too, so a body "a\r\nb" becomes
     * "a\nb\n", because readLine strips \n, \r and \r\n. An empty body gives an empty string. The
     * reader is left open for the caller to close.
     */
    static String readResponse(final BufferedReader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        String inputLine;
        while ((inputLine = reader.readLine()) != null) {
            sb.append(inputLine);
            sb.append('\n');
        }
        return sb.toString();
    }

    static String convertUrlToIp(final String rawUrlStr) {
        String fixedUrl = rawUrlStr;
        if (TextUtils.isEmpty(fixedUrl)) {
            return fixedUrl;
        }

        if (containsProtocol(fixedUrl)) {
            try {
                URL url = new URL(fixedUrl);
                String ip = getIp(url.getHost());
                if (!ip.equals(url.getHost())) {
                    // String.replace swaps every occurrence of the host text, path included. When
                    // lookup fails, getIp hands back the host itself, so the equality check leaves
                    // the URL unchanged.
                    fixedUrl = fixedUrl.replace(url.getHost(), ip);
                }
            } catch (MalformedURLException e) {
                Log.e(TAG, "Can't retrieve ip from url " + fixedUrl);
            }
        } else {
            // The scheme is added even if the lookup then fails, so any non-empty result carries a
            // scheme.
            fixedUrl = DEFAULT_PROTOCOL + fixedUrl;
            try {
                URL url = new URL(fixedUrl);
                String ip = getIp(url.getHost());
                if (!ip.equals(url.getHost())) {
                    fixedUrl = fixedUrl.replace(url.getHost(), ip);
                }
            } catch (MalformedURLException e) {
                Log.e(TAG, "Can't retrieve ip from url " + fixedUrl);
            }
        }

        return fixedUrl;
    }

    static String getIp(final String url) {
        String result;
        try {
            InetAddress inetAddress = Inet4Address.getByName(url);
            byte[] hex = inetAddress.getAddress();
            result = "";
            int i = 0;
            while (i < hex.length) {
                result += Integer.toString(hex[i] & 0xff);
                if (++i < hex.length) {
                    result += ".";
                }
            }
        } catch (Exception e) {
            result = url;
        }
        return result;
    }

    static String getProtocol(final String urlStr) {
        String protocol = null;
        try {
            URL url = new URL(urlStr);
            protocol = url.getProtocol();
        } catch (Exception e) {
            Log.e(TAG, "Can't retrieve protocol from url " + urlStr);
        }
        return protocol;
    }

    /**
     * True only when "://" appears after the first character, so null, "" and "://host" all count
     * as having no scheme.
     */
    static boolean containsProtocol(final String url) {
        return !TextUtils.isEmpty(url)
                && url.indexOf("://") > 0;
    }

    static boolean sameAddress(final String url1, final String ip1, final String url2,
                               final String ip2) {
        String url1Fixed = url1;
        if (!containsProtocol(url1Fixed)) {
            url1Fixed = DEFAULT_PROTOCOL + url1Fixed;
        }
        String url2Fixed = url2;
        if (!containsProtocol(url2Fixed)) {
            url2Fixed = DEFAULT_PROTOCOL + url2Fixed;
        }
        String ip1Fixed = ip1;
        if (!containsProtocol(ip1Fixed)) {
            ip1Fixed = DEFAULT_PROTOCOL + ip1Fixed;
        }
        String ip2Fixed = ip2;
        if (!containsProtocol(ip2Fixed)) {
            ip2Fixed = DEFAULT_PROTOCOL + ip2Fixed;
        }
        if (ip1Fixed.equals(ip2Fixed)) {
            return true;
        }
        if (url1Fixed.equals(url2Fixed)) {
            return true;
        }
        // Each entry carries the port text from its URL, so the same host on different ports never
        // matches here.
        ArrayList<String> ips1 = getDnsLoadBalancingIps(url1Fixed);
        ArrayList<String> ips2 = getDnsLoadBalancingIps(url2Fixed);
        for (String ip : ips1) {
            for (String otherIp : ips2) {
                if (ip.equals(otherIp)) {
                    return true;
                }
            }
        }
        return false;
    }

    static ArrayList<String> getDnsLoadBalancingIps(final String url) {
        ArrayList<String> result = new ArrayList<>();
        InetAddress[] addresses = {};
        String port = "";
        try {
            String hostPort = containsProtocol(url) ? url.substring(url.indexOf("://") + 3) : url;
            if (hostPort.contains(":")) {
                // The port text keeps the colon and everything after it, so "h:8080/api" gives
                // ":8080/api", which is appended unchanged.
                port = hostPort.substring(hostPort.indexOf(":"), hostPort.length());
            }
            String target = hostPort;
            if (hostPort.contains(":")) {
                target = hostPort.substring(0, hostPort.indexOf(":"));
            }
            // If lookup fails the array stays empty, so the method returns an empty list rather
            // than throwing.
            addresses = Inet4Address.getAllByName(target);
        } catch (Exception e) {
            Log.e(TAG, "IP address lookup error", e);

        }

        for (InetAddress address : addresses) {
            byte[] hex = address.getAddress();
            String tmp = "";
            int i = 0;
            while (i < hex.length) {
                tmp += Integer.toString(hex[i] & 0xff);
                if (++i < hex.length) {
                    tmp += ".";
                }
            }
            if (!TextUtils.isEmpty(port)) {
                tmp += port;
            }
            result.add(tmp);
        }
        return result;
    }

    /**
     * Tries the client with the delegating trust manager first and falls back to a plain
     * OkHttpClient on any Throwable. It returns null if both fail, so callers must handle null.
     */
    static OkHttpClient getAvailableOkHttpClient() {
        OkHttpClient result = null;
        try {
            result = getUnsafeOkHttpClient();
        } catch (Throwable e) {
            Log.d(TAG, "OkHttpClient with TrustManager is not available");
            try {
                result = getDefaultOkHttpClient();
            } catch (Throwable e1) {
                Log.d(TAG, "OkHttpClient is not available");
            }
        }
        return result;
    }

    static OkHttpClient getUnsafeOkHttpClient() throws Throwable {
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        final X509TrustManager defaultTrustManager =
                (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        // The wrapper forwards all three calls to the default manager, so certificate decisions
        // are the platform's own.
        X509TrustManager xTrustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(
                    java.security.cert.X509Certificate[] chain,
                    String authType) throws CertificateException {
                defaultTrustManager.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(
                    java.security.cert.X509Certificate[] chain,
                    String authType) throws CertificateException {
                defaultTrustManager.checkServerTrusted(chain, authType);
            }

            @Override
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return defaultTrustManager.getAcceptedIssuers();
            }
        };

        // Install the trust manager
        final TrustManager[] trustAllCerts = new TrustManager[]{
                xTrustManager
        };

        // OkHttp needs the same trust manager that built the socket factory, so xTrustManager is
        // passed both here and to sslSocketFactory.
        final SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustAllCerts, new SecureRandom());
        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.sslSocketFactory(sslSocketFactory, xTrustManager);
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The default verifier is looked up on each call, so it reflects whatever default
                // is set when the handshake runs.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        return builder.build();
    }

    static OkHttpClient getDefaultOkHttpClient() throws Throwable {
        return new OkHttpClient();
    }

    /**
     * URL.setURLStreamHandlerFactory may be set only once per process. A second call throws an
     * Error, which is caught and logged, and the first factory stays in place.
     */
    static void setCustomOkHttpFactory(OkHttpClient client) {
        try {
            URL.setURLStreamHandlerFactory(new OkUrlFactory(client));
        } catch (Throwable e) {
            Log.w(TAG, "External URLStreamHandlerFactory is not set: " + e.getMessage());
        }
    }

    /**
     * Outcome holder filled by the request methods. Code -2 means no status was received,
     * responseString is set only for 200, and e holds the caught exception.
     */
    static class Response {
        int code = RESPONSE_INTERNAL_ERROR;
        String responseString = null;
        Exception e = null;
    }
}
