/*
 * Stand-in for the network library's WNS adapter (com.lordaren.cyclone.adapter.kwns.KWnsAdapter), which sends
 * requests over the maker's WNS long connection (its service and native library cannot be had). As plain as
 * the library's own WnsAdapter: it makes no WNS request executor, so the request queue sends every request
 * over HTTP.
 */
package com.lordaren.cyclone.adapter.kwns;

import com.e.a.c.wns.WnsAdapter;

public class KWnsAdapter extends WnsAdapter {
}
