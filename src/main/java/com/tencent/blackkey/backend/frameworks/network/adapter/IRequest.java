/*
 * Read-only view of an outgoing request: its URL, body text and header map.
 */
package com.tencent.blackkey.backend.frameworks.network.adapter;

import java.util.Map;

public interface IRequest {

  String getUrl();

  String getBody();

  Map<String, String> getHeader();
}
