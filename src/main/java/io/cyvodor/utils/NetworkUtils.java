/*
 * Wraps OkHttp for blocking HTTP calls: a GET helper, a plain form POST, a bitmap loader, a
 * connectivity check, and two encrypted POST paths that the reporters in this package use. The
 * encrypted paths stamp the parameter map with the current time, flatten it into one string,
 * encrypt it with the shared static cryptor and send it as a single form field, then decrypt and
 * log the reply. The string table and cryptor are both filled by the static block during class
 * initialization, so they are set before any method here runs.
 */
package io.cyvodor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkUtils {

    /**
     * Connect and write timeout in seconds, applied to every client createClient builds.
     */
    private static final int CONNECTION_TIMEOUT = 3;
    private static final int READ_TIMEOUT = 5;
    /**
     * Eight entries filled by the static block: index 0 is the timestamp parameter key, 5 names
     * the parameter echoed in the logs, 7 is the service looked up in isConnected, and 1 to 4 and
     * 6 are log text.
     */
    private static final String[] strings;
    /**
     * One cipher shared by every encrypted request and reply; it is assigned only after the second
     * packed string has been fully decoded.
     */
    private static AesCipher cryptor;

    // Decodes the XOR-encoded string table and creates the cipher.
    static {
        // Decoding walks two packed strings in turn; each holds chunks, and the char right after a
        // chunk gives the next chunk's length, so the first length is supplied directly: 10 for
        // the first string and 26 for the second.
        String[] decoded = new String[8];
        int count = 0;
        String encoded = "";
        int encodedLength = ""
                .length();
        char chunkLength = '\n';
        int offset = -1;
        outer:
        while (true) {
            int start = offset + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            // stage is -1 while reading the first string and 0 while reading the second; the
            // switch below uses it to decide whether running out of chunks means moving on or
            // finishing.
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int ready;
                if (charCount <= 1) {
                    ready = 0;
                } else {
                    ready = 1;
                }
                while (true) {
                    if (ready != 0) {
                        if (charCount <= index) {
                            String value = new String(chars).intern();
                            int nextCount;
                            int nextOffset;
                            switch (stage) {
                                // Second string: store the entry and read the next length, or, at
                                // its end, publish the table and create the cipher.
                                case 0:
                                    nextCount = count + 1;
                                    decoded[count] = value;
                                    nextOffset = start + chunkLength;
                                    if (nextOffset < encodedLength) {
                                        chunkLength = encoded.charAt(nextOffset);
                                        break;
                                    }
                                    strings = decoded;
                                    cryptor = new AesCipher();
                                    break outer;
                                // First string: store the entry and continue with the next chunk,
                                // or switch to the second string, with the offset reset to -1 so
                                // its first chunk starts at 0.
                                default:
                                    nextCount = count + 1;
                                    decoded[count] = value;
                                    offset = start + chunkLength;
                                    if (offset < encodedLength) {
                                        chunkLength = encoded.charAt(offset);
                                        count = nextCount;
                                        continue outer;
                                    }
                                    encoded = "";
                                    encodedLength = ""
                                            .length();
                                    chunkLength = '\u001a';
                                    nextOffset = -1;
                                    break;
                            }
                            start = nextOffset + 1;
                            chunk = encoded.substring(start, start + chunkLength);
                            count = nextCount;
                            stage = 0;
                            break;
                        }
                        ready = 0;
                        continue;
                    }
                    int position = index;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[index];
                        int key;
                        // The key repeats every 7 chars of a chunk, chosen by position modulo 7;
                        // the char at index 9 uses 9 % 7 = 2, key 6.
                        switch (position % 7) {
                            case 0:
                                key = 123;
                                break;
                            case 1:
                                key = 3;
                                break;
                            case 2:
                                key = 6;
                                break;
                            case 3:
                                key = 127;
                                break;
                            case 4:
                                key = 76;
                                break;
                            case 5:
                                key = 127;
                                break;
                            default:
                                key = 77;
                                break;
                        }
                        buffer[index] = (char) (key ^ ch);
                        index = position + 1;
                        if (charCount != 0) {
                            ready = 1;
                            break;
                        }
                        buffer = chars;
                        position = index;
                        index = charCount;
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh client, with its own connection pool, on each call.
     */
    private static OkHttpClient createClient() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        return client.build();
    }

    /**
     * Returns null when the fetch or decode fails, because every exception is swallowed;
     * BitmapFactory.decodeStream also yields null for data it cannot decode.
     */
    public static Bitmap getBitmapFromUrl(String urlString) {
        Bitmap bitmap = null;
        BufferedInputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(getInputStream(urlString));
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception exception) {
        } finally {
            // Closing the buffered wrapper also closes the response body stream; when no stream
            // was opened, the close throws and the empty catch absorbs it.
            try {
                inputStream.close();
            } catch (Exception exception) {
            }

        }
        return bitmap;
    }

    /**
     * Blocking GET that returns the whole body as text; the HTTP status is not examined, and
     * network failures surface as IOException.
     */
    public static String getContentString(String url) throws IOException {

        OkHttpClient client = createClient();
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        String responseString = response.body().string();
        response.body().close();
        return responseString;
    }

    /**
     * The returned stream belongs to the caller, who must close it to release the connection.
     */
    public static InputStream getInputStream(String urlString) throws IOException {
        OkHttpClient client = createClient();
        Request request = new Request.Builder().url(urlString).build();
        Response response = client.newCall(request).execute();
        return response.body().byteStream();
    }

    /**
     * True while the active network is connected or still connecting; false when there is no
     * active network.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(
                strings[7]);
        NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
        if (activeNetworkInfo != null
                && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public static String postContent(String url, Map<String, String> params) throws IOException {
        OkHttpClient client = createClient();
        FormBody.Builder body = new FormBody.Builder();
        for (String key : params.keySet()) {
            String val = params.get(key);
            body.add(key, val);
        }

        Request request = new Request.Builder()
                .url(url)
                .post(body.build())
                .build();
        Response response = client.newCall(request).execute();
        String responseString = response.body().string();
        response.body().close();
        return responseString;
    }

    /**
     * Throwing variant used by the reporters: a null map becomes an empty one, and a caller's map
     * gains the timestamp entry, so a reused map keeps the last timestamp; every exception reaches
     * the caller.
     */
    public static String postEncryptedContent(String url, Map<String, String> params) throws Exception {
        if (params == null) {
            params = new HashMap<>();
        }
        String time = Long.toString(System.currentTimeMillis());
        params.put(strings[0], time);
        OkHttpClient client = createClient();
        FormBody.Builder body = new FormBody.Builder();
        String data = "";
        StringBuilder sb = new StringBuilder();
        // Pairs are appended in the map's iteration order with the separator literals between
        // them; a HashMap fixes no order, so the same parameters may serialize differently.
        for (String key : params.keySet()) {
            String val = params.get(key);
            sb.append(key).append("")
                    .append(val).append("");
        }
        data = sb.toString();
        // The whole flattened string is encrypted as one value and sent under a single form field.
        data = cryptor.encrypt(data);
        body.add("", data);

        // The request log and the reply log below both carry the same timestamp, so the two lines
        // can be paired.
        LogUtils.log(strings[3] + params.get(strings[5]) + strings[1] + time + strings[4] + url + strings[2] + data);
        Request request = new Request.Builder()
                .url(url)
                .post(body.build())
                .build();
        Response response = client.newCall(request).execute();
        String responseString = response.body().string();
        response.body().close();
        String decryptedResponseString = new String(cryptor.decrypt(responseString));
        LogUtils.log(strings[6] + params.get(strings[5]) + strings[1] + time + strings[4] + decryptedResponseString);
        return decryptedResponseString;
    }

    /**
     * Callback variant that never throws: failures are logged and reported through onFailed,
     * success through onCompleted with the decrypted reply; sdkState is read once, and when it is
     * 0 the callbacks run only if callback is non-null.
     */
    public static void postEncryptedContent(String url, Map<String, String> params, RequestCallback callback) {
        int sdkState = UtilsX.sdkState;
        String responseString = "";
        try {

            if (params == null) {
                params = new HashMap<>();
            }
            String time = Long.toString(System.currentTimeMillis());
            params.put(strings[0], time);
            OkHttpClient client = createClient();
            FormBody.Builder body = new FormBody.Builder();
            String data = "";
            StringBuilder sb = new StringBuilder();
            for (String key : params.keySet()) {
                String val = params.get(key);
                sb.append(key).append("")
                        .append(val).append("");
                // A nonzero sdkState ends the call after the first pair, before any request and
                // without a callback.
                if (sdkState != 0) {
                    return;
                }
            }
            data = sb.toString();
            data = cryptor.encrypt(data);
            body.add("", data);

            LogUtils.log(strings[3] + params.get(strings[5]) + strings[1] + time + strings[4] + url + strings[2] + data);
            Request request = new Request.Builder()
                    .url(url)
                    .post(body.build())
                    .build();
            Response response = client.newCall(request).execute();
            responseString = response.body().string();
            response.body().close();
            String decryptedResponseString = new String(cryptor.decrypt(responseString));
            LogUtils.log(strings[6] + params.get(strings[5]) + strings[1] + time + strings[4] + decryptedResponseString);
            responseString = decryptedResponseString;
        } catch (Exception ex) {
            LogUtils.log(ex);
            if (sdkState != 0 || callback != null) {
                callback.onFailed();
            }
            return;
        }
        if (sdkState != 0 || callback != null) {
            // An exception thrown by onCompleted is logged and followed by onFailed, so one call
            // can reach both callbacks.
            try {
                callback.onCompleted(responseString);
            } catch (Exception ex) {
                LogUtils.log(ex);
                if (sdkState != 0 || callback != null) {
                    callback.onFailed();
                }
            }
        }
    }
}
