package com.mivorio.dev257500.app393541;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient {
    final RSSContentFragment fragment;
    
    private RssWebViewClient(RSSContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The flag is cleared before the callback, so onLoadFinished already sees loading as
        // false.
        this.fragment.loading = false;
        this.fragment.onLoadFinished();
    }
    
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.fragment.loading = true;
        this.fragment.onLoadStarted();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            try {
                final Intent telIntent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse(url));
                this.fragment.startActivity(telIntent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:")
                || url.startsWith("market://")) {
            try {
                final Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url));
                this.fragment.startActivity(viewIntent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else {
            // Check the hit test result; loads without a known hit test
            // result stay in the WebView.
            final WebView.HitTestResult hitResult = view.getHitTestResult();
            // A null or UNKNOWN_TYPE result counts as no result, and the URL then loads in place.
            final boolean hasHitTestResult = hitResult != null
                    && hitResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE;

            if (hasHitTestResult) {
                try {
                    // Asset URLs stay in the WebView. Other URLs go to ExternalIntentLauncher and
                    // fall back to loading in place if no activity handles them.
                    if (URLUtil.isAssetUrl(url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            ExternalIntentLauncher.openUrl(
                                    view.getContext(), url);
                        } catch (ActivityNotFoundException e) {
                            view.loadUrl(url);
                        }
                    }
                } catch (Exception e) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }

        // Returning true means the client handled the URL; every branch above has either started
        // an intent or called loadUrl itself.
        return true;
    }
    
    /* default */ RssWebViewClient(RSSContentFragment fragment, byte b) {
        // The byte argument is ignored; it only gives this package-visible constructor a signature
        // distinct from the private one.
        this(fragment);
    }
    
}
