package com.mivorio.dev257500.app393541;

import android.content.ComponentName;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the chooser's history file into its historical records, then re-sorts on its handler.
 * A missing or unreadable file leaves the history as it is.
 */
final class ReadHistoryTask implements Runnable {
   final ActivityChooser chooser;

   ReadHistoryTask(ActivityChooser chooser, byte ignored) {
      this.chooser = chooser;
   }

   @Override
   public final void run() {
      final List records = new ArrayList();
      try {
         FileInputStream in = this.chooser.context.openFileInput(this.chooser.historyFileName);
         try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
               if (parser.getEventType() == XmlPullParser.START_TAG && "historical-record".equals(parser.getName())) {
                  records.add(new HistoricalRecord(
                        ComponentName.unflattenFromString(parser.getAttributeValue(null, "activity")),
                        Long.parseLong(parser.getAttributeValue(null, "time")),
                        Float.parseFloat(parser.getAttributeValue(null, "weight"))));
               }
            }
         } finally {
            in.close();
         }
      } catch (Exception e) {
         return;
      }

      this.chooser.handler.post(new Runnable() {
         @Override
         public void run() {
            synchronized (chooser.dataLock) {
               // Records read from the file are older than any added since the chooser opened.
               chooser.historicalRecords.addAll(0, records);
               chooser.pruneHistory();
               chooser.sortActivities();
            }
         }
      });
   }
}
