/*
 * Builds the full audio and thumbnail URLs by joining the backend folders with file names passed
 * as extras, shows the title and views, and streams the audio with MediaPlayer. The button stays
 * disabled until asynchronous preparation finishes, then toggles between play and pause. onDestroy
 * releases the player.
 */
package com.s2s.doupnow;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * Plays an audio from the backend: its title, thumbnail and views, with one play/pause button.
 */
public class URLMediaPlayerActivity extends AppCompatActivity {

    static final String AUDIO_URL = "http://media-host.example/AndroidApp/AudioUploads/";
    /**
     * Tab1GridActivity also reads this for audio thumbnails, so both screens load from the same
     * folder.
     */
    static final String THUMB_URL = "http://media-host.example/AndroidApp/AudioUploads/Thumbnails/";

    MediaPlayer mediaPlayer;
    private Button playPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_media_player);
        CheckForConnection.displayPopup(this);

        ((TextView) findViewById(R.id.audio_title)).setText(getIntent().getStringExtra("TITLE_JSON"));
        ((TextView) findViewById(R.id.audio_views)).setText(getIntent().getStringExtra("VIEWS_JSON") + " views");
        // The extras carry bare file names; for example, THUMB_JSON "a.jpg" loads THUMB_URL
        // followed by "a.jpg".
        Picasso.with(this).load(THUMB_URL + getIntent().getStringExtra("THUMB_JSON")).into((ImageView) findViewById(R.id.audio_thumb));

        playPause = findViewById(R.id.play_pause);
        // Disabled so a click cannot reach start() before prepareAsync completes.
        playPause.setEnabled(false);
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen from isPlaying, so the label follows the player's real
                // state, including after completion.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playPause.setText(R.string.play);
                } else {
                    mediaPlayer.start();
                    playPause.setText(R.string.pause);
                }
            }
        });

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                playPause.setEnabled(true);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After completion isPlaying is false, so the next click starts the audio again
                // from the beginning.
                playPause.setText(R.string.play);
            }
        });
        try {
            // If setDataSource throws, preparation never starts and the button stays disabled.
            mediaPlayer.setDataSource(AUDIO_URL + getIntent().getStringExtra("VURL_JSON"));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the player's native resources when the screen is destroyed.
        mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
    }
}
