/*
 * Sends searches to SearchResultsActivity the way a system search intent would, and checks the
 * video and audio result lists, the players a tap opens and back navigation. It also checks a
 * second search replacing the first, the banner before it loads and a query with no matches.
 * search waits until both result sections are visible; the empty-query test shows they become
 * visible even when a list has no items.
 */
package com.s2s.doupnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import backend.BackendStub;

public class SearchTest extends AppTest {

    private SearchResultsActivity search(String query) {
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class, intent).setup().get();
        // Both sections must be visible before any count is read; this condition marks the moment
        // results are in.
        await(() -> activity.findViewById(R.id.linear).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.linearA).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void queryListsMatchingVideosAndAudiosAndTapsOpenThePlayers() {
        // Upper-case FUN still finds Funny Cat and Funny Tune, so matching ignores case.
        SearchResultsActivity activity = search("FUN");
        RecyclerView videos = activity.findViewById(R.id.recyclerview1);
        RecyclerView audios = activity.findViewById(R.id.recyclerviewA);
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals(1, audios.getAdapter().getItemCount());

        tap(videos, 0);
        Intent video = nextStartedActivity();
        assertEquals(VideoListPlay.class.getName(), video.getComponent().getClassName());
        assertEquals("Funny Cat", video.getStringExtra("TITLE_JSON"));

        tap(audios, 0);
        Intent audio = nextStartedActivity();
        assertEquals(URLMediaPlayerActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("Funny Tune", audio.getStringExtra("TITLE_JSON"));

        activity.onBackPressed();
        // Back from the results starts MainActivity.
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newSearchOnTheResultsScreenShowsOnlyItsQueryAndATapOpensOnePlayer() {
        ActivityController<SearchResultsActivity> controller = Robolectric.buildActivity(SearchResultsActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "fun")).setup();
        SearchResultsActivity activity = controller.get();
        RecyclerView videos = activity.findViewById(R.id.recyclerview1);
        RecyclerView audios = activity.findViewById(R.id.recyclerviewA);
        await(() -> videos.getAdapter() != null && audios.getAdapter() != null);
        // Delivers a second search to the running screen, as a new query from its own search box
        // would arrive.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "dance"));
        // Waiting for the title list to hold only Dance Party shows the earlier fun results were
        // replaced and not extended.
        await(() -> activity.ImageTitleNameArrayListForClick.equals(Collections.singletonList("Dance Party")));
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals("Search results for: dance", text(activity.getWindow().getDecorView(), R.id.search_result));

        tap(videos, 0);
        assertEquals("Dance Party", nextStartedActivity().getStringExtra("TITLE_JSON"));
        // The tap queues exactly one intent, so the video opens once.
        assertNull(nextStartedActivity());
    }

    @Test
    public void bannerTapBeforeTheBannerLoadsOpensNothing() {
        // With the backend stopped, the banner's target never loads, so clicking the banner must
        // start nothing.
        BackendStub.stop();
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "fun");
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class, intent).setup().get();
        activity.findViewById(R.id.banner_ad).performClick();
        assertNull(nextStartedActivity());
    }

    @Test
    public void queryWithoutMatchesListsNothing() {
        // Both sections still show, each with an empty list.
        SearchResultsActivity activity = search("no such clip");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerview1)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerviewA)).getAdapter().getItemCount());
    }
}
