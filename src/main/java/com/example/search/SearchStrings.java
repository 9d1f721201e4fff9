/*
 * Exposes string resource ids, not text, for the news adapters' hours-ago labels; resolve them
 * with getString.
 */
package com.example.search;

import samsung.galaxys8.launcher.theme.R;

/**
 * The news adapters' hours-ago labels.
 */
public final class SearchStrings {
    public static final int hoursAgo1 = R.string.hours_ago_1;
    public static final int hoursAgo2 = R.string.hours_ago_2;
    public static final int hoursAgo3 = R.string.hours_ago_3;
    public static final int hoursAgo4 = R.string.hours_ago_4;
    public static final int hoursAgo5 = R.string.hours_ago_5;
    /**
     * From this field on, each field names a range of hours as it stands, ending with the over-ten
     * and next-day labels.
     */
    public static final int hoursAgo6To8 = R.string.hours_ago_6_to_8;
    public static final int hoursAgo9To10 = R.string.hours_ago_9_to_10;
    public static final int hoursAgoOver10 = R.string.hours_ago_over_10;
    public static final int hoursAgoNextDay = R.string.hours_ago_next_day;

    private SearchStrings() {
    }
}
