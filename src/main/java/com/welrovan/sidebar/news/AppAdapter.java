/*
 * Fills the sidebar's tools grid from a list of BubbleTextView items; each row takes its icon from
 * the item's top compound drawable and its label from the item's text. The first five positions
 * get fixed click listeners: torch on, torch off, and three items opened through BubbleTextView.
 * Every later position launches its own item through AppClickListener. The camera field is shared
 * state that the two torch listeners open, release and null through this adapter.
 */
package com.welrovan.sidebar.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welrovan.sidebar.BubbleTextView;
import com.welrovan.sidebar.SidebarLayouts;
import com.welrovan.sidebar.holder.ToolViewHolder;

import java.util.List;

public final class AppAdapter extends RecyclerView.Adapter {

    Context context;
    LayoutInflater inflater; // 与xml文件对应的类
    /**
     * Held here so the torch-on and torch-off listeners act on the same open camera; null means no
     * camera is held.
     */
    Camera camera;
    List apps;

    public AppAdapter(Context context, List apps) {
        this.context = context;
        this.apps = apps;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ToolViewHolder(
                inflater.inflate(SidebarLayouts.toolLayout, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToolViewHolder toolViewHolder = (ToolViewHolder) holder;
        // Index 1 of getCompoundDrawables is the top drawable.
        toolViewHolder.iconView.setImageDrawable(((BubbleTextView) apps.get(position)).getCompoundDrawables()[1]);
        toolViewHolder.labelView.setText(((BubbleTextView) apps.get(position)).getText());
        if (position == 0) {
            //Flash Light.
            SharedPreferences sharedPreferences = context.getSharedPreferences("SharedPreTools", Context.MODE_PRIVATE);
            // These preferences use the same file and light_on_off key that FlashOffClickListener
            // reads, so both listeners see one stored torch state.
            toolViewHolder.clickTarget.setOnClickListener(new FlashlightClickListener(this, sharedPreferences, toolViewHolder));
        } else if (position == 1) {
            //Flashlight Off.
            toolViewHolder.clickTarget.setOnClickListener(new FlashOffClickListener(this));
        } else if (position == 2) {
            //Second Item.
            toolViewHolder.clickTarget.setOnClickListener(new SecondItemClickListener(this));
        } else if (position == 3) {
            //Third Item.
            toolViewHolder.clickTarget.setOnClickListener(new ThirdItemClickListener(this));
        } else if (position == 4) {
            //Fourth Item.
            toolViewHolder.clickTarget.setOnClickListener(new FourthItemClickListener(this));
        } else {
            //APP.
            BubbleTextView bubbleTextView = (BubbleTextView) apps.get(position);
            toolViewHolder.clickTarget.setOnClickListener(new AppClickListener(this, bubbleTextView));
        }
    }

}
