package com.tencent.component.song.remotesource.model;

import java.io.Serializable;

/**
 * The status object of a song's MV as the server sends it; nothing reads its fields.
 */
public final class SongMvStatus implements Serializable {
}
