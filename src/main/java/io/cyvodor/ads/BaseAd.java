package io.cyvodor.ads;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * An ad unit shown in a container; subclasses load and show it for one ad network.
 */
public abstract class BaseAd {
    protected Context context;
    protected String unitId;
    protected String adName;
    protected LinearLayout adContainer;
    protected String adSize;
    protected AdListener listener;

    public BaseAd(Context context, String unitId, String adName, HashMap<String, String> extras, LinearLayout container) {
        this.context = context;
        this.unitId = unitId;
        this.adName = adName;
        this.adContainer = container;
    }

    public abstract void showAd();
}
