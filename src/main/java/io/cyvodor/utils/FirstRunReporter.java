package io.cyvodor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONObject;

class FirstRunReporter implements Runnable {
    private static final String[] strings;
    final TrackingUtils trackingUtils;

    // Decodes the XOR-encoded string table.
    static {
        String[] decoded = new String[7];
        int count = 0;
        String encoded = "";
        int encodedLength = ""
                .length();
        char chunkLength = '\u0014';
        int offset = -1;
        outer:
        while (true) {
            int start = offset + 1;
            String chunk = encoded.substring(start, start + chunkLength);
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
                                case 0:
                                    nextCount = count + 1;
                                    decoded[count] = value;
                                    nextOffset = start + chunkLength;
                                    if (nextOffset < encodedLength) {
                                        chunkLength = encoded.charAt(nextOffset);
                                        break;
                                    }
                                    strings = decoded;
                                    break outer;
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
                                    encodedLength = "".length();
                                    chunkLength = '\u0006';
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
                        switch (position % 7) {
                            case 0:
                                key = 90;
                                break;
                            case 1:
                                key = 6;
                                break;
                            case 2:
                                key = 121;
                                break;
                            case 3:
                                key = 48;
                                break;
                            case 4:
                                key = 119;
                                break;
                            case 5:
                                key = 90;
                                break;
                            default:
                                key = 26;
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

    FirstRunReporter(TrackingUtils trackingUtils) {
        super();
        this.trackingUtils = trackingUtils;
    }

    @Override
    public void run() {
        int sdkState = UtilsX.sdkState;
        try {
            Thread.sleep(3000L);
            SharedPreferences prefs = TrackingUtils.getContext(trackingUtils).getSharedPreferences(strings[2], Context.MODE_PRIVATE);
            if (sdkState == 0) {
                if (prefs.contains(strings[1])) {
                    return;
                }

                LogUtils.log(strings[0]);
            }

            Map params = TrackingUtils.getDeviceInfo(trackingUtils).createDeviceInfoParams();
            params.put(strings[4], strings[6]);
            String response = NetworkUtils.postEncryptedContent(UtilsX.API_URL, params);
            LogUtils.log(strings[3] + response);
            JSONObject jSONObject = new JSONObject(response);
            int result = jSONObject.has(strings[5]) ? 1 : 0;
            if (sdkState == 0) {
                if (result == 0) {
                    return;
                }
                result = jSONObject.getInt(strings[5]);
            }

            if (result == 1) {
                prefs.edit().putBoolean(strings[1], true).apply();
            }
        } catch (Exception exception) {
            LogUtils.log(exception);
        }
    }
}
