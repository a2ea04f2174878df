/*
 * Sets up the shared upload screen to pick audio files and post them to the audio endpoint.
 */
package com.s2s.doupnow;

/** Uploads an audio file picked with the system picker. */
public class AudioUploadActivity extends UploadActivity {

    public AudioUploadActivity() {
        super("audio", "http://media-host.example/Demo/uploadAudio.php");
    }
}
