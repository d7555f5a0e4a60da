/*
 * Hides itself with a TranslateAnimation whose end is handled by SlidingPanelHideListener, and
 * shows itself at once. Its visibility is saved in a SavedState, so a recreated screen restores
 * it.
 */
package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A panel that slides out of view when hidden and comes back when shown; it stays hidden or
 * shown across a recreation of its screen.
 */
public final class SlidingPanel extends FrameLayout {
   public SlidingPanel(Context context) {
      super(context);
   }

   public SlidingPanel(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * Slides the panel down by its own height; it is GONE once the slide ends.
    */
   public final void hide() {
      // Only a visible panel slides; calling hide on a hidden panel does nothing.
      if (getVisibility() == View.VISIBLE) {
         // Y moves from 0 to 1 times the panel's own height, so the panel ends just below its
         // start whatever its size.
         Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
               Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
         animation.setDuration(300);
         animation.setAnimationListener(new SlidingPanelHideListener(this));
         startAnimation(animation);
      }
   }

   public final void show() {
      // Cancels any running hide slide before showing.
      clearAnimation();
      setVisibility(View.VISIBLE);
   }

   @Override
   protected final Parcelable onSaveInstanceState() {
      SavedState state = new SavedState(super.onSaveInstanceState());
      // Only VISIBLE counts as shown; INVISIBLE is saved as hidden and restored as GONE.
      state.shown = getVisibility() == View.VISIBLE;
      return state;
   }

   @Override
   protected final void onRestoreInstanceState(Parcelable state) {
      // The cast requires the state to come from onSaveInstanceState above.
      SavedState savedState = (SavedState) state;
      super.onRestoreInstanceState(savedState.getSuperState());
      setVisibility(savedState.shown ? View.VISIBLE : View.GONE);
   }

   static class SavedState extends View.BaseSavedState {
      public static final Parcelable.Creator CREATOR = new SavedStateCreator();
      boolean shown;

      SavedState(Parcelable superState) {
         super(superState);
      }

      SavedState(Parcel in, byte ignored) {
         super(in);
         // Reads shown after the superclass fields, in the same order writeToParcel writes them.
         this.shown = in.readInt() != 0;
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
         super.writeToParcel(out, flags);
         out.writeInt(this.shown ? 1 : 0);
      }
   }
}
