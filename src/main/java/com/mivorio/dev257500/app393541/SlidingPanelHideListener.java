/*
 * Animation listener that hides its SlidingPanel when the animation ends and ignores start and
 * repeat events. It holds the panel through a plain reference, so the panel stays reachable while
 * the listener is.
 */
package com.mivorio.dev257500.app393541;

import android.view.View;
import android.view.animation.Animation;

final class SlidingPanelHideListener implements Animation.AnimationListener {
   final SlidingPanel panel;

   SlidingPanelHideListener(SlidingPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      // GONE, so the panel stops taking layout space once hiding finishes.
      this.panel.setVisibility(View.GONE);
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
