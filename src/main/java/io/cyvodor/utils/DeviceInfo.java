/*
 * Gathers the device's identifier, hardware, OS and locale facts into string key-value pairs for
 * the tracking reports. Each possibly missing value goes through StringSanitizer.orDefault, and
 * brand and model also have their spaces replaced.
 */
package io.cyvodor.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The device facts that the tracking reports carry.
 */
class DeviceInfo {
    private final Context context;

    DeviceInfo(Context context) {
        this.context = context;
    }

    String getDeviceId() {
        // Settings.Secure.getString can return null, which is why the ANDROID_ID value is passed
        // through orDefault.
        return StringSanitizer.orDefault(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * A new, mutable map of the device's facts for the first-run report.
     */
    Map<String, String> createDeviceInfoParams() {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", getDeviceId());
        params.put("brand", StringSanitizer.replaceSpaces(StringSanitizer.orDefault(Build.BRAND)));
        params.put("model", StringSanitizer.replaceSpaces(StringSanitizer.orDefault(Build.MODEL)));
        // The ABI array goes through ensureNonEmpty and is then joined with commas, so two ABIs a
        // and b are sent as "a,b".
        params.put("abis", TextUtils.join(",", StringSanitizer.ensureNonEmpty(Build.SUPPORTED_ABIS)));
        params.put("os_version", StringSanitizer.orDefault(Build.VERSION.RELEASE));
        // SDK_INT is a primitive int, so it cannot be missing and needs only String.valueOf.
        params.put("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        params.put("package_name", context.getPackageName());
        params.put("language", StringSanitizer.orDefault(Locale.getDefault().getLanguage()));
        params.put("country", StringSanitizer.orDefault(Locale.getDefault().getCountry()));
        return params;
    }
}
