// Stand-in for the maker's player SDK (com.tencent.qqmusic.mediaplayer, not served): where a player reads a
// media from.
package com.tencent.qqmusic.mediaplayer.upstream;

import android.net.Uri;

public interface DataSource {
    Uri getUri();
}
