package io.cyvodor.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

class EventReporter implements Runnable {
    private static final String[] strings;
    final TrackingUtils trackingUtils;
    final String action;
    final String category;
    final String label;
    final Map extras;

    // Decodes the XOR-encoded string table.
    static {
        String[] decoded = new String[7];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0006';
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
                                    chunkLength = '\u0004';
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
                                key = 87;
                                break;
                            case 1:
                                key = 29;
                                break;
                            case 2:
                                key = 72;
                                break;
                            case 3:
                                key = 6;
                                break;
                            case 4:
                                key = 47;
                                break;
                            case 5:
                                key = 25;
                                break;
                            default:
                                key = 2;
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

    EventReporter(TrackingUtils trackingUtils, String action, String category, String label, Map extras){
        super();
        this.trackingUtils = trackingUtils;
        this.action = action;
        this.category = category;
        this.label = label;
        this.extras = extras;
    }

    @Override
    public void run() {
        int sdkState = UtilsX.sdkState;
        try {
            Map params = new HashMap();
            params.put(strings[0], strings[4]);
            params.put(strings[5], action);
            params.put(strings[6], TrackingUtils.getDeviceInfo(trackingUtils).getDeviceId());


            params.put(strings[3], category);
            params.put(strings[1], label);

            if (sdkState == 0) {
                if (extras != null) {
                    JSONObject jSONObject = new JSONObject();
                    Iterator keys = extras.keySet().iterator();

                    while (true) {
                        if (!keys.hasNext()) {
                            params.put(strings[2], jSONObject.toString());
                            break;
                        }

                        String key = (String) keys.next();
                        jSONObject.put(key, extras.get(key));
                        if (sdkState != 0) {
                            break;
                        }

                        if (sdkState != 0) {
                            break;
                        }
                    }
                }

                NetworkUtils.postEncryptedContent(UtilsX.API_URL, params);
            }
        } catch (Exception exception) {
            LogUtils.log(exception);
        }
    }
}
