/*
 * Request priority levels, ordered so a larger value means higher priority.
 */
package com.tencent.blackkey.backend.frameworks.network.adapter;

public interface PRIORITY {
  int LOW = 1;
  int NORMAL = 2;
  int HIGH = 3;
}
