/*
 * Hosts one GameFragment that shows a game in a web view, titled from the "game" parcelable extra.
 * Without that extra the toolbar is hidden and the fragment falls back to a stored or
 * server-provided session. Back first walks the web view's history and only then leaves the
 * activity.
 */
package com.priviro.games.a_game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.priviro.games.R;

import javax.inject.Inject;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import unnamed.GameItem;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import android.support.annotation.Nullable;

public class GameActivity extends AppCompatActivity implements HasSupportFragmentInjector {
	@Inject
	public DispatchingAndroidInjector<Fragment> fragmentInjector;

	private GameFragment fragment;

	@Override
	public AndroidInjector<Fragment> supportFragmentInjector() {
		return this.fragmentInjector;
	}

	@Override
	public void onBackPressed() {
		// Needs fragment to have been set in onCreate and its view created, since webView is only
		// assigned in GameFragment.onCreateView.
		if (fragment.webView.canGoBack())
			fragment.webView.goBack();
		else
			super.onBackPressed();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_activity);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		Intent intent = getIntent();
		GameItem gameItem = intent.getParcelableExtra("game");
		if (gameItem == null)
			toolbar.setVisibility(View.GONE);
		else
			setTitle(gameItem.getName());

		// After a configuration change the framework restores the fragment, so a new one is
		// created and added only on first launch, which avoids stacking duplicates.
		fragment = (GameFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
		if (fragment == null) {
			fragment = GameFragment.newInstance(gameItem);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.fragment, fragment);
			ft.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		onBackPressed();
		return true;
	}

}
