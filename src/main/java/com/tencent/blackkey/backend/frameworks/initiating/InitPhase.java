/*
 * Startup phases; ProcessInitiator marks each one done only after its chains complete.
 */
package com.tencent.blackkey.backend.frameworks.initiating;

public enum InitPhase {
    ProcessCreated,
    RequiredPermissionGranted,
    MainInterfaceCreated,
    PlayerServiceCreated
}
