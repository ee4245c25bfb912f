/*
 * Empty abstract base class that declares no state or methods.
 */
package com.tencent.qqmusiccommon.util.parser;

public abstract class XmlNode {
   public XmlNode() {
   }
}
