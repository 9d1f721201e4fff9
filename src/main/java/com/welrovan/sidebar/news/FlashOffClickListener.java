/*
 * Turns the torch off from the tools grid. It clears the stored light_on_off flag and the static
 * BubbleTextView.isLightOn, releases any camera the adapter holds, then calls
 * BubbleTextView.resetFlashlight. Any exception is printed and swallowed.
 */
package com.welrovan.sidebar.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.welrovan.sidebar.BubbleTextView;

final class FlashOffClickListener implements View.OnClickListener {
    final AppAdapter adapter;

    FlashOffClickListener(AppAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        try {
            SharedPreferences sharedPreferences = adapter.context.getSharedPreferences("SharedPreTools", Context.MODE_PRIVATE);
            BubbleTextView.isLightOn = sharedPreferences.getBoolean("light_on_off", false);
            if (BubbleTextView.isLightOn == true) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                BubbleTextView.isLightOn = false;
                editor.putBoolean("light_on_off", BubbleTextView.isLightOn);
                editor.commit();
                // Runs only when the stored flag was on, and rebinds every tools row.
                adapter.notifyDataSetChanged();
            }
            // Release follows the same order as the torch listener: drop the callback, stop the
            // preview, release, then null the field so the next open starts fresh.
            if (adapter.camera != null) {
                adapter.camera.setPreviewCallback(null);
                adapter.camera.stopPreview();
                adapter.camera.release();
                adapter.camera = null;
            }
            BubbleTextView.resetFlashlight(adapter.context);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
