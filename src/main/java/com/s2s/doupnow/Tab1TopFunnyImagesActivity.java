/*
 * Runs the shared grid on another audio list; the null section selects audio.
 */
package com.s2s.doupnow;

/** The latest audios, behind the home row's "More". */
public class Tab1TopFunnyImagesActivity extends Tab1GridActivity {

    public Tab1TopFunnyImagesActivity() {
        super("http://media-host.example/Demo/ImageJsonData13.php", null);
    }
}
