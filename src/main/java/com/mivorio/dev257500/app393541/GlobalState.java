/*
 * Holds two static integers, both starting at zero, and an isActive check that always returns
 * false.
 */
package com.mivorio.dev257500.app393541;

public final class GlobalState {
   public static int firstValue;
   public static int secondValue;

   static {
      GlobalState.firstValue = 0;
      GlobalState.secondValue = 0;
   }

   public static boolean isActive() {
      return false;
   }
}
