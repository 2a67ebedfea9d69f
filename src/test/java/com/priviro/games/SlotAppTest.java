/*
 * Robolectric tests that drive the app's screens against a local GameServer. The tests cover
 * catalog navigation, game loading and its error toasts, the first login versus a later start from
 * the saved session, and the install referrer broadcast.
 */
package com.priviro.games;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.priviro.games.a_game.GameActivity;
import com.priviro.games.a_games.GamesActivity;
import com.priviro.games.a_groups.GroupsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.GameServer;
import unnamed.GameItem;
import unnamed.UserPrefs;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class SlotAppTest {
	private final SlotApp app = (SlotApp) RuntimeEnvironment.getApplication();
	private final HttpServer server;

	public SlotAppTest() throws Exception {
		// JUnit makes a new instance for each test, so each test gets a fresh server with empty
		// install counts, and stop() frees the port for the next one. The fixed ANDROID_ID
		// supplies the "a1" uid, and the immediate scheduler runs repository work on the test
		// thread.
		server = GameServer.start(8080);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
		RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private <T extends Activity> T launch(Class<T> activity) {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, activity);
		// Checks that the manifest declares the activity as a launcher entry. setup() then takes
		// it through create, start and resume.
		assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
		return buildActivity(activity, intent).setup().get();
	}

	private static GameActivity play(String url) {
		return buildActivity(GameActivity.class, new Intent().putExtra("game", new GameItem("Bars", url))).setup().get();
	}

	/**
	 * A row is clicked when item is 0; otherwise item is treated as a menu item id. The result
	 * joins the started activity's short class name and its extras, for example ".InfoActivity
	 * null". populateItems makes the ListView create its child views so the click reaches the
	 * adapter.
	 */
	private static String tap(Activity activity, int row, int item) {
		ListView list = activity.findViewById(android.R.id.list);
		shadowOf(list).populateItems();
		if (item == 0)
			list.performItemClick(null, row, row);
		else
			shadowOf(activity).clickMenuItem(item);
		// This returns null if nothing was started, and the next line then throws a
		// NullPointerException.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent.getComponent().getShortClassName() + " " + intent.getExtras();
	}

	private static ShadowWebView page(Activity activity) {
		return shadowOf(activity.<WebView>findViewById(R.id.game_web_view));
	}

	@Test
	public void catalogScreensWork() {
		ActivityController<SettingsActivity> settings = buildActivity(SettingsActivity.class).setup();
		settings.get().<TextView>findViewById(R.id.settings_name_view).setText("Ann");
		// Pausing is expected to save the typed name, which the groups screen then shows as its
		// title.
		settings.pause();
		GroupsActivity groups = launch(GroupsActivity.class);
		assertNotNull(app.activityInjector);
		assertEquals("Ann", groups.getTitle());
		assertEquals("0", groups.<TextView>findViewById(R.id.stars).getText().toString());
		assertEquals(".a_games.GamesActivity Bundle[{position=1}]", tap(groups, 1, 0));
		assertEquals(".InfoActivity null", tap(groups, 0, R.id.menu_info));
		assertEquals(".SettingsActivity null", tap(groups, 0, R.id.menu_settings));

		GamesActivity games = buildActivity(GamesActivity.class, new Intent().putExtra("position", 1)).setup().get();
		assertEquals("Fruits", games.getTitle());
		// In group 1, "Fruits", row 1 is "Lemon Drop". The Bundle text shows it through
		// GameItem.toString.
		assertEquals(".a_game.GameActivity Bundle[{game=Lemon Drop}]", tap(games, 1, 0));

		InfoActivity info = buildActivity(InfoActivity.class).setup().get();
		shadowOf(info).clickMenuItem(android.R.id.home);
		assertTrue(info.isFinishing());
	}

	@Test
	public void gamePlaysOrShowsItsFailure() {
		GameActivity activity = play("classic/bars");
		assertEquals("Bars", activity.getTitle());
		ShadowWebView page = page(activity);
		assertEquals("http://127.0.0.1:8080/classic/bars", page.getLastLoadedUrl());
		// The first back press is expected to go back once in the page history, and the second to
		// finish the activity.
		page.pushEntryToHistory("a");
		page.pushEntryToHistory("b");
		activity.onBackPressed();
		assertEquals(1, page.getGoBackInvocations());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		// An empty url sends "url=" with nothing after it, which the server's pattern does not
		// match, so it answers code 1 with this message.
		play("");
		assertEquals("missing parameters for /game", getTextOfLatestToast());
		server.stop(0);
		// With the server stopped, the connection fails and the exception message becomes the
		// toast.
		play("lost");
		assertTrue(getTextOfLatestToast().contains("refused"));
	}

	@Test
	public void firstSessionLogsInAndItsPageSessionLoadsNextTime() {
		GameActivity activity = launch(GameActivity.class);
		// A launcher start with no game extra is expected to hide the toolbar and load the lobby
		// URL returned by /session.
		assertFalse(activity.findViewById(R.id.toolbar).isShown());
		String url = page(activity).getLastLoadedUrl();
		assertEquals("http://127.0.0.1:8080/lobby?uid=a1&package=com.priviro.games", url);
		assertTrue(new UserPrefs(app).isInstalled());
		// Stands in for the page setting a cookie, then fires onPageFinished by hand so the app
		// can store the cookie and URL.
		CookieManager.getInstance().setCookie(url, "session=s1");
		page(activity).getWebViewClient().onPageFinished(null, url);

		// With the server down and cookies cleared, the second launch can only reach the lobby
		// through the saved URL, and the saved cookie is expected to be restored.
		server.stop(0);
		CookieManager.getInstance().removeAllCookies(null);
		assertEquals(url, page(launch(GameActivity.class)).getLastLoadedUrl());
		assertEquals("session=s1", CookieManager.getInstance().getCookie(url));
	}

	@Test
	public void installReferrerStartsTheSession() throws Exception {
		// idleMainLooper delivers the broadcast before the launch. The session request is then
		// expected to use ref instead of uid.
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer", "friend"));
		idleMainLooper();
		assertEquals("http://127.0.0.1:8080/lobby?ref=friend", page(launch(GameActivity.class)).getLastLoadedUrl());
		assertTrue(new UserPrefs(app).isInstalled());
	}
}
