/*
 * Runtime exception for a failed media item that keeps, besides message and cause, the item's id
 * and URI string taken from an optional PlayMediaInfo.
 */
package com.tencent.blackkey.backend.frameworks.media.error;

import android.net.Uri;

import dordara.paradox.data.entity.PlayMediaInfo;

public final class MediaPlaybackException extends RuntimeException {
  private final String mediaUri;

  public final String getMediaUri() {
    return this.mediaUri;
  }

  private final Integer mediaId;

  public MediaPlaybackException(String message, Throwable cause, PlayMediaInfo mediaInfo) {
    super(message, cause);
    // A null mediaInfo leaves both mediaId and mediaUri null; otherwise the id is cast to int
    // before boxing.
    this.mediaId = (mediaInfo != null ? Integer.valueOf((int) mediaInfo.getId()) : null);
    String uriString = null;
    Uri uri = (mediaInfo != null ? mediaInfo.getUri() : null);

    // An item without a Uri still yields a null mediaUri.
    if (uri != null) {
      uriString = uri.toString();
    }
    this.mediaUri = uriString;
  }
}
