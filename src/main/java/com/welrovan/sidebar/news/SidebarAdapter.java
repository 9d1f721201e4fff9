/*
 * Drives the sidebar's single scrolling list: a header with a choose-apps control, a five-column
 * grid hosting AppAdapter, a search row, an apps row, up to ten news rows and a final more row.
 * getItemCount and getItemViewType derive this layout from the news list size. onCreateViewHolder
 * inflates the matching layout for each type, and onBindViewHolder wires listeners and news
 * content by position. setNews swaps in the list that NewsFetchTask parses, and that task then
 * calls notifyDataSetChanged.
 */
package com.welrovan.sidebar.news;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.search.SearchStrings;
import com.example.search.model.NewsItem;
import com.squareup.picasso.Picasso;
import com.welrovan.sidebar.SidebarLayouts;
import com.welrovan.sidebar.SidebarResources;
import com.welrovan.sidebar.holder.AppsViewHolder;
import com.welrovan.sidebar.holder.GridViewHolder;
import com.welrovan.sidebar.holder.HeaderViewHolder;
import com.welrovan.sidebar.holder.MoreViewHolder;
import com.welrovan.sidebar.holder.NewsViewHolder;
import com.welrovan.sidebar.holder.SearchViewHolder;

import java.util.Calendar;
import java.util.List;

public final class SidebarAdapter extends RecyclerView.Adapter {

    Context context;
    LayoutInflater inflater; // 与xml文件对应的类

    AppAdapter appAdapter;
    NewsCollectionAdapter newsAdapter;
    List apps;
    List news;
    /**
     * Country code that picks the hour offset for news ages; null or an unlisted code gives 0.
     */
    String country;
    /**
     * Overwritten on every news bind, so it only keeps the last row's image URL.
     */
    String currentImageUrl;

    /**
     * news must be non-null because getItemCount reads its size; apps must be non-null when the
     * grid row is created, since its size is passed to the grid holder.
     */
    public SidebarAdapter(Context context, AppAdapter appAdapter, NewsCollectionAdapter newsAdapter, List news, List apps, String country) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.appAdapter = appAdapter;
        this.newsAdapter = newsAdapter;
        this.apps = apps;
        this.news = news;
        this.country = country;
    }

    @Override
    public final int getItemCount() {
        int newsCount = Math.min(news.size(), 10);
        // Four fixed rows, one "more" row and up to ten news rows. Ten or more news items give 15
        // rows; an empty list gives 5.
        return 4 + 1 + newsCount;
    }

    @Override
    public final int getItemViewType(int position) {
        // Types are 0 header, 1 grid, 2 search, 3 apps, 4 news and 5 more. With three news items
        // the count is 8, so positions 4 to 6 are type 4 and position 7 is type 5. With no news,
        // position 4 is the last row and becomes the more row.
        if (position == 0)
            return 0;
        else if (position == 1)
            return 1;
        else if (position == 2)
            return 2;
        else if (position == 3)
            return 3;
        else if (position == getItemCount() - 1)
            return 5;
        else
            return 4;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType, so each holder matches the cast its position gets
        // in onBindViewHolder.
        RecyclerView.ViewHolder viewHolder = null;
        // Any type outside 0 to 4 falls through to the more layout.
        if (viewType == 0)
            viewHolder = new HeaderViewHolder(inflater.inflate(SidebarLayouts.headerLayout, viewGroup, false));
        else if (viewType == 1)
            viewHolder = new GridViewHolder(inflater.inflate(SidebarLayouts.gridLayout, viewGroup, false), apps.size());
        else if (viewType == 2)
            viewHolder = new SearchViewHolder(inflater.inflate(SidebarLayouts.searchLayout, viewGroup, false));
        else if (viewType == 3)
            viewHolder = new AppsViewHolder(inflater.inflate(SidebarLayouts.appsLayout, viewGroup, false));
        else if (viewType == 4)
            viewHolder = new NewsViewHolder(inflater.inflate(SidebarLayouts.newsItemLayout, viewGroup, false));
        else
            viewHolder = new MoreViewHolder(inflater.inflate(SidebarLayouts.moreLayout, viewGroup, false));
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding branches on position, not view type. The news rows, positions 4 up to the "more"
        // row, get news content; they cover the first ten items at most.
        if (position == 0) {
            //Choose APPs
            ((HeaderViewHolder) holder).chooseAppsView.setOnChooseAppsListener(new ChooseAppsClickListener(this));
        } else if (position == 1) {
            //APPs
            ((GridViewHolder) holder).gridView.setLayoutManager(new GridLayoutManager(context, 5));
            ((GridViewHolder) holder).gridView.setAdapter(appAdapter);
        } else if (position == 2) {
            //Search
        } else if (position == 3) {
            //Apps
        } else if (position >= 4 && position < getItemCount() - 1) {
            //News
            if (news.size() != 0) {
                ((NewsViewHolder) holder).clickTarget.setOnClickListener(new NewsItemClickListener(this, position));
                ((NewsViewHolder) holder).titleView.setText(((NewsItem) news.get(position - 4)).getTitle());
                ((NewsViewHolder) holder).summaryView.setText(((NewsItem) news.get(position - 4)).getDescription());
                // Current month (Calendar months start at 0, hence the +1), day and hour, all in
                // the device's default time zone.
                Calendar calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                calendar.get(Calendar.MINUTE);
                String targetTime = ((NewsItem) news.get(position - 4)).getTime();
                // Same split rule as the news adapter: the month must be second, the day third and
                // the hour fourth, or parsing throws.
                String[] date = targetTime.split("-|:|\\s");
                // date[0], the year, is unused, as are minutes and seconds; only month, day and
                // hour feed the comparison.
                int date_month = Integer.parseInt(date[1]);
                int date_day = Integer.parseInt(date[2]);
                int date_hour = Integer.parseInt(date[3]);
                // The offset is subtracted from the hour difference: us -6, gb 0, it 1, au 10, de
                // 1, in 5, cn 8, anything else 0. It is fixed per country code and does not depend
                // on the device's own zone.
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
                    // An earlier day or another month adds 24 hours. With us, a clock hour of 1
                    // and an item hour of 23 give 1 - 23 + 6 + 24 = 8, which is not above 8 but is
                    // above 5, so the label is hoursAgo6To8. A result of 1 or less shows
                    // hoursAgoNextDay.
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
                    // Same month and an item day on or after today, with no 24-hour carry. With
                    // in, a clock hour of 20 and an item hour of 12 give 20 - 12 - 5 = 3, which is
                    // above 2 but not above 3, so the label is hoursAgo3. A result of 1 or less,
                    // negatives included, shows hoursAgo1.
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
                // Image Loader.
                currentImageUrl = ((NewsItem) news.get(position - 4)).getImageUrl();
                // A null URL hides the image view; a URL shows it again on a reused row.
                if (currentImageUrl != null) {
                    Picasso.with(context).load(((NewsItem) news.get(position - 4)).getImageUrl()).placeholder(SidebarResources.placeholderImage).fit().error(SidebarResources.placeholderImage).into(((NewsViewHolder) holder).imageView);
                    ((NewsViewHolder) holder).imageView.setVisibility(View.VISIBLE);
                } else
                    ((NewsViewHolder) holder).imageView.setVisibility(View.GONE);
            }
        } else {
            //More
            ((MoreViewHolder) holder).moreNewsView.setOnRippleClickListener(new MoreNewsClickListener(this));
        }
    }

    /**
     * Replaces only the list reference, and rows change once the caller notifies the adapter.
     * getItemCount then follows the new list's size, capped at ten news rows.
     */
    public final void setNews(List news) {
        this.news = news;
    }

}
