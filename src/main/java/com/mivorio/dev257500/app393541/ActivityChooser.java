/*
 * Keeps one chooser per history file name that lists the activities resolving an intent and orders
 * them by a history of past choices. getInstance creates or reuses the instance for a name and
 * queues a ReadHistoryTask on a shared background thread. setIntent fills the activity list from
 * the package manager and hands it to the ActivitySorter; chooseActivity and setDefaultActivity
 * add timestamped, weighted HistoricalRecords, which trims the history, queues a
 * PersistHistoryTask and sorts again. dataLock guards the lists and the three flags, and observers
 * of this DataSetObservable are notified after a sort runs or when the intent is cleared.
 */
package com.mivorio.dev257500.app393541;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class ActivityChooser extends DataSetObservable {
   /**
    * ActivityRecord entries for the current intent, in the order the sorter leaves them; index 0
    * is what getDefaultActivity returns.
    */
   private final List activities;
   final Context context;
   final String historyFileName;
   final Object dataLock;
   private ShareMenuCondition chooseListener;
   private Intent intent;
   /**
    * HistoricalRecord entries in insertion order; pruneHistory removes from the front.
    */
   final List historicalRecords;
   private ActivitySorter activitySorter;
   /**
    * Cap on the number of history records, fixed at 50 in this code.
    */
   private int historySize;
   final Handler handler;
   private static final Object registryLock;
   private static final Map registries;
   static final String logTag;
   private boolean canReadHistory;
   private boolean readingHistory;
   boolean historyChanged;
   /**
    * A single worker thread shared by all instances, so read and persist tasks run one at a time
    * in the order they were submitted.
    */
   private static final Executor serialExecutor;

   static {
      registryLock = new Object();
      registries = new HashMap();
      logTag = ActivityChooser.class.getSimpleName();
      serialExecutor = Executors.newSingleThreadExecutor();
   }

   private ActivityChooser(Context ctx, String historyFileName) {
      this.dataLock = new Object();
      this.activities = new ArrayList();
      this.historicalRecords = new ArrayList();
      this.activitySorter = new DefaultActivitySorter(this, ((byte)0));
      this.historySize = 50;
      this.canReadHistory = true;
      this.readingHistory = false;
      this.historyChanged = true;
      // The Handler binds to the Looper of the thread that first calls getInstance for this name;
      // on a thread without a Looper the constructor throws.
      this.handler = new Handler();
      this.context = ctx.getApplicationContext();
      // Example: "share_history" becomes "share_history.xml"; a null or empty name stays as is,
      // and then no read or persist task is ever queued. The registry key stays the name as
      // passed.
      if(!TextUtils.isEmpty(historyFileName) && !historyFileName.endsWith(".xml")) {
         this.historyFileName = historyFileName + ".xml";
      }
      else {
         this.historyFileName = historyFileName;
      }
   }

   public static ActivityChooser getInstance(Context ctx, String historyFileName) {
	   // Locks are always taken as registryLock, then dataLock.
	   synchronized (registryLock) {
         ActivityChooser chooser = (ActivityChooser) registries.get(historyFileName);
         if(chooser == null) {
            chooser = new ActivityChooser(ctx, historyFileName);
            registries.put(historyFileName, chooser);
         }

         synchronized (chooser.dataLock) {
            // Both flags change before queuing, so repeated calls queue ReadHistoryTask only once
            // until history changes and reading is re-armed.
            if(chooser.canReadHistory && chooser.historyChanged) {
               chooser.canReadHistory = false;
               chooser.readingHistory = true;
               if(!TextUtils.isEmpty(chooser.historyFileName)) {
                  serialExecutor.execute(new ReadHistoryTask(chooser, ((byte)0)));
               }
            }
         }

         return chooser;
      }
   }

   private boolean addHistoricalRecord(HistoricalRecord historicalRecord) {
      synchronized (this.dataLock) {
         // ArrayList.add always returns true, so the branch below always runs.
         boolean added = this.historicalRecords.add(historicalRecord);
         if(added) {
            this.historyChanged = true;
            this.pruneHistory();

            synchronized (this.dataLock) {
               // getInstance sets readingHistory right after creating an instance, so instances
               // obtained from it pass this check.
               if(!this.readingHistory) {
                  throw new IllegalStateException("No preceding call to #readHistoricalData");
               }

               // historyChanged was set just above, so this branch always runs. It re-arms
               // canReadHistory and queues PersistHistoryTask when a file name exists.
               if(this.historyChanged) {
                  this.historyChanged = false;
                  this.canReadHistory = true;
                  if(!TextUtils.isEmpty(this.historyFileName)) {
                     serialExecutor.execute(new PersistHistoryTask(this, ((byte)0)));
                  }
               }
            }

            this.sortActivities();
         }

         return added;
      }
   }

   final void sortActivities() {
      synchronized (this.dataLock) {
         if(this.activitySorter == null || this.activities.isEmpty()) {
            return;
         }

         // The sorter gets a read-only view, so it cannot change the history it ranks by.
         List records = Collections.unmodifiableList(this.historicalRecords);
         this.activitySorter.sort(this.activities, records);
         this.notifyChanged();
      }
   }

   // Drops the oldest records beyond the maximum history size.
   final void pruneHistory() {
      List records = this.historicalRecords;
      // Example: with 53 records and a cap of 50, excess is 3 and index 0 is removed three times.
      // In this code it is called only from addHistoricalRecord, under dataLock.
      int excess = records.size() - this.historySize;
      if(excess > 0) {
         this.historyChanged = true;
         int removed;
         for(removed = 0; removed < excess; ++removed) {
            records.remove(0);
         }
      }
   }

   public final int getActivityCount() {
      synchronized (this.dataLock) {
         return this.activities.size();
      }
   }

   public final int getActivityIndex(ResolveInfo activity) {
      List activityList = this.activities;
      int count = activityList.size();
      int index;
      for(index = 0; index < count; ++index) {
         // Matches by reference, not equals; returns -1 when no record holds this ResolveInfo.
         if(((ActivityRecord)activityList.get(index)).resolveInfo == activity) {
            return index;
         }
      }

      return -1;
   }

   public final ResolveInfo getActivity(int index) {
      synchronized (this.dataLock) {
         return ((ActivityRecord)this.activities.get(index)).resolveInfo;
      }
   }

   public final void setIntent(Intent intent) {
      synchronized (this.dataLock) {
         // Compared by reference: passing the same Intent object again does nothing, while an
         // equal but distinct one re-queries the package manager.
         if(this.intent != intent) {
            this.intent = intent;
            this.activities.clear();
            if(this.intent != null) {
               List resolved = this.context.getPackageManager().queryIntentActivities(intent, 0);
               int count = resolved.size();
               for(int index = 0; index < count; ++index) {
                  ResolveInfo info = (ResolveInfo) resolved.get(index);
                  this.activities.add(new ActivityRecord(this, info));
               }

               this.sortActivities();
            }
            else {
               // A null intent leaves the list empty, and observers are still told about it.
               this.notifyChanged();
            }
         }
      }
   }

   public final void setOnChooseActivityListener(ShareMenuCondition chooseActivityListener) {
      this.chooseListener = chooseActivityListener;
   }

   public final Intent chooseActivity(int index) {
      // The index is a position in the sorted list; an out-of-range index throws.
      ActivityRecord record = (ActivityRecord) this.activities.get(index);
      ComponentName component = new ComponentName(record.resolveInfo.activityInfo.packageName, record.resolveInfo.activityInfo.name);
      Intent chosen = new Intent(this.intent);
      chosen.setComponent(component);
      // When the listener says it handles the choice, null is returned and no history record is
      // added.
      if(this.chooseListener != null) {
         if(this.chooseListener.handlesChoice()) {
            return null;
         }
      }

      this.addHistoricalRecord(new HistoricalRecord(component, System.currentTimeMillis(), 1.0f));
      return chosen;
   }

   public final ResolveInfo getDefaultActivity() {
      synchronized (this.dataLock) {
         if(!this.activities.isEmpty()) {
            return ((ActivityRecord)this.activities.get(0)).resolveInfo;
         }

         return null;
      }
   }

   public final void setDefaultActivity(int index) {
      ActivityRecord record = (ActivityRecord)this.activities.get(index);
      ActivityRecord first = (ActivityRecord)this.activities.get(0);
      // Example: first weight 3 and chosen weight 1 give 3 - 1 + 5 = 7 for the new record;
      // chooseActivity uses a fixed weight of 1.
      float weight = first != null ? first.weight - record.weight + 5f : 1f;
      ComponentName component = new ComponentName(record.resolveInfo.activityInfo.packageName, record.resolveInfo.activityInfo.name);
      this.addHistoricalRecord(new HistoricalRecord(component, System.currentTimeMillis(), weight));
   }
}
