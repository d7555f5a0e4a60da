package com.mivorio.dev257500.app393541;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class FeedEntry {
   boolean forceRefresh = false;
   ContentResolver contentResolver;
   String guid;
   String title;
   String link;
   String mediaLink;
   String description;
   String content;
   String contentEncoded;
   String thumbnail;
   String pubDate;
   String updated;
   long feedId;
   boolean valid;
   boolean hasDate;
   private String baseUrl;
   private String feedBaseUrl;
   String channelImage;
   boolean keepOld;
   String fetchedDate;

   FeedEntry(ContentResolver cr, long feedId, boolean keepOld, boolean forceAllRefresh) {
      this.keepOld = keepOld;
      this.contentResolver = cr;
      this.feedId = feedId;
      this.forceRefresh = forceAllRefresh;
      this.fetchedDate = DateFormatter.currentDate();
      this.reset();
      this.feedBaseUrl = "";
      this.channelImage = "";
   }

   public final void reset() {
      this.title = "";
      this.guid = "";
      this.link = "";
      this.mediaLink = "";
      this.thumbnail = "";
      this.description = "";
      this.content = "";
      this.pubDate = this.fetchedDate;
      this.updated = "";
      this.contentEncoded = "";
      this.baseUrl = "";
      this.valid = true;
      this.hasDate = false;
   }

   public final void setAttribute(String name, String value) {
      String trimmedBase = "";
      if(name == "title") {
         this.title = value;
      }
      else {
         if(name == "guid") {
            this.guid = value;
            return;
         }

         if(name == "link") {
            if(value.startsWith("/")) {
               value = value.substring(1);
            }

            if(value != null) {
               if(!this.baseUrl.equals("") && value.indexOf("://") == -1) {
                  this.link = this.baseUrl + "/" + value;
               }
               else {
                  this.link = value;
               }
            }

            this.link = this.link.replaceAll("\u0000", "");
            this.link = this.link.trim();
            return;
         }

         if(name == "media_link") {
            if(value.startsWith("/")) {
               value = value.substring(1);
            }

            if(value != null) {
               if(!this.baseUrl.equals("") && value.indexOf("://") == -1) {
                  this.mediaLink = this.baseUrl + "/" + value;
               }
               else {
                  this.mediaLink = value;
               }
            }

            this.mediaLink = this.mediaLink.replaceAll("\u0000", "");
            return;
         }

         if(name == "description") {
            if(!this.description.equals("")) {
               this.description = this.description + " ";
            }

            this.description = this.description + value;
            return;
         }

         if(name == "content") {
            if(!this.content.equals("")) {
               this.content = this.content + " ";
            }

            this.content = this.content + value;
            return;
         }

         if(name == "pubdate") {
            this.hasDate = true;
            this.pubDate = DateFormatter.formatDate(value);
            return;
         }

         if(name == "updated") {
            this.hasDate = true;
            this.updated = DateFormatter.formatDate(value);
            return;
         }

         if(name == "thumb") {
            this.thumbnail = value;
            return;
         }

         if(name == "encoded") {
            this.contentEncoded = value;
            return;
         }

         if(name == "xmlbase") {
            if(value.startsWith("/")) {
               value = value.substring(1);
            }

            if(value.endsWith("/")) {
               value = value.substring(0, value.length() - 1);
            }

            if(value.indexOf("://") != -1) {
               this.baseUrl = value;
            }
            else if(this.baseUrl.equals("")) {
               if(!this.feedBaseUrl.equals("")) {
                  this.baseUrl = this.feedBaseUrl + "/" + value;
               }
               else {
                  this.baseUrl = value;
               }
            }
            else {
               this.baseUrl = this.baseUrl + "/" + value;
            }

            return;
         }

         if(name == "feed_xmlbase") {
            // Drop a trailing file name so only the directory part is used as base; the slashes
            // before a host end no directory.
            int lastSlash = value.lastIndexOf("/");
            if(lastSlash != -1 && !value.startsWith("//", lastSlash - 1)) {
               if(value.indexOf(".", lastSlash) != -1) {
                  value = value.substring(0, lastSlash);
               }
            }

            if(value.endsWith("/")) {
               trimmedBase = value.substring(0, value.length() - 1);
            }
            else {
               trimmedBase = value;
            }

            this.feedBaseUrl = trimmedBase;
            return;
         }

         if(name == "channel_image") {
            this.channelImage = value;
            return;
         }
      }
   }

   final boolean extractThumbnail(String html) {
      boolean found = false;
      if(this.thumbnail == null || this.thumbnail.equals("")) {
         Document document = Jsoup.parse(html);
         if(document == null) {
            document = Jsoup.parseBodyFragment(html);
         }

         if(document != null) {
            Element image = document.select("img").first();
            if(image != null) {
               this.thumbnail = image.attr("src");
            }
         }

         if(this.thumbnail != null && !this.thumbnail.equals("")) {
            found = true;
         }
      }

      return found;
   }
}
