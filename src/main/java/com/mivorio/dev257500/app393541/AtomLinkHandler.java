package com.mivorio.dev257500.app393541;

final class AtomLinkHandler extends com.a.a.a.a {
    /**
     * These fields are kept across calls. Element id 2 reads whatever type and rel were stored
     * last, so those must arrive before it, and a link without them reuses earlier values.
     */
    private String type;
    private String rel;
    private String href;
   final FeedParser owner;

   AtomLinkHandler(final FeedParser owner, final com.a.a.a.c handler, final String elementName, String... patterns) {
      super(handler, elementName, patterns);
      this.owner = owner;
      this.type = "";
      this.rel = "";
      this.href = "";
   }

   /**
    * <p>Collects the type, rel and href of a link element. Image enclosures become the
    * entry's media link and thumbnail; HTML links without rel, or with rel "self" or
    * "alternate", become the entry's link.</p>
    */
   @Override
   public final void a(int elementId, String value, Object target) {
      FeedEntry entry = (FeedEntry)target;
      switch(elementId) {
         case 0: {
            this.type = value;
            return;
         }
         case 1: {
            this.rel = value;
            return;
         }
         case 2: {
            this.href = value;
            if(this.type != null && this.type.indexOf("image") != -1 && (this.rel != null && this.rel.equals("enclosure"))) {
               entry.setAttribute("media_link", this.href);
               entry.setAttribute("thumb", this.href);
            }

            // Only a null type or exactly "text/html" goes on to set the link. The initial empty
            // type stops here.
            if(this.type != null && !this.type.equals("text/html")) {
               break;
            }

            // The link is taken from value, which is the href. An empty rel sets nothing.
            if(this.rel == null || this.rel.equals("self")) {
               entry.setAttribute("link", value);
            }
            else if(this.rel.equals("alternate")) {
               entry.setAttribute("link", value);
            }

            break;
         }
         default: {
            break;
         }
      }
   }
}
