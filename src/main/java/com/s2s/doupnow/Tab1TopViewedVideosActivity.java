/*
 * Runs the shared grid on the top-viewed list, tagging videos "Top Viewed".
 */
package com.s2s.doupnow;

/** The top viewed videos, behind the home row's "More". */
public class Tab1TopViewedVideosActivity extends Tab1GridActivity {

    public Tab1TopViewedVideosActivity() {
        super("http://media-host.example/Demo/ImageJsonData2.php", "Top Viewed");
    }
}
