/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState from a parcel and allocates typed
 * arrays of it for Android's parcel machinery.
 */
package com.mivorio.dev257500.app393541;

import android.os.Parcel;
import android.os.Parcelable;

// We want to override the 'createFromParcel' method.
final class SavedStateCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new SlidingPanel.SavedState(parcel, (byte)0);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SlidingPanel.SavedState[size];
   }
}
