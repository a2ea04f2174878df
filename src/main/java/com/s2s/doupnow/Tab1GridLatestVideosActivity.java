/*
 * Runs the shared grid on the latest-videos list, tagging videos "Latest Videos".
 */
package com.s2s.doupnow;

/** The latest videos, behind the home row's "More". */
public class Tab1GridLatestVideosActivity extends Tab1GridActivity {

    public Tab1GridLatestVideosActivity() {
        super("http://media-host.example/Demo/ImageJsonDataL.php", "Latest Videos");
    }
}
