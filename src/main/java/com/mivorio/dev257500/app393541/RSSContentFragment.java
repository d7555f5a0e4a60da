/*
 * Builds a fragment from entry fields stored in its arguments and shows them in an inflated page
 * with a WebView. onLoadStarted and onLoadFinished show and hide the progress view, so they need
 * onCreateView to have run first.
 */
package com.mivorio.dev257500.app393541;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One entry: its title, date and, in a WebView, its content or its linked page.
 */
public final class RSSContentFragment extends Fragment {
	boolean loading = false;
	private View progressView;

	public static Fragment newInstance(final String title, final String link, final String html, final String date,
			final ContentAction action) {
		// Arguments survive the fragment being recreated, unlike constructor fields; the action is
		// stored by its name and read back with valueOf.
		final Bundle arguments = new Bundle();
		arguments.putString("title", title);
		arguments.putString("link", link);
		arguments.putString("html", html);
		arguments.putString("date", date);
		arguments.putString("action", action.name());
		final RSSContentFragment fragment = new RSSContentFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		final Bundle arguments = getArguments();
		final View view = inflater.inflate(R.layout.content_page, container, false);
		((TextView) view.findViewById(R.id.content_title)).setText(arguments.getString("title"));
		((TextView) view.findViewById(R.id.content_date)).setText(arguments.getString("date"));
		progressView = view.findViewById(R.id.content_progress);

		final WebView webView = (WebView) view.findViewById(R.id.content_web);
		webView.setWebViewClient(new RssWebViewClient(this, (byte) 0));
		if (ContentAction.valueOf(arguments.getString("action")) == ContentAction.OPEN_LINK_IN_APP) {
			// OPEN_LINK_IN_APP loads the linked page itself and ignores the stored HTML.
			webView.loadUrl(arguments.getString("link"));
		} else {
			// The link serves as the base URL, so relative links and images in the entry's HTML
			// resolve against the entry's page.
			webView.loadDataWithBaseURL(arguments.getString("link"), arguments.getString("html"), "text/html",
					"utf-8", null);
		}
		return view;
	}

	final void onLoadStarted() {
		progressView.setVisibility(View.VISIBLE);
	}

	final void onLoadFinished() {
		progressView.setVisibility(View.GONE);
	}
}
