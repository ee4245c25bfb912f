package com.tencent.portal;

/**
 * Runs calls; pages are opened from the main thread.
 */
public class Dispatcher extends PortalExecutor {
}
