/*
 * Sets up the shared upload screen to pick image files and post them to the image endpoint.
 */
package com.s2s.doupnow;

/** Uploads an image file picked with the system picker. */
public class ImageUploadActivity extends UploadActivity {

    public ImageUploadActivity() {
        super("image", "http://media-host.example/Demo/uploadImage.php");
    }
}
