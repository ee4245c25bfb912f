/*
 * Integer HTTP method codes 0 to 7, with -1 for the deprecated GET-or-POST mode.
 */
package com.tencent.blackkey.backend.frameworks.network.adapter;

public interface METHOD {

  int DEPRECATED_GET_OR_POST = -1;

  int GET = 0;
  int POST = 1;
  int PUT = 2;
  int DELETE = 3;
  int HEAD = 4;
  int OPTIONS = 5;
  int TRACE = 6;
  int PATCH = 7;
}
