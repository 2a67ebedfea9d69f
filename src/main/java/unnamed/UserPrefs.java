/*
 * Wraps the private "user" SharedPreferences, which hold the name, the referrer, the saved session
 * cookie and URL, a star count and an installed flag. Getters return null, 0 or false when nothing
 * was saved. Setters use apply(), which updates memory at once and writes to disk in the
 * background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
	private final SharedPreferences prefs;

	public UserPrefs(Context context) {
		prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	public String getName() {
		return prefs.getString("name", null);
	}

	public void setName(String name) {
		prefs.edit().putString("name", name).apply();
	}

	public String getRef() {
		return prefs.getString("ref", null);
	}

	public void setRef(String ref) {
		prefs.edit().putString("ref", ref).apply();
	}

	public String getSessionCookie() {
		// The cookie and URL sit under the keys "part1" and "part2", so reads with any other keys
		// find nothing.
		return prefs.getString("part1", null);
	}

	public void setSessionCookie(String cookie) {
		prefs.edit().putString("part1", cookie).apply();
	}

	public String getSessionUrl() {
		return prefs.getString("part2", null);
	}

	public void setSessionUrl(String url) {
		prefs.edit().putString("part2", url).apply();
	}

	public int getStars() {
		// This class has no setter for "stars", so the value is 0 until something writes an int
		// under that key.
		return prefs.getInt("stars", 0);
	}

	public boolean isInstalled() {
		return prefs.getBoolean("installed", false);
	}

	public void markInstalled() {
		prefs.edit().putBoolean("installed", true).apply();
	}
}
