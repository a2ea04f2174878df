/*
 * Holds three plain strings that list loaders fill and RecyclerViewAdapter reads when binding a
 * card. The views count stays text and is shown with " views" appended.
 */
package com.s2s.doupnow;

/**
 * One item of a home, list or search row: its title, its "views" count and its thumbnail URL.
 */
public class DataAdapter {

    private String imageTitle;
    private String imageViews;
    private String imageUrl;

    public String getImageTitle() {
        return imageTitle;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public String getImageViews() {
        return imageViews;
    }

    public void setImageViews(String imageViews) {
        this.imageViews = imageViews;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
