/*
 * Runnable that shows its message as a short toast with the service as context; Toast needs a
 * thread with a Looper, such as the main thread.
 */
package com.mivorio.dev257500.app393541;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
   String message;
   final RssService service;

   public ToastRunnable(RssService service, String message) {
      this.service = service;
      this.message = message;
   }

   @Override
   public final void run() {
      // The service serves as the context.
      Toast.makeText(this.service, this.message, Toast.LENGTH_SHORT).show();
   }
}
