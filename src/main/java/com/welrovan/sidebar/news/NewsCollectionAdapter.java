/*
 * Binds a list of news items to rows showing a title, a description, a rough age label and an
 * optional image. The age label compares the device's current month, day and hour with those
 * parsed from the item's time string. It shifts the difference by an hour offset picked from the
 * country code and maps the result to one of the hours-ago strings. Images load through Picasso
 * with a placeholder. SidebarAdapter's news rows repeat the same binding.
 */
package com.welrovan.sidebar.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.search.SearchStrings;
import com.example.search.model.NewsItem;
import com.squareup.picasso.Picasso;
import com.welrovan.sidebar.SidebarLayouts;
import com.welrovan.sidebar.SidebarResources;
import com.welrovan.sidebar.holder.NewsViewHolder;

import java.util.Calendar;
import java.util.List;

public final class NewsCollectionAdapter extends RecyclerView.Adapter {

    public final String tag = "NewsCollectionViewAdapater";
    Context context;
    List newsItems;
    LayoutInflater inflater; // 与xml文件对应的类
    /**
     * Country code used only to pick the hour offset; null or an unlisted code gives 0.
     */
    String country;
    String imageUrl;

    public NewsCollectionAdapter(Context context, List newsItems, String country) {
        this.context = context;
        this.newsItems = newsItems;
        inflater = LayoutInflater.from(context);
        this.country = country;
    }

    @Override
    public final int getItemCount() {
        // newsItems must not be null.
        return newsItems.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each row is inflated from newsItemLayout without attaching it to the parent;
        // RecyclerView attaches it.
        return new NewsViewHolder(
                inflater.inflate(SidebarLayouts.newsItemLayout, viewGroup, false));
    }

    /**
     * Title, summary, time text and image visibility are all set on each bind, so a reused row
     * keeps none of them from its earlier item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NewsViewHolder) holder).titleView.setText(((NewsItem) newsItems.get(position)).getTitle());
        ((NewsViewHolder) holder).summaryView.setText(((NewsItem) newsItems.get(position)).getDescription());
        // Current month, day of month and hour in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so 1 is added to match the month number in the item's time.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String targetTime = ((NewsItem) newsItems.get(position)).getTime();
        Log.e("ObtainTime", targetTime);
        // Splits on '-', ':' or whitespace. The time must put the month second, the day third and
        // the hour fourth, as in year-month-day hour:minute:second. Otherwise parseInt or the index
        // throws.
        String[] date = targetTime.split("-|:|\\s");
        // date[0] holds the year and is unused; minutes and seconds are ignored too, so items at
        // 09:59 and 09:00 fall in the same band.
        int date_month = Integer.parseInt(date[1]);
        int date_day = Integer.parseInt(date[2]);
        int date_hour = Integer.parseInt(date[3]);
        // The offset is subtracted from the hour difference: us -6, gb 0, it 1, au 10, de 1, in 5,
        // cn 8, anything else 0. With cn, a clock hour of 15 and an item hour of 5 give 15 - 5 - 8
        // = 2.
        int time_zone_gap = 0;
        //Countries.
        if (TextUtils.equals(country, "us"))
            time_zone_gap = -6;
        else if (TextUtils.equals(country, "gb"))
            time_zone_gap = 0;
        else if (TextUtils.equals(country, "it"))
            time_zone_gap = 1;
        else if (TextUtils.equals(country, "au"))
            time_zone_gap = 10;
        else if (TextUtils.equals(country, "de"))
            time_zone_gap = 1;
        else if (TextUtils.equals(country, "in"))
            time_zone_gap = 5;
        else if (TextUtils.equals(country, "cn"))
            time_zone_gap = 8;
        else
            time_zone_gap = 0;
        //Show time hint according to different conditions.
        if (month != date_month || day > date_day) {
            // The item is from an earlier day, so 24 is added to carry the hour difference across
            // midnight. Example: now 02, item 22, gap 0 gives 2 + 24 - 22 = 4, which is hoursAgo4.
            // An item from another month counts as from an earlier day.
            if (hour - date_hour - time_zone_gap + 24 > 10) {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgoOver10));
            } else if (hour - date_hour - time_zone_gap + 24 > 8) {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgo9To10));
            } else if (hour - time_zone_gap + 24 - date_hour > 5) {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgo6To8));
            } else if (hour - date_hour - time_zone_gap + 24 > 4) {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgo5));
            } else if (hour - date_hour - time_zone_gap + 24 > 3) {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgo4));
            } else if (hour - date_hour - time_zone_gap + 24 > 2) {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgo3));
            } else if (hour - date_hour - time_zone_gap + 24 > 1) {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgo2));
            } else {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgoNextDay));
            }
        } else {
            // Same month and an item day on or after today. The bands are over 10, 9 to 10, 6 to
            // 8, 5, 4, 3 and 2 hours, and 1 or less, negatives included, shows hoursAgo1. The cn
            // example above gives 2, which is hoursAgo2, and an item dated later this month also
            // lands here.
            if (hour - date_hour - time_zone_gap > 10) {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgoOver10));
            } else if (hour - date_hour - time_zone_gap > 8) {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgo9To10));
            } else if (hour - date_hour - time_zone_gap > 5) {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgo6To8));
            } else if (hour - date_hour - time_zone_gap > 4) {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgo5));
            } else if (hour - date_hour - time_zone_gap > 3) {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgo4));
            } else if (hour - date_hour - time_zone_gap > 2) {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgo3));
            } else if (hour - date_hour - time_zone_gap > 1) {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgo2));
            } else {
                ((NewsViewHolder) holder).timeView.setText(context.getResources().getText(SearchStrings.hoursAgo1));
            }
        }
        // The field is overwritten on every bind, so it only keeps the URL of the row bound last.
        imageUrl = ((NewsItem) newsItems.get(position)).getImageUrl();
        // A null URL hides the image view. Otherwise Picasso loads the URL into the row's imageView,
        // with placeholderImage while loading and on error, and the view is shown again.
        if (imageUrl != null) {
            Picasso.with(context).load(((NewsItem) newsItems.get(position)).getImageUrl()).placeholder(SidebarResources.placeholderImage).fit().error(SidebarResources.placeholderImage).into(((NewsViewHolder) holder).imageView);
            ((NewsViewHolder) holder).imageView.setVisibility(View.VISIBLE);
        } else
            ((NewsViewHolder) holder).imageView.setVisibility(View.GONE);
    }

}
