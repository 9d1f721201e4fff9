package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

/**
 * A cell of the sidebar's grid: its label with its icon on top. An app's cell carries the intent
 * that launches the app; a tool's cell carries none.
 */
public class BubbleTextView extends TextView {
    /** Whether the flashlight tool has the torch on. */
    public static boolean isLightOn;
    private final Intent intent;

    public BubbleTextView(Context context, CharSequence label, Drawable icon, Intent intent) {
        super(context);
        this.intent = intent;
        setText(label);
        setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * Turns the torch of every camera with a flash off.
     */
    public static void resetFlashlight(Context context) {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraManager.setTorchMode(id, false);
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /** Opens the camera. */
    public static void openSecondItem(Context context) {
        context.startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    /** Opens the system settings. */
    public static void openThirdItem(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /** Opens the Wi-Fi settings. */
    public static void openFourthItem(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
