package com.mivorio.dev257500.app393541;

import android.content.ComponentName;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Weighs each activity by the sum of the weights of the records naming it, highest first.
 */
final class DefaultActivitySorter implements ActivitySorter, Comparator {
   final ActivityChooser chooser;

   DefaultActivitySorter(ActivityChooser chooser, byte ignored) {
      this.chooser = chooser;
   }

   @Override
   public final void sort(List activities, List historicalRecords) {
      for (Object item : activities) {
         ActivityRecord record = (ActivityRecord) item;
         ComponentName component = new ComponentName(record.resolveInfo.activityInfo.packageName,
               record.resolveInfo.activityInfo.name);
         record.weight = 0f;
         for (Object history : historicalRecords) {
            if (component.equals(((HistoricalRecord) history).activity)) {
               record.weight += ((HistoricalRecord) history).weight;
            }
         }
      }
      // The sort is stable, so activities of equal weight keep their order.
      Collections.sort(activities, this);
   }

   @Override
   public final int compare(Object first, Object second) {
      return Float.compare(((ActivityRecord) second).weight, ((ActivityRecord) first).weight);
   }
}
