/*
 * Handles the load, error and click callbacks for one Facebook wrapper's native ad, logging each
 * through TrackingUtils with the wrapper's ad name and placement id and passing the outcome to the
 * wrapper's listener. On load it ignores any ad other than the wrapper's current one. It then
 * builds view attributes and margins from the extras, renders the ad at one of two template
 * heights, registers it for interaction and adds it to the container before calling onShow. Extras
 * keys and event names come from a string table built at class load.
 */
package io.cyvodor.ads;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

import io.cyvodor.utils.LogUtils;
import io.cyvodor.utils.TrackingUtils;

import java.util.HashMap;

class FacebookNativeListener implements com.facebook.ads.AdListener {
    private static final String[] strings;
    final Facebook facebook;

    // Unpacks the two encoded string tables into one array.
    static {
        // The first segment starts with a 16-char chunk and the second with a 20-char chunk. The
        // second call begins writing at the count the first one returns, so both fill one 14-slot
        // array.
        String[] decoded = new String[14];
        int count = unpack("", 16, decoded, 0);
        unpack("", 20, decoded, count);
        strings = decoded;
    }

    /**
     * Walks the chunks the same way as Facebook's table, writing from index count onward, and
     * returns the next free index.
     */
    private static int unpack(String packed, int firstSize, String[] out, int count) {
        int start = 0;
        int size = firstSize;
        while (true) {
            out[count++] = decode(packed.substring(start, start + size));
            int next = start + size;
            if (next >= packed.length()) {
                return count;
            }
            size = packed.charAt(next);
            start = next + 1;
        }
    }

    /**
     * Uses the same position-mod-7 XOR as Facebook but with its own masks: position 3 gives mask
     * 59.
     */
    private static String decode(String chunk) {
        char[] chars = chunk.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 7) {
                case 0:
                    mask = 8;
                    break;
                case 1:
                    mask = 3;
                    break;
                case 2:
                    mask = 29;
                    break;
                case 3:
                    mask = 59;
                    break;
                case 4:
                    mask = 114;
                    break;
                case 5:
                    mask = 85;
                    break;
                default:
                    mask = 46;
                    break;
            }
            chars[n] = (char) (mask ^ chars[n]);
        }
        return new String(chars).intern();
    }

    FacebookNativeListener(Facebook facebook) {
        this.facebook = facebook;
    }

    /**
     * Impressions are not tracked or forwarded here.
     */
    public void onLoggingImpression(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
        // The load is tracked before the identity check, so a load from an earlier ad is still
        // logged.
        TrackingUtils.getInstance(facebook.context).logAd(strings[9], facebook.adName, Facebook.getPlacementId(facebook), null);
        // The flag is read once, so every rendering choice below uses the same value.
        boolean debug = AdActivity.debugFlag;
        // A later getNative call replaces nativeAd, so callbacks from the earlier ad stop here
        // without touching the container.
        if (ad != Facebook.getNativeAd(facebook)) {
            return;
        }

        NativeAdViewAttributes attributes = new NativeAdViewAttributes().setAutoplay(true);
        // Full width, content height, centred vertically in a RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        HashMap<String, String> extras = Facebook.getExtras(facebook);

        // In debug mode only the background colour and a top margin come from the extras.
        if (debug) {
            if (extras != null) {
                attributes.setBackgroundColor(Color.parseColor(extras.get(strings[1])));
            }
            params.setMargins(0, Integer.parseInt(extras.get(strings[7])), 0, 0);
        } else if (extras != null) {
            // Each colour is applied only if its key is present, and its value must be a string
            // Color.parseColor accepts, such as "#FF0000", or it throws IllegalArgumentException.
            if (extras.get(strings[11]) != null)
                attributes.setTitleTextColor(Color.parseColor(extras.get(strings[11])));
            if (extras.get(strings[8]) != null)
                attributes.setDescriptionTextColor(Color.parseColor(extras.get(strings[8])));
            if (extras.get(strings[3]) != null)
                attributes.setButtonColor(Color.parseColor(extras.get(strings[3])));
            if (extras.get(strings[12]) != null)
                attributes.setButtonTextColor(Color.parseColor(extras.get(strings[12])));
            if (extras.get(strings[1]) != null)
                attributes.setBackgroundColor(Color.parseColor(extras.get(strings[1])));

            // A missing margin key gives 0, and a non-numeric value throws NumberFormatException:
            // extras with only the left key set to "16" give margins left 16, top 0, right 0,
            // bottom 0.
            int left = extras.get(strings[7]) != null ? Integer.parseInt(extras.get(strings[7])) : 0;
            int right = extras.get(strings[6]) != null ? Integer.parseInt(extras.get(strings[6])) : 0;
            int bottom = extras.get(strings[0]) != null ? Integer.parseInt(extras.get(strings[0])) : 0;
            int top = extras.get(strings[13]) != null ? Integer.parseInt(extras.get(strings[13])) : 0;
            params.setMargins(left, top, right, bottom);
        }

        View adView;
        // The shorter HEIGHT_100 template is used only outside debug mode when adSize matches a
        // table entry; every other case gets HEIGHT_300. Outside debug mode adSize must be set
        // before the load finishes, or equals throws.
        if (!debug && facebook.adSize.equals(strings[4])) {
            adView = NativeAdView.render(facebook.context, Facebook.getNativeAd(facebook), NativeAdView.Type.HEIGHT_100, attributes);
        } else {
            adView = NativeAdView.render(facebook.context, Facebook.getNativeAd(facebook), NativeAdView.Type.HEIGHT_300, attributes);
        }
        Facebook.getNativeAd(facebook).registerViewForInteraction(adView);
        facebook.adContainer.addView(adView, params);
        // The wrapper's listener must be set through setListener before any callback arrives.
        facebook.listener.onShow();
    }

    public void onError(Ad ad, AdError adError) {
        // The listener is told before the failure is tracked and logged.
        facebook.listener.onFalse();
        TrackingUtils.getInstance(facebook.context).logAd(strings[5], facebook.adName, Facebook.getPlacementId(facebook), null);
        LogUtils.log(strings[2] + adError);
    }

    public void onAdClicked(Ad ad) {
        facebook.listener.onClick();
        TrackingUtils.getInstance(facebook.context).logAd(strings[10], facebook.adName, Facebook.getPlacementId(facebook), null);
    }
}
