/*
 * Takes a snapshot of the chooser's historical records under its data lock, then writes them as
 * XML to a private app file. Each record becomes one historical-record element holding its
 * flattened component, its time and its weight. Only the copy is read during the write, so the
 * chooser can keep changing its own list meanwhile.
 */
package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the chooser's historical records to its history file, oldest first.
 */
final class PersistHistoryTask implements Runnable {
   final ActivityChooser chooser;

   PersistHistoryTask(ActivityChooser chooser, byte ignored) {
      this.chooser = chooser;
   }

   @Override
   public final void run() {
      List records;
      // The copy is taken under the lock so that a concurrent add or prune cannot change the list
      // while it is being iterated; the slow file write then runs outside the lock.
      synchronized (this.chooser.dataLock) {
         records = new ArrayList(this.chooser.historicalRecords);
      }

      try {
         // MODE_PRIVATE replaces any earlier file rather than appending to it, so each run writes
         // out the whole history.
         FileOutputStream out = this.chooser.context.openFileOutput(this.chooser.historyFileName, Context.MODE_PRIVATE);
         try {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "historical-records");
            for (Object item : records) {
               HistoricalRecord record = (HistoricalRecord) item;
               serializer.startTag(null, "historical-record");
               serializer.attribute(null, "activity", record.activity.flattenToString());
               serializer.attribute(null, "time", String.valueOf(record.time));
               serializer.attribute(null, "weight", String.valueOf(record.weight));
               serializer.endTag(null, "historical-record");
            }
            serializer.endTag(null, "historical-records");
            serializer.endDocument();
         } finally {
            out.close();
         }
      } catch (Exception e) {
         // the history stays in memory and is written with the next record
      }
   }
}
