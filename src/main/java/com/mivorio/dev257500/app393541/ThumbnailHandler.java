/*
 * Parser callback that stores each received value as the target FeedEntry's thumbnail, whatever
 * the element id; other target types fail the cast.
 */
package com.mivorio.dev257500.app393541;

final class ThumbnailHandler extends com.a.a.a.a {
   final FeedParser owner;

   ThumbnailHandler(final FeedParser owner, final com.a.a.a.c handler, final String elementName, String... patterns) {
      super(handler, elementName, patterns);
      this.owner = owner;
   }

   @Override
   public final void a(int elementId, String value, Object target) {
      ((FeedEntry)target).setAttribute("thumb", value);
   }
}
