/*
 * Extends the row item with the extra counts, serial number and video link that a player card
 * needs. The thumbnail URL is not stored a second time but routed through the parent's image URL,
 * so getImageURL and getImageUrl always agree.
 */
package com.s2s.doupnow;

/**
 * One video card of the player list: a row item's title and views, with its counts, its serial
 * number on the backend and the full URLs of its thumbnail and video.
 */
public class DataAdapterListPlay extends DataAdapter {

    private String imageDownloads;
    private String imageLikes;
    private String imageShares;
    /**
     * Stored as a string like every count here; nothing in this class parses it.
     */
    private String imageSlno;
    private String videoURL;

    public String getImageDownloads() {
        return imageDownloads;
    }

    public void setImageDownloads(String imageDownloads) {
        this.imageDownloads = imageDownloads;
    }

    public String getImageLikes() {
        return imageLikes;
    }

    public void setImageLikes(String imageLikes) {
        this.imageLikes = imageLikes;
    }

    public String getImageShares() {
        return imageShares;
    }

    public void setImageShares(String imageShares) {
        this.imageShares = imageShares;
    }

    public String getImageSlno() {
        return imageSlno;
    }

    public void setImageSlno(String imageSlno) {
        this.imageSlno = imageSlno;
    }

    /** The thumbnail's URL: the row item's image URL under the name the player list uses. */
    public String getImageURL() {
        return getImageUrl();
    }

    /**
     * Writes the parent's field, so a later setImageUrl call overwrites this value.
     */
    public void setImageURL(String imageURL) {
        setImageUrl(imageURL);
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }
}
