/*
 * Lets the user edit their name. The view is filled from UserPrefs on create and written back on
 * every pause, so the value is saved when the screen is left, not on each keystroke.
 */
package com.priviro.games;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import android.support.annotation.Nullable;
import unnamed.UserPrefs;

public class SettingsActivity extends AppCompatActivity {

    private TextView nameView;
    private UserPrefs userPrefs;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        nameView = findViewById(R.id.settings_name_view);

        userPrefs = new UserPrefs(this);
        nameView.setText(userPrefs.getName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {
        // onPause also runs when leaving through onOptionsItemSelected's back, so the edit is
        // saved before GroupsActivity resumes and reads the name for its title.
        super.onPause();
        CharSequence name = nameView.getText();
        if (name != null)
        userPrefs.setName(name.toString());
    }
}
