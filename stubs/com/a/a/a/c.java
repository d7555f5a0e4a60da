package com.a.a.a;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SAX handler of an XML library that reaches this app only under
 * ProGuard-renamed names and cannot be had.
 * <p>
 * When an element ends whose (qualified) name a registered handler names, the handler is called
 * once for each of its patterns that the element holds, in pattern order: an attribute that the
 * element lacks is skipped, and so is empty text. Nothing is called while there is no target.
 */
public class c extends DefaultHandler {
   private final List handlers = new ArrayList();
   // One frame for each open element: its attributes and the text it holds so far.
   private final List openAttributes = new ArrayList();
   private final List openTexts = new ArrayList();
   /**
    * The object that handlers are called with; set by the subclass.
    */
   protected Object target;

   final void a(a handler) {
      this.handlers.add(handler);
   }

   @Override
   public void startElement(String uri, String localName, String qName, Attributes attributes) {
      this.openAttributes.add(new AttributesImpl(attributes));
      this.openTexts.add(new StringBuilder());
   }

   @Override
   public void characters(char[] ch, int start, int length) {
      if (!this.openTexts.isEmpty()) {
         ((StringBuilder) this.openTexts.get(this.openTexts.size() - 1)).append(ch, start, length);
      }
   }

   @Override
   public void endElement(String uri, String localName, String qName) {
      Attributes attributes = (Attributes) this.openAttributes.remove(this.openAttributes.size() - 1);
      String text = this.openTexts.remove(this.openTexts.size() - 1).toString().trim();
      if (this.target == null) {
         return;
      }

      for (Object item : this.handlers) {
         a handler = (a) item;
         if (!handler.elementName.equals(qName)) {
            continue;
         }
         for (int index = 0; index < handler.patterns.length; ++index) {
            String value = !handler.patterns[index].equals("") ? attributes.getValue(handler.patterns[index])
                  : text.equals("") ? null : text;
            if (value != null) {
               handler.a(index, value, this.target);
            }
         }
      }
   }
}
