/*
 * Builds the Dagger component, injects the application with it, then hooks activity and fragment
 * lifecycles so injection happens without each screen asking for it. An activity that implements
 * HasSupportFragmentInjector is injected as it is created, and any Injectable fragment inside it
 * is injected just before it attaches. The module contributes injectors for GameActivity and
 * GameFragment and supplies a ViewModelProvider.Factory backed by a GameViewModel provider. init
 * has to run before the first activity is created, because the callbacks only see activities
 * created after they are registered.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.priviro.games.SlotApp;
import com.priviro.games.a_game.GameActivity;
import com.priviro.games.a_game.GameFragment;
import com.priviro.games.a_game.GameViewModel;

import javax.inject.Provider;

import dagger.BindsInstance;
import dagger.Component;
import dagger.Module;
import dagger.Provides;
import dagger.android.AndroidInjection;
import dagger.android.ContributesAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.AndroidSupportInjectionModule;
import dagger.android.support.HasSupportFragmentInjector;

public class AppBootstrap {
	public interface Injectable {
	}

	public static void init(SlotApp app) {
		// application() must be called before build(). Binding the app as Application lets
		// constructors that ask for Application, such as GameRepository's, be satisfied.
		DaggerAppBootstrap_AppComponent.builder().application(app).build().inject(app);
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				// An activity without this interface gets neither its own injection nor the
				// fragment hook.
				if (activity instanceof HasSupportFragmentInjector) {
					AndroidInjection.inject(activity);
					((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
						// The true flag makes the callback recursive, so fragments nested inside
						// other fragments pass through here too. Injecting in the pre-attach step
						// fills their fields before onAttach runs.
						@Override
						public void onFragmentPreAttached(FragmentManager fm, Fragment fragment, Context context) {
							if (fragment instanceof Injectable)
								AndroidSupportInjection.inject(fragment);
						}
					}, true);
				}
			}

			public void onActivityStarted(Activity activity) {}
			public void onActivityResumed(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
			public void onActivityDestroyed(Activity activity) {}
		});
	}

	@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class})
	interface AppComponent {
		void inject(SlotApp app);

		@Component.Builder
		interface Builder {
			@BindsInstance
			Builder application(Application application);

			AppComponent build();
		}
	}

	@Module
	abstract static class AppModule {
		@ContributesAndroidInjector
		abstract GameActivity gameActivity();

		@ContributesAndroidInjector
		abstract GameFragment gameFragment();

		@Provides
		static ViewModelProvider.Factory viewModelFactory(Provider<GameViewModel> gameViewModel) {
			return new ViewModelProvider.Factory() {
				@Override
				public <T extends ViewModel> T create(Class<T> modelClass) {
					// Every requested class gets the provider's GameViewModel, so asking for any
					// other ViewModel type makes cast throw ClassCastException.
					return modelClass.cast(gameViewModel.get());
				}
			};
		}
	}
}
