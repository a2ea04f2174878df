/*
 * Hosts the home fragment full-screen and builds the action bar from the session. It picks the
 * logged-in or logged-out menu, adds a notification bell with a custom action view, and adds a
 * search field with fixed suggestions that feeds the system search. myClickHandler handles clicks
 * on the view with id notification: it clears the bell badge, records the notifications as seen
 * and opens their list.
 */
package com.s2s.doupnow;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

/**
 * The start: shows the home screen, with the search field and the notification bell in the
 * action bar.
 */
public class MainActivity extends AppCompatActivity {

    RelativeLayout notificationCount1;
    SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(this);
        CheckForConnection.displayPopup(this);
        // This runs only on a fresh start. After a recreation the fragment manager restores the
        // fragment itself, and replacing it again would discard that restored one and make a
        // second home.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Tab1_Home()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menus must contain actionbar_item and menu_search, because both are looked up
        // unconditionally below.
        getMenuInflater().inflate(session.isLoggedIn() ? R.menu.menu_main : R.menu.menu_main2, menu);

        MenuItem alertMenuItem = menu.findItem(R.id.actionbar_item);
        MenuItemCompat.setActionView(alertMenuItem, R.layout.notification_update_count_layout);
        // Kept so myClickHandler can change the badge's background later; it stays null until the
        // menu is built.
        notificationCount1 = (RelativeLayout) MenuItemCompat.getActionView(alertMenuItem);

        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        final SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setBackgroundColor(Color.BLACK);
        searchAutoComplete.setTextColor(Color.RED);
        searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);

        // These fixed words are the only suggestions offered, whatever the backend holds.
        final String[] DiscoverSearch = {"super", "dance", "prank", "laugh", "fun", "funny"};
        searchAutoComplete.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, DiscoverSearch));
        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemIndex, long id) {
                // Copies the picked suggestion into the field without submitting it, so the user
                // still has to send the query to start the search.
                searchAutoComplete.setText("" + parent.getItemAtPosition(itemIndex));
                searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            }
        });
        return true;
    }

    public void myClickHandler(View v) {
        if (v.getId() == R.id.notification) {
            // Blanking the badge and storing "1" under noti record that the notifications were
            // seen before their list opens.
            notificationCount1.setBackgroundResource(R.drawable.blank);
            session.updateNotiSession("1");
            startActivity(new Intent(this, NotificationActivity.class));
        }
    }
}
