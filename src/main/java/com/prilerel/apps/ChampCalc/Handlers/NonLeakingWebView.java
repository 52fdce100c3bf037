package com.prilerel.apps.ChampCalc.Handlers;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView built on the application context, so a help page kept alive by the web engine does not
 * hold on to the dialog's activity.
 */
public class NonLeakingWebView extends WebView {

	public NonLeakingWebView(Context context) {
		super(context.getApplicationContext());
		// Links open in this view; without a client the view would start a browser activity from
		// the application context.
		setWebViewClient(new WebViewClient());
		// The on-screen zoom buttons need an activity window, which the application context lacks;
		// pinch zoom stays available once built-in zoom is enabled.
		getSettings().setDisplayZoomControls(false);
	}
}
