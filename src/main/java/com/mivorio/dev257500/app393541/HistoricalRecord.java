package com.mivorio.dev257500.app393541;

import android.content.ComponentName;

/**
 * One choice of an activity, at a time and with a weight.
 */
final class HistoricalRecord {
   final ComponentName activity;
   final long time;
   final float weight;

   HistoricalRecord(ComponentName activity, long time, float weight) {
      this.activity = activity;
      this.time = time;
      this.weight = weight;
   }
}
