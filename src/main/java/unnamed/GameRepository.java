/*
 * Calls the game server's JSON endpoints off the main thread and posts each reply, or each
 * failure, into the caller's LiveData as a Response. Each public method only names an endpoint and
 * its query pairs. call builds the URL on top of the server_url string resource, reads the whole
 * body on RxJava's io scheduler, and expects an object with an int "code" and a string "data". The
 * returned Subscription lets the caller unsubscribe before the reply arrives.
 */
package unnamed;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.priviro.games.R;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class GameRepository {
	private final String serverUrl;

	@Inject
	public GameRepository(Application application) {
		serverUrl = application.getString(R.string.server_url);
	}

	public Subscription login(MutableLiveData<Response> result, String uid, String packageName) {
		return call(result, "login", "uid", uid, "package", packageName);
	}

	public Subscription loginWithRef(MutableLiveData<Response> result, String ref) {
		return call(result, "login", "ref", ref);
	}

	public Subscription loadGameSession(MutableLiveData<Response> result, String uid, String packageName) {
		return call(result, "session", "uid", uid, "package", packageName);
	}

	public Subscription loadGameSessionWithRef(MutableLiveData<Response> result, String ref) {
		return call(result, "session", "ref", ref);
	}

	public Subscription loadGame(MutableLiveData<Response> result, String url) {
		return call(result, "game", "url", url);
	}

	private Subscription call(MutableLiveData<Response> result, String method, String... params) {
		// postValue is needed because the result arrives on a background thread. Any exception,
		// whether from encoding, connecting or parsing, becomes a Response with code -1 and the
		// exception's message, which may be null.
		return Observable.fromCallable(() -> {
			// The method name is appended straight after serverUrl. For example, params ("uid",
			// "a1", "package", "p") give "session?uid=a1&package=p". Only values are URL-encoded,
			// and params must come in key/value pairs.
			StringBuilder url = new StringBuilder(serverUrl).append(method);
			for (int i = 0; i < params.length; i += 2)
				url.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			try (InputStream in = new URL(url.toString()).openStream()) {
				// The \A delimiter makes Scanner return the whole stream as one token. An empty
				// body makes next() throw, which ends in the error path.
				JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
				return new Response(json.getInt("code"), json.getString("data"));
			}
		}).subscribeOn(Schedulers.io())
			.subscribe(result::postValue, error -> result.postValue(new Response(-1, error.getMessage())));
	}
}
