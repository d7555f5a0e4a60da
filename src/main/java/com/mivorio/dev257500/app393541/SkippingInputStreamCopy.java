package com.mivorio.dev257500.app393541;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkippingInputStreamCopy extends FilterInputStream {
   public SkippingInputStreamCopy(InputStream stream) {
      super(stream);
   }

   // Keeps skipping until the requested count is reached, reading a byte when skip makes no progress.
   @Override
   public final long skip(long count) throws IOException {
      long skipped;
      long step;
      for(skipped = 0; skipped < count; skipped += step) {
         step = this.in.skip(count - skipped);
         // A zero skip need not mean end of stream, so one byte is read to tell a stall from the
         // end.
         if(step == 0) {
            // At the end of the stream the short count skipped so far is returned.
            if(this.read() < 0) {
               return skipped;
            }
            step = 1;
         }
      }

      return skipped;
   }
}
