package com.mivorio.dev257500.app393541;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reports itself unsupported. setUp and show always return false, and the type id is 0.
 */
public final class NoneMenuHandlerC extends ActionProviderBase {
   @Override
   protected final boolean isSupported() {
      return false;
   }

   @Override
   protected final boolean setUp(Activity activity, View view) {
      return false;
   }

   @Override
   protected final int getTypeId() {
      return 0;
   }

   @Override
   public final boolean show(Activity activity, ViewGroup group, MenuContainer container) {
      return false;
   }
}
