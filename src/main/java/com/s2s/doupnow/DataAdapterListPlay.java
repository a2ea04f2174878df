package com.s2s.doupnow;

/**
 * One video card of the player list: its counts, its serial number on the backend and the full
 * URLs of its thumbnail and video.
 */
public class DataAdapterListPlay {

    private String imageTitle;
    private String imageViews;
    private String imageDownloads;
    private String imageLikes;
    private String imageShares;
    private String imageSlno;
    private String imageURL;
    private String videoURL;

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

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }
}
