/*
 * Toggles the camera flash as a torch from the first tools row. The stored light_on_off flag,
 * loaded into the static BubbleTextView.isLightOn, decides the direction. When it is on, the
 * camera is released; when it is off, the camera is opened if needed, set to torch mode and given
 * a running preview. The new state is written back to the preferences and the row's icon is
 * swapped to match. Devices without a camera flash get a short toast instead.
 */
package com.welrovan.sidebar.news;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

import com.welrovan.sidebar.BubbleTextView;
import com.welrovan.sidebar.SidebarResources;
import com.welrovan.sidebar.SidebarStrings;
import com.welrovan.sidebar.holder.ToolViewHolder;

final class FlashlightClickListener implements View.OnClickListener {
    final AppAdapter adapter;
    final SharedPreferences prefs;
    final ToolViewHolder holder;

    FlashlightClickListener(AppAdapter adapter, SharedPreferences prefs, ToolViewHolder holder) {
        this.adapter = adapter;
        this.prefs = prefs;
        this.holder = holder;
    }

    public final void onClick(View view) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            BubbleTextView.isLightOn = prefs.getBoolean("light_on_off", false);
            adapter.context.getPackageManager().getSystemAvailableFeatures();
            if (adapter.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                // The camera is opened lazily and kept in the adapter, so it lasts between clicks
                // until released. When the flag says on but no camera is held, one is opened here
                // only to be released below.
                if (adapter.camera == null) {
                    adapter.camera = Camera.open();
                }
                try {
                    Camera.Parameters params = adapter.camera.getParameters();
                    // The torch flash mode keeps the flash lit continuously.
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    // The flag read at click time, not whether the camera field is set, picks the
                    // branch.
                    if (BubbleTextView.isLightOn == true) {
                        holder.iconView.setImageDrawable(adapter.context.getResources().getDrawable(SidebarResources.flashOffIcon));
                        adapter.camera.setPreviewCallback(null);
                        adapter.camera.stopPreview();
                        adapter.camera.release();
                        adapter.camera = null;
                        BubbleTextView.isLightOn = false;
                    } else {
                        holder.iconView.setImageDrawable(adapter.context.getResources().getDrawable(SidebarResources.flashOnIcon));
                        // A preview needs a surface to start, so it is given a new SurfaceTexture
                        // that is never shown; the torch parameters are set before startPreview.
                        adapter.camera.setPreviewTexture(new SurfaceTexture(0));
                        adapter.camera.setParameters(params);
                        adapter.camera.startPreview();
                        BubbleTextView.isLightOn = true;
                    }
                    // Reached only when the branch above completes, so a failure leaves the stored
                    // flag unchanged.
                    editor.putBoolean("light_on_off", BubbleTextView.isLightOn);
                    editor.commit();
                } catch (Exception exception2) {
                    // On any failure the camera is released so the next click starts from a null
                    // camera, and the icon shows the torch off.
                    holder.iconView.setImageDrawable(adapter.context.getResources().getDrawable(SidebarResources.flashOffIcon));
                    if (adapter.camera != null) {
                        adapter.camera.setPreviewCallback(null);
                        adapter.camera.stopPreview();
                        adapter.camera.release();
                        adapter.camera = null;
                    }
                    exception2.printStackTrace();
                }
            } else {
                Toast.makeText(adapter.context, adapter.context.getString(SidebarStrings.flashlightNotSupported), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
