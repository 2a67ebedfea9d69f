package com.priviro.games;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import javax.inject.Inject;

import unnamed.AppBootstrap;
import unnamed.HasInjector;
import unnamed.Injector;
import unnamed.InjectorMap;
import unnamed.AppInjection;

public class SlotApp extends Application implements HasInjector {
	@Inject
	public InjectorMap<Activity> activityInjector;

	public InjectorMap<Activity> getActivityInjector() {
		return activityInjector;
	}

	@Override
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		AppInjection.install(this);
	}

	@Override
	public Injector getInjector() {
		return this.getActivityInjector();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppBootstrap.init(this);
	}
}
