package com.renvavan.worldofanimals;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at the "url" extra inside the app.
 */
public class InternalWebActivity extends Activity {
	/**
	 * Package-private so tests can read the view and the address it last loaded.
	 */
	WebView web;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		web = new WebView(this);
		// Links followed on the page open here too, not in an outside browser.
		web.setWebViewClient(new WebViewClient());
		setContentView(web);
		// The address comes only from the starting intent's "url" extra.
		web.loadUrl(getIntent().getStringExtra("url"));
	}
}
