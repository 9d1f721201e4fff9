package com.example.search.model;

/**
 * One item of the news feed; its time reads "yyyy-MM-dd HH:mm:ss".
 */
public class NewsItem {
    private final String title;
    private final String description;
    private final String time;
    private final String imageUrl;
    private final String link;

    public NewsItem(String title, String description, String time, String imageUrl, String link) {
        this.title = title;
        this.description = description;
        this.time = time;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    /**
     * Null when the item has no image.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
