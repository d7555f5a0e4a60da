/*
 * Intents are handled one at a time on the IntentService worker thread. onHandleIntent picks an
 * error message on failure, and fetch opens the URL and hands the stream to FeedParser together
 * with the feed id, the force flag and the URL.
 */
package com.mivorio.dev257500.app393541;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches the feed at the intent's data URL, parses it and stores its entries. A failure is
 * toasted and stores nothing. The ResultReceiver extra is told when the fetch has ended.
 */
public final class RssService extends IntentService {
   static final String EXTRA_FEED_ID = "feed_id";
   static final String EXTRA_FORCE = "force";
   static final String EXTRA_RECEIVER = "receiver";
   static final int RESULT_OK = 0;
   static final int RESULT_FAILED = 1;

   public RssService() {
      super("RssService");
   }

   @Override
   protected final void onHandleIntent(Intent intent) {
      String message = null;
      if (!NetworkUtils.isNetworkAvailable(this)) {
         message = getString(R.string.error_offline);
      } else {
         try {
            // A missing data string makes new URL throw, which is reported as a feed error like
            // any other exception.
            fetch(intent.getDataString(), intent.getLongExtra(EXTRA_FEED_ID, 0), intent.getBooleanExtra(EXTRA_FORCE, false));
         } catch (Exception e) {
            message = getString(R.string.error_feed);
         }
      }

      if (message != null) {
         // Toasts need a looper thread, so the message is posted to the main looper rather than
         // shown from the worker.
         new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, message));
      }
      ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
      if (receiver != null) {
         receiver.send(message == null ? RESULT_OK : RESULT_FAILED, null);
      }
   }

   private void fetch(String url, long feedId, boolean force) throws Exception {
      URLConnection connection = new URL(url).openConnection();
      // Connections that are not HTTP, such as file URLs, skip the status check.
      if (connection instanceof HttpURLConnection) {
         int code = ((HttpURLConnection) connection).getResponseCode();
         // HttpURLConnection follows same-protocol redirects itself, so a code of 300 or above
         // reaching here, such as 304 or 404, fails the fetch.
         if (code >= 300) {
            throw new IOException("HTTP " + code + " for " + url);
         }
      }
      InputStream in = connection.getInputStream();
      try {
         new FeedParser(getContentResolver(), feedId, force, url).parse(in);
      } finally {
         in.close();
      }
   }
}
