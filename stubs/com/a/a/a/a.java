package com.a.a.a;

/**
 * Stand-in for a class of an XML library that reaches this app only under ProGuard-renamed
 * names and cannot be had: a handler for one element name and its patterns.
 * <p>
 * Each pattern names an attribute of the element, or, as "", the element's text. For each
 * pattern the element holds, c calls a(index of the pattern, value, current target).
 */
public abstract class a {
   final String elementName;
   final String[] patterns;

   protected a(c handler, String elementName, String... patterns) {
      this.elementName = elementName;
      this.patterns = patterns;
      handler.a(this);
   }

   public abstract void a(int elementId, String value, Object target);
}
