/*
 * Holds route path strings behind a single instance; only the root, video ringtone and user paths
 * have getters.
 */
package com.tencent.qqmusiccall.frontend.usecase.route;

public final class RoutePaths {
  private static String rootPath = "/";
  private static String videoRingtonePath = "/videoRingtone";
  private static final String ringtoneDetailPath = "/ringtone/detail";
  private static String userPath = "/user";
  private static final String playgroundPath = "/playground";
  private static final String searchPath = "/search";
  public static final RoutePaths instance;

  public final String getRootPath() {
    return rootPath;
  }

  public final String getVideoRingtonePath() {
    return videoRingtonePath;
  }

  public final String getUser() {
    return userPath;
  }

  private RoutePaths() {
  }

  static {
    // The getters read static fields, so every caller going through this instance sees the same
    // paths.
    instance = new RoutePaths();
    rootPath = "/";
    videoRingtonePath = "/videoRingtone";
    userPath = "/user";
  }
}
