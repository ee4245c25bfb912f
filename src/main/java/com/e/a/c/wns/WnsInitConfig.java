package com.e.a.c.wns;

/**
 * The settings WnsAdapter starts the WNS client with; the defaults are the app's own.
 */
public class WnsInitConfig {
}
