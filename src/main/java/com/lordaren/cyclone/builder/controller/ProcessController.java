package com.lordaren.cyclone.builder.controller;

/**
 * The process-related controller of the Cyclone config; the defaults are the app's own process.
 */
public abstract class ProcessController {
}
