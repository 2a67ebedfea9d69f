/*
 * Loads a game into a WebView through CookieSessionLoader from one of three sources: a GameItem
 * URL, a session URL and cookie saved in UserPrefs, or a session fetched through GameViewModel
 * with referrer, ANDROID_ID and package name. The loader reports new sessions to onSession, which
 * saves them so later launches skip the server.
 */
package com.priviro.games.a_game;

import android.arch.lifecycle.LifecycleFragment;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.priviro.games.R;

import javax.inject.Inject;

import unnamed.AppBootstrap;
import unnamed.CookieSessionLoader;
import unnamed.GameItem;
import android.support.annotation.Nullable;
import unnamed.Response;
import unnamed.UserPrefs;

public class GameFragment extends LifecycleFragment implements AppBootstrap.Injectable, CookieSessionLoader.SessionListener {
	@Inject
	public ViewModelProvider.Factory viewModelFactory;

	GameViewModel viewModel;

	private UserPrefs userPrefs;
	private View progressBar;
	WebView webView;
	private CookieSessionLoader webLoader;

	public static GameFragment newInstance(GameItem gameItem) {
		Bundle args = new Bundle();
		args.putParcelable("game",gameItem);

		GameFragment fragment = new GameFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		userPrefs = new UserPrefs(getContext());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view  = inflater.inflate(R.layout.game_fragment, container, false);

		// viewModelFactory must be injected before this point; the view model outlives the view,
		// so it is fetched again on each view creation.
		this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(GameViewModel.class);

		progressBar = view.findViewById(R.id.game_progress_bar);
		webView = view.findViewById(R.id.game_web_view);
		webLoader = new CookieSessionLoader(webView, this);

		GameItem gameItem = getArguments().getParcelable("game");
		if (gameItem != null) {
			viewModel.loadGame(gameItem.getUrl());
			// LiveData hands its latest value to a new observer, and loadGame skips reloading once
			// gameResult exists, so a recreated view replays the earlier result instead of asking
			// again.
			viewModel.getGameResult().observe(this, (@Nullable Response value) -> {
				progressBar.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				showResult(value);
			});
			return view;
		}

		// A stored session is loaded directly, without asking the server again
		String url = userPrefs.getSessionUrl();
		String cookie = userPrefs.getSessionCookie();
		// Both must be present; onSession stores them together, so one missing means no usable
		// session yet.
		if (url != null && cookie != null) {
			progressBar.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			webLoader.loadWithSession(url, cookie);
			return view;
		}

		boolean installed = userPrefs.isInstalled();
		String ref = userPrefs.getRef();
		String uid = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		String packageName = getContext().getApplicationContext().getPackageName();

		if (installed) {
			observeGame(ref, uid, packageName);
			return view;
		}

		// Login is only sent while the install is not marked; its result only sets the installed
		// flag on code 0, and the game session is requested alongside it rather than after it.
		viewModel.login(ref, uid, packageName);
		viewModel.getLoginResult().observe(this, (@Nullable Response value) -> {
			if (value != null && value.getCode() == 0)
				userPrefs.markInstalled();
		});
		observeGame(ref, uid, packageName);
		return view;
	}

	private void observeGame(String ref, String uid, String packageName) {
		viewModel.loadGameSession(ref, uid, packageName);
		viewModel.getGameResult().observe(this, (@Nullable Response value) -> {
			progressBar.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);

			showResult(value);
		});
	}

	/**
	 * Code 0 means the data is a URL to open; any other code treats the data as a message for a
	 * toast. A null result is ignored.
	 */
	private void showResult(Response result) {
		if (result != null) {
			if (result.getCode() == 0)
				webLoader.loadWithSession(result.getData(), null);
			else
				Toast.makeText(getContext(), result.getData(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onSession(String cookie, String url) {
		userPrefs.setSessionCookie(cookie);
		userPrefs.setSessionUrl(url);
	}

}
