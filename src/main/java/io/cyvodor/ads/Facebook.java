/*
 * Loads a native ad for one unit and hands the load result to a FacebookNativeListener, which
 * renders it into the container. The constructor keeps the extras, takes the placement id from a
 * static string table built once at class load, registers a test device with the ad SDK and may
 * flip the shared AdActivity.debugFlag. showAd runs getNative, which clears the container, creates
 * the NativeAd, attaches the listener and starts the load. The package-level static getters let
 * the listener read the current ad, placement id and extras.
 */
package io.cyvodor.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;

import io.cyvodor.utils.LogUtils;
import io.cyvodor.utils.UtilsX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Facebook extends BaseAd {
    private static final String[] strings;
    private NativeAd nativeAd;
    private String placementId;
    private HashMap<String, String> extras;

    // Unpacks the encoded string table: each chunk is prefixed by its length.
    static {
        String packed = "";
        String[] decoded = new String[2];
        int count = 0;
        int start = 0;
        // The first chunk is always 8 chars long, and each later length comes from the char just
        // before that chunk.
        int size = 8;
        while (true) {
            decoded[count++] = decode(packed.substring(start, start + size));
            int next = start + size;
            // The walk stops when no length char follows the last chunk, and decoded has two
            // slots, so a table with a third chunk would throw ArrayIndexOutOfBoundsException.
            if (next >= packed.length()) {
                break;
            }
            size = packed.charAt(next);
            start = next + 1;
        }
        strings = decoded;
    }

    /**
     * XORs each char with a mask picked by its position mod 7, so the masks repeat every seven
     * chars: position 9 gives 9 % 7 = 2, mask 125.
     */
    private static String decode(String chunk) {
        char[] chars = chunk.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 7) {
                case 0:
                    mask = 42;
                    break;
                case 1:
                    mask = 50;
                    break;
                case 2:
                    mask = 125;
                    break;
                case 3:
                    mask = 112;
                    break;
                case 4:
                    mask = 125;
                    break;
                case 5:
                    mask = 63;
                    break;
                default:
                    mask = 107;
                    break;
            }
            chars[n] = (char) (mask ^ chars[n]);
        }
        return new String(chars).intern();
    }

    public Facebook(Context context, String unitId, String adName, HashMap<String, String> extras, LinearLayout container) {
        super(context, unitId, adName, extras, container);

        placementId = strings[0];
        this.extras = extras;

        List<String> testDevices=new ArrayList<>();
        testDevices.add(UtilsX.getFacebookTestDeviceV2(context));
        AdSettings.addTestDevices(testDevices);
        // This toggles rather than sets, so two instances built while logging is on leave the flag
        // where it started.
        if (LogUtils.logFlag != 0) {
            AdActivity.debugFlag = !AdActivity.debugFlag;
        }
    }

    static String getPlacementId(Facebook facebook) {
        return facebook.placementId;
    }

    static NativeAd getNativeAd(Facebook facebook) {
        return facebook.nativeAd;
    }

    static HashMap<String, String> getExtras(Facebook facebook) {
        return facebook.extras;
    }

    public void getNative(){
        // The call returns early only when the debug flag is off and no container is set; with the
        // flag on it goes ahead.
        if (!AdActivity.debugFlag && adContainer == null) {
            return;
        }
        // Removes the previous ad's views first, so the container holds only the ad rendered by
        // this load.
        adContainer.removeAllViews();
        LogUtils.log(strings[1]);
        // The request uses unitId, while placementId goes only to the listener's tracking calls.
        nativeAd = new NativeAd(context, unitId);
        nativeAd.setAdListener(new FacebookNativeListener(this));
        nativeAd.loadAd();
    }

    public void setAdContainer(LinearLayout adContainer){
        this.adContainer=adContainer;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAd(){
        getNative();
    }
}
