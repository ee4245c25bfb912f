/*
 * Annotation type that holds area codes as String constants. DomainSwitcher uses SHENZHEN and
 * SHANGHAI as the keys of each item's area map.
 */
package com.lordaren.cyclone.area;

public @interface CgiArea {
    String SHENZHEN = "sz";
    String SHANGHAI = "sh";
    String TIANJING = "tj";
}
