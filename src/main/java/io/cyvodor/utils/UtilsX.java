/*
 * Shared configuration and Android helpers for the package. The static block decodes a 13-entry
 * string table, sets the preferences key and API_URL from it, and loads a properties resource
 * named in the table; a load failure is only logged, so lookups may then return their defaults.
 * The test-device and app-id getters read those properties, and the V2 variants fall back to the
 * app's manifest meta-data. The public counter sdkState is read by several methods here and in
 * AesCipher and StringSanitizer, and AesCipher.decrypt may increment it.
 */
package io.cyvodor.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.InputStream;
import java.util.Properties;

public class UtilsX {
    private static final String[] strings;
    public static final String MONSTER_SDK_DATA_STORED_KEY;
    /**
     * Not final, so it can be reassigned after class load.
     */
    public static String API_URL;

    private static Properties properties;

    /**
     * Unsynchronised shared flag: 0 enables the checks in startService and getAppIdV2 and the
     * extra branches in AesCipher and StringSanitizer.
     */
    public static int sdkState = 0;

    static {
        // decodes the XOR-masked string table, stored as two chunked blobs
        String[] decoded = new String[13];
        // This uses the same chunked decoding as AesCipher, but the first chunk is 15 chars, the
        // second blob starts with 14, and the 7-step key cycle differs. At pos 9 the key is 86,
        // because 9 % 7 = 2.
        int currentStringsIndex = 0;
        String encoded = "";
        int splitFactor = 15;
        boolean secondPart = false;
        int idx = -1;
        while (true) {
            int start = idx + 1;
            char[] encCharList = encoded.substring(start, start + splitFactor).toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 17;
                        break;
                    case 1:
                        key = 115;
                        break;
                    case 2:
                        key = 86;
                        break;
                    case 3:
                        key = 51;
                        break;
                    case 4:
                        key = 9;
                        break;
                    case 5:
                        key = 31;
                        break;
                    default:
                        key = 34;
                        break;
                }
                encCharList[pos] = (char) (key ^ encCharList[pos]);
                pos++;
            } while (pos < encCharList.length);
            decoded[currentStringsIndex++] = new String(encCharList).intern();
            idx = start + splitFactor;
            if (idx < encoded.length()) {
                splitFactor = encoded.charAt(idx);
            } else if (!secondPart) {
                encoded = "";
                splitFactor = 14;
                idx = -1;
                secondPart = true;
            } else {
                break;
            }
        }
        strings = decoded;

        MONSTER_SDK_DATA_STORED_KEY = strings[11];
        API_URL = strings[1];

        properties = new Properties();
        // The resource is found through the class loader, not the assets folder. If it is absent
        // the stream is null, load throws, and the exception is caught. try-with-resources closes
        // any stream that was opened.
        try (InputStream stream = LogUtils.class.getClassLoader().getResourceAsStream(strings[10])) {
            properties.load(stream);
        } catch (Exception exc) {
            LogUtils.log(exc);
        }
    }

    //region "Helpers"
    public static boolean isServiceRunning(Context context, Class<?> serviceClass)
    {
        ActivityManager manager = (ActivityManager) context.getSystemService(strings[7]);
        // On newer Android versions this lists only the calling app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
        {
            // Matches on the fully qualified class name.
            if (serviceClass.getName().equals(service.service.getClassName()))
            {
                return true;
            }
        }
        return false;
    }

    public static void startService(Context context, Class<?> serviceClass)
    {
        // Nothing happens once sdkState is non-zero.
        if (sdkState == 0) {
				if (isServiceRunning(context, serviceClass))
				{ LogUtils.log(strings[6] + serviceClass.getName() + strings[5]); return; }
				// Starting a service from the background can throw on newer Android versions; that
				// failure is logged and not rethrown.
				try
				{ Intent startServiceIntent = new Intent(context, serviceClass); context.startService(startServiceIntent); LogUtils.log(strings[6] + serviceClass.getName() + strings[4]); }
				catch (Exception exc)
				{ LogUtils.log(exc); }
        }
    }

    public static String getAdmobTestDevice()
    {
        // Returns "" when the key is absent and, unlike the V2 variant, does not consult the
        // manifest.
        return properties.getProperty(strings[2], "");
    }

    public static String getAdmobTestDeviceV2(Context context)
    {
        String acc = properties.getProperty(strings[2], "");
        if (acc.isEmpty()) {
            try {
                // Used only when the properties have no value. A missing meta-data key makes
                // bundle.get return null, so toString throws, the exception is printed, and acc
                // stays "".
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                if (bundle != null)
                    acc = (bundle.get(strings[2])).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return acc;
    }

    public static String getFacebookTestDevice()
    {
        return properties.getProperty(strings[8], "");
    }

    public static String getFacebookTestDeviceV2(Context context)
    {
        // Same lookup order as getAdmobTestDeviceV2, under a different key.
        String acc = properties.getProperty(strings[8], "");
        if (acc.isEmpty()) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                if (bundle != null)
                    acc = (bundle.get(strings[8])).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return acc;
    }

    @Deprecated
    public static String getAppID()
    {
        // Reads only the properties and throws if the value is missing.
        String acc = properties.getProperty(strings[12], "");
        if (acc.isEmpty()) { LogUtils.log(strings[9]); throw new RuntimeException(strings[0]); }
        return acc;
    }

    public static String getAppIdV2(Context context)
    {
        String acc = properties.getProperty(strings[12], "");
        // When sdkState is non-zero the manifest is skipped, so an empty property leads straight
        // to the exception below.
        if (sdkState == 0 && acc.isEmpty()) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                if (bundle != null)
                    acc = (bundle.get(strings[12])).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Covers both missing cases, so callers never receive an empty id.
        if (acc.isEmpty()) {
            LogUtils.log(strings[9]);
            throw new RuntimeException(strings[0]);
        }
        return acc;
    }

    /**
     * Synchronised on UtilsX.class. It reads the private preferences file named by
     * MONSTER_SDK_DATA_STORED_KEY and returns "" if nothing has been stored.
     */
    public static synchronized String getCloudMessageSenderID(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(MONSTER_SDK_DATA_STORED_KEY, Context.MODE_PRIVATE);
        return prefs.getString(strings[3], "");
    }
    //endregion

}
