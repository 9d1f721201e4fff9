/*
 * Stand-in for the ad network's SDK, which no registry serves: how a rendered native ad looks.
 */
package com.facebook.ads;

public class NativeAdViewAttributes {
    boolean autoplay;
    int backgroundColor = 0xFFFFFFFF;
    /**
     * In this stub only the background colour reaches NativeAdView.render; the SDK's rendered
     * templates also apply the text and button colours.
     */
    int titleTextColor;
    int descriptionTextColor;
    int buttonColor;
    int buttonTextColor;

    public NativeAdViewAttributes setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
        return this;
    }

    public NativeAdViewAttributes setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        this.descriptionTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        this.buttonColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        this.buttonTextColor = color;
        return this;
    }
}
