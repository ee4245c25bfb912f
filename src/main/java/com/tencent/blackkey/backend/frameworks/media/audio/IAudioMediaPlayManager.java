/*
 * Audio-side play manager contract that extends IMediaPlayManager with session loading and one
 * mediaRequest overload per request type, chosen at compile time by the argument's static type.
 * Only the RadioPlayRequest overload returns a MediaPlayResponse; the others return nothing.
 */
package com.tencent.blackkey.backend.frameworks.media.audio;

import com.tencent.blackkey.backend.frameworks.media.IMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.MediaPlayResponse;
import com.tencent.blackkey.backend.frameworks.media.audio.radio.IRadioEventDispatcher;
import com.tencent.blackkey.common.frameworks.moduler.Import;

import proguard.annotation.Keep;

@Keep
@Import
public interface IAudioMediaPlayManager extends IMediaPlayManager {
  void loadLastSession();

  /** Loads the play session of this id; resume: playing goes on where it was. */
  void init(long sessionId, boolean resume);

  void mediaRequest(UpdateLocalPathRequest request);

  void mediaRequest(UpdateMediaAttributeRequest request);

  void mediaRequest(PlayActionRequest request);

  MediaPlayResponse mediaRequest(RadioPlayRequest request);

  IRadioEventDispatcher getRadioEventDispatcher();
}
