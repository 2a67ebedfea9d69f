/*
 * Application entry point: installs MultiDex first, then hands startup to AppBootstrap, and
 * exposes the Dagger-injected activity injector so activities can receive their dependencies.
 */
package com.priviro.games;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import javax.inject.Inject;

import android.support.multidex.MultiDex;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import unnamed.AppBootstrap;

public class SlotApp extends Application implements HasActivityInjector {
	@Inject
	public DispatchingAndroidInjector<Activity> activityInjector;

	public DispatchingAndroidInjector<Activity> getActivityInjector() {
		return activityInjector;
	}

	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		// Must run here, before onCreate, so classes in secondary dex files can be loaded during
		// AppBootstrap.init.
		MultiDex.install(this);
	}

	@Override
	public AndroidInjector<Activity> activityInjector() {
		return this.getActivityInjector();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppBootstrap.init(this);
	}
}
