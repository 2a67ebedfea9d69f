/*
 * Loads a URL in a WebView, seeding it with an optional cookie first. When each page finishes, it
 * hands the listener the cookie that CookieManager now holds for that URL, so the caller can keep
 * the session.
 */
package unnamed;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CookieSessionLoader extends WebViewClient {
	public interface SessionListener {
		void onSession(String cookie, String url);
	}

	private final WebView webView;
	private final SessionListener listener;

	public CookieSessionLoader(WebView webView, SessionListener listener) {
		this.webView = webView;
		this.listener = listener;
		// The constructor replaces any earlier client on the view.
		webView.setWebViewClient(this);
	}

	public void loadWithSession(String url, String cookie) {
		// A null cookie leaves any cookie already stored for the URL untouched.
		if (cookie != null)
			CookieManager.getInstance().setCookie(url, cookie);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		listener.onSession(CookieManager.getInstance().getCookie(url), url);
	}
}
