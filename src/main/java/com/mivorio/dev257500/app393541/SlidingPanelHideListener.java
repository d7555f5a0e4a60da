package com.mivorio.dev257500.app393541;

import android.view.animation.Animation;

final class SlidingPanelHideListener implements Animation.AnimationListener {
   final SlidingPanel panel;

   SlidingPanelHideListener(SlidingPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      // 8 is View.GONE, so the panel stops taking layout space once hiding finishes.
      this.panel.setVisibility(8);
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
