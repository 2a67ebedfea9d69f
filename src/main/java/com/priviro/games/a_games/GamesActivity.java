/*
 * Lists the games of one group: the "position" extra indexes SlotCatalog's items to find the
 * group, whose name and icon fill the toolbar, and a GameListFragment for that index is added
 * once. The star count is reread from UserPrefs on every resume.
 */
package com.priviro.games.a_games;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.priviro.games.R;

import unnamed.GameListFragment;
import android.support.v4.app.FragmentTransaction;
import com.squareup.picasso.Picasso;
import android.support.annotation.Nullable;
import unnamed.SlotCatalog;
import unnamed.SlotItem;
import unnamed.UserPrefs;

public class GamesActivity extends AppCompatActivity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.games_activity);

		Intent intent = getIntent();
		// A missing extra falls back to the first group, index 0.
		int groupIndex = intent.getIntExtra("position",0);
		SlotItem groupItem = SlotCatalog.getInstance().getItems().get(groupIndex);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		setTitle(groupItem.getName());
		ImageView iconView = findViewById(R.id.game_activity_title_image);
		// fit() scales the image to the ImageView's measured bounds.
		Picasso.with(this).load(groupItem.getIconRes())
			.fit().into(iconView);

		// A fragment restored after a configuration change is reused, so only the first launch
		// adds one.
		GameListFragment gameListFragment = (GameListFragment) getSupportFragmentManager().findFragmentById(R.id.frame_layout);
		if (gameListFragment == null) {
			gameListFragment = GameListFragment.newInstance(groupIndex);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.frame_layout, gameListFragment);
			ft.commit();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onBackPressed();
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloaded on every resume so a count changed while another screen was on top shows on
		// return.
		TextView starsView = findViewById(R.id.stars);
		UserPrefs userPrefs = new UserPrefs(this);
		int stars = userPrefs.getStars();
		starsView.setText(String.valueOf(stars));
	}
}
