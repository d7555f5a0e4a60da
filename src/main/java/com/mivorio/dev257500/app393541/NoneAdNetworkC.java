package com.mivorio.dev257500.app393541;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reports itself unsupported. onViewReady and showAd always return false, and the layout id is 0.
 */
public final class NoneAdNetworkC extends AdNetwork {
   @Override
   protected final boolean isAvailable() {
      return false;
   }

   @Override
   protected final boolean onViewReady(Activity activity, View view) {
      return false;
   }

   @Override
   protected final int getLayoutId() {
      return 0;
   }

   @Override
   public final boolean showAd(Activity activity, ViewGroup bannerContainer, AnimationDirection direction) {
      return false;
   }
}
