/*
 * Keeps the game and login results for GameFragment across view recreation. Each load method
 * creates its LiveData once and passes it to GameRepository, which fills it and returns an Rx
 * subscription kept so onCleared can cancel pending work.
 */
package com.priviro.games.a_game;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import javax.inject.Inject;

import unnamed.GameRepository;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import unnamed.Response;
import rx.Subscription;

public class GameViewModel extends ViewModel {
	private final GameRepository repository;
	@Inject
	public GameViewModel(GameRepository repository) {
		this.repository = repository;
	}

	@Override
	protected void onCleared() {
		super.onCleared();

		unsubscribe(gameSubscription);
		unsubscribe(loginSubscription);
	}

	private void unsubscribe(Subscription subscription) {
		if (subscription != null && !subscription.isUnsubscribed())
			subscription.unsubscribe();
	}

	private MutableLiveData<Response> gameResult;
	private Subscription gameSubscription;
	MutableLiveData<Response> getGameResult() {
		return gameResult;
	}
	/**
	 * A second call, even with another URL, keeps the first request and result; loadGame and
	 * loadGameSession share gameResult, so whichever runs first wins.
	 */
	void loadGame(@NonNull String url) {
		if (gameResult == null) {
			gameResult = new MutableLiveData<>();
			gameSubscription = repository.loadGame(gameResult, url);
		}
	}

	void loadGameSession(@Nullable String ref, @NonNull String uid, @NonNull String packageName) {
		if (gameResult == null) {
			gameResult = new MutableLiveData<>();
			// Without a referrer the device id and package name key the request; with one, the
			// referrer alone is sent instead of them.
			if (ref == null)
				gameSubscription = repository.loadGameSession(gameResult, uid, packageName);
			else
				gameSubscription = repository.loadGameSessionWithRef(gameResult, ref);
		}
	}

	private MutableLiveData<Response> loginResult;
	private Subscription loginSubscription;
	MutableLiveData<Response> getLoginResult() {
		return loginResult;
	}
	void login(@Nullable String ref, @NonNull String uid, @NonNull String packageName) {
		if (loginResult == null) {
			loginResult = new MutableLiveData<>();
			if (ref == null)
				loginSubscription = repository.login(loginResult, uid, packageName);
			else
				loginSubscription = repository.loginWithRef(loginResult, ref);
		}
	}

}
