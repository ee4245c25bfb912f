/*
 * Integer codes for cell operations, one per name, covering 90 to 99; parameters annotated
 * @Operations take these.
 */
package com.tencent.blackkey.frontend.frameworks.cell.interaction;

public @interface Operations {
    int doAll = 95;
    int add = 90;
    int sort = 91;
    int unexposed = 92;
    int exposed = 93;
    int drag = 94;
    int delete = 96;
    int more = 97;
    int longClick = 98;
    int click = 99;
}
