/*
 * SAX handler that reads RSS items and Atom entries and, once the document has parsed, writes them
 * through EntryContract. The constructor builds element handlers that map RSS and Atom names onto
 * one set of entry attributes. startElement makes a new FeedEntry the target for each item or
 * entry tag, and endElement queues it. parse then stores the queue in document order, choosing
 * each entry's content, guid and date and inserting it or, when forced, updating its row found by
 * feed id and guid.
 */
package com.mivorio.dev257500.app393541;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;

import org.jsoup.Jsoup;
import org.xml.sax.Attributes;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * Parses an RSS 2.0 or Atom feed and stores each item or entry through EntryContract: one row
 * per feed and guid (the link when there is no guid). An existing row changes only when forced.
 */
final class FeedParser extends com.a.a.a.c {
   final ContentResolver resolver;
   final long feedId;
   final boolean force;
   final String feedUrl;
   /**
    * Filled by endElement during the SAX pass and written out by parse afterwards.
    */
   private final List entries = new ArrayList();

   FeedParser(ContentResolver resolver, long feedId, boolean force, String feedUrl) {
      this.resolver = resolver;
      this.feedId = feedId;
      this.force = force;
      this.feedUrl = feedUrl;
      // Pairs of names share one attribute so both formats fill the same fields: guid and Atom id
      // feed "guid", description and summary feed "description", pubDate and published feed
      // "pubdate".
      new AtomLinkHandler(this, this, "link", "type", "rel", "href");
      new ThumbnailHandler(this, this, "media:thumbnail", "url");
      new EnclosureThumbnailHandler(this, this, "enclosure", "url");
      new TextHandler(this, "title", "title");
      new TextHandler(this, "link", "link");
      new TextHandler(this, "guid", "guid");
      new TextHandler(this, "id", "guid");
      new TextHandler(this, "description", "description");
      new TextHandler(this, "summary", "description");
      new TextHandler(this, "content:encoded", "encoded");
      new TextHandler(this, "content", "content");
      new TextHandler(this, "pubDate", "pubdate");
      new TextHandler(this, "published", "pubdate");
      new TextHandler(this, "updated", "updated");
   }

   /**
    * The entries are stored once the whole feed has parsed, so a broken feed stores nothing.
    */
   final void parse(InputStream in) throws Exception {
      // SAXParserFactory.newInstance() is not namespace-aware by default, so qName keeps prefixes
      // such as "media:thumbnail" and "content:encoded", the names the handlers use.
      SAXParserFactory.newInstance().newSAXParser().parse(in, this);
      for (Object entry : this.entries) {
         store((FeedEntry) entry);
      }
   }

   private static boolean isEntry(String qName) {
      return qName.equals("item") || qName.equals("entry");
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      // Both the feed URL and any xml:base on the tag are set on the new entry.
      if (isEntry(qName)) {
         FeedEntry entry = new FeedEntry(this.resolver, this.feedId, true, this.force);
         entry.setAttribute("feed_xmlbase", this.feedUrl);
         String base = attributes.getValue("xml:base");
         if (base != null) {
            entry.setAttribute("xmlbase", base);
         }
         this.target = entry;
      }
      // The superclass call comes after the target is set, so the item tag itself is handled with
      // the new entry in place.
      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void endElement(String uri, String localName, String qName) {
      // The superclass call comes first so the closing tag is still handled with the entry as
      // target.
      super.endElement(uri, localName, qName);
      // Clearing the target leaves no entry as target between items, and only a target opened by
      // startElement is queued.
      if (isEntry(qName) && this.target != null) {
         this.entries.add(this.target);
         this.target = null;
      }
   }

   private void store(FeedEntry entry) {
      // Content is content:encoded if present, else Atom content, else the description.
      String content = !entry.contentEncoded.equals("") ? entry.contentEncoded
            : !entry.content.equals("") ? entry.content : entry.description;
      // extractThumbnail is run on the description before the chosen content.
      entry.extractThumbnail(entry.description);
      entry.extractThumbnail(content);
      // An item with no guid is keyed by its link, so a feed without guids still yields one row
      // per link.
      String guid = entry.guid.equals("") ? entry.link : entry.guid;
      // An entry with only an updated date is dated by it rather than by the fetch.
      String pubDate = entry.pubDate.equals(entry.fetchedDate) && !entry.updated.equals("") ? entry.updated
            : entry.pubDate;

      ContentValues values = new ContentValues();
      values.put("feed_id", entry.feedId);
      values.put("guid", guid);
      values.put("title", entry.title);
      // Jsoup strips the markup: "<p>Hi <b>there</b></p>" is stored as "Hi there".
      values.put("summary", Jsoup.parse(entry.description).text());
      values.put("link", entry.link);
      values.put("content", content);
      values.put("pubdate", pubDate);
      values.put("thumb", entry.thumbnail);
      values.put("media_link", entry.mediaLink);

      // Matches the (feed_id, guid) index of EntryContract.
      Cursor existing = entry.contentResolver.query(EntryContract.CONTENT_URI, new String[] { "_id" },
            "feed_id = ? AND guid = ?", new String[] { String.valueOf(entry.feedId), guid }, null);
      try {
         // No row gives an insert; a row with forceRefresh, taken from the constructor's force,
         // gives an update of that _id; a row without it is left unchanged.
         if (!existing.moveToFirst()) {
            entry.contentResolver.insert(EntryContract.CONTENT_URI, values);
         } else if (entry.forceRefresh) {
            entry.contentResolver.update(ContentUris.withAppendedId(EntryContract.CONTENT_URI, existing.getLong(0)),
                  values, null, null);
         }
      } finally {
         existing.close();
      }
   }

   /**
    * Hands an element's text to the entry under the given attribute name.
    */
   static final class TextHandler extends com.a.a.a.a {
      final String attribute;

      TextHandler(com.a.a.a.c handler, String elementName, String attribute) {
         super(handler, elementName, "");
         this.attribute = attribute;
      }

      /**
       * The element's text is set on the entry under the attribute given at construction;
       * elementId is not read.
       */
      @Override
      public final void a(int elementId, String value, Object target) {
         ((FeedEntry) target).setAttribute(this.attribute, value);
      }
   }
}
