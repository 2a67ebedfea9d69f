/*
 * Main screen holding the groups fragment, a menu leading to info and settings, and a toolbar with
 * the user's name and star count. On each resume it rereads UserPrefs and refreshes the groups
 * when the stars have crossed a threshold since the previous resume.
 */
package com.priviro.games.a_groups;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.priviro.games.InfoActivity;
import com.priviro.games.R;
import com.priviro.games.SettingsActivity;

import android.support.v4.app.FragmentTransaction;
import unnamed.GroupsFragment;
import android.support.annotation.Nullable;
import unnamed.UserPrefs;

public class GroupsActivity extends AppCompatActivity {

    private GroupsFragment groupsFragment;
    /**
     * Star count seen at the previous resume; it starts at 0, so the first resume with 100 or more
     * stars also triggers a refresh.
     */
    private int lastStars;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groups_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        groupsFragment = (GroupsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (groupsFragment == null) {
            groupsFragment = new GroupsFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment, groupsFragment);
            ft.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.games_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_info:
                startActivity(new Intent(this, InfoActivity.class));
                return true;
            case R.id.menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        TextView starsView = findViewById(R.id.stars);
        UserPrefs userPrefs = new UserPrefs(this);
        int stars = userPrefs.getStars();
        starsView.setText(String.valueOf(stars));

        // The saved name becomes the title, so an edit made in SettingsActivity shows on return.
        setTitle(userPrefs.getName());

        // refresh the groups once the star count crosses 100 or 500
        if (stars >= 100 && lastStars < 100)
            groupsFragment.refresh();
        // The two checks are separate, so a jump from 50 to 600 stars refreshes twice, and
        // dropping below a threshold and rising past it again refreshes again.
        if (stars >= 500 && lastStars < 500)
            groupsFragment.refresh();

        // Recorded after the checks so the next resume compares against this one.
        lastStars = stars;
    }

}
