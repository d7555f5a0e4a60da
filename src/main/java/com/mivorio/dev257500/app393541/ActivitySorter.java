package com.mivorio.dev257500.app393541;

import java.util.List;

/**
 * Orders ActivityChooser's ActivityRecords from its HistoricalRecords.
 */
interface ActivitySorter {
   void sort(List activities, List historicalRecords);
}
