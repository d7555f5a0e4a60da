/*
 * Wraps a bitmap with its size and a rotation angle, and caches the width and height of the
 * axis-aligned box around the bitmap once rotated. setBitmap records the new size and recomputes
 * that box; a null bitmap leaves the earlier sizes in place.
 */
package com.mivorio.dev257500.app393541;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
   Bitmap bitmap;
   int width;
   int height;
   int rotatedWidth;
   int rotatedHeight;
   int rotation = 0;

   public RotatedBitmap() {
      this.setBitmap(null);
   }

   // Computes the size of the bitmap's bounds after rotating it by the rotation angle.
   final void updateRotatedSize() {
      Matrix matrix = new Matrix();
      int halfWidth = this.width / 2;
      matrix.preTranslate(-halfWidth, -(this.height / 2));
      // Example: a 200x100 bitmap at rotation 90 maps to a box 100 wide and 200 high; at the
      // starting rotation of 0 it stays 200x100.
      matrix.postRotate(this.rotation);
      matrix.postTranslate(halfWidth, halfWidth);
      RectF bounds = new RectF(0f, 0f, this.width, this.height);
      matrix.mapRect(bounds);
      this.rotatedWidth = (int)bounds.width();
      this.rotatedHeight = (int)bounds.height();
   }

   public final void setBitmap(Bitmap bitmap) {
      this.bitmap = bitmap;
      if(this.bitmap != null) {
         this.width = this.bitmap.getWidth();
         this.height = this.bitmap.getHeight();
         this.updateRotatedSize();
      }
   }
}
