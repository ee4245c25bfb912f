/*
 * Empty abstract subclass of XmlNode that adds no state or methods.
 */
package com.tencent.qqmusiccommon.util.parser;

public abstract class XmlElementNode extends XmlNode {
   public XmlElementNode() {
   }
}
