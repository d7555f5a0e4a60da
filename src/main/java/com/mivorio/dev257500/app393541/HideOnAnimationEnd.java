/*
 * Animation listener that hides a view when the animation ends, ignoring start and repeat events.
 * It keeps the view only through a weak reference, so it does not hold the view in memory; if the
 * view has been collected, the end callback does nothing.
 */
package com.mivorio.dev257500.app393541;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {
   final WeakReference viewRef;
   final int visibility;

   public HideOnAnimationEnd(final View view) {
      this.viewRef = new WeakReference(view);
      // GONE, so the view also stops taking layout space.
      this.visibility = View.GONE;
   }

	 @Override
	 public final void onAnimationEnd(final Animation animation) {
		  View view = (View) this.viewRef.get();
		  if(view != null) {
			  view.setVisibility(this.visibility);
		  }
	  }

	 
	 @Override
	 public final void onAnimationRepeat(final Animation animation) {
	  }
	 
	 @Override
	 public final void onAnimationStart(final Animation animation) {
	  }

}
