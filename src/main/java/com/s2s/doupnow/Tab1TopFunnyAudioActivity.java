/*
 * Runs the shared grid on an audio list; the null section selects audio.
 */
package com.s2s.doupnow;

/** The top audios, behind the home row's "More". */
public class Tab1TopFunnyAudioActivity extends Tab1GridActivity {

    public Tab1TopFunnyAudioActivity() {
        super("http://media-host.example/Demo/ImageJsonData4.php", null);
    }
}
