/*
 * Sets up the shared UploadActivity screen for videos by passing it the media kind and the upload
 * endpoint.
 */
package com.s2s.doupnow;

/** Uploads a video file picked with the system picker. */
public class VideoUploadActivity extends UploadActivity {

    public VideoUploadActivity() {
        super("video", "http://media-host.example/Demo/uploadVideo.php");
    }
}
