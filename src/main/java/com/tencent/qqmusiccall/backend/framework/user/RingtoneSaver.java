/*
 * Registers the audio file as a custom ringtone under the song's id and the given title, one call
 * for each song passed in.
 */
package com.tencent.qqmusiccall.backend.framework.user;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongId;
import com.tencent.qqmusiccall.backend.framework.ring.CustomRingtoneManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;

final class RingtoneSaver<T> implements Consumer<SongHandle> {
    final File $audioFile;
    final String $title;

    @Override
    public final void accept(SongHandle it) throws FileNotFoundException {
        CustomRingtoneManager customRingtoneManager = AppContext.Companion.getInstance().getManager2(CustomRingtoneManager.class);
        File file = this.$audioFile;
        // The file registered is $audioFile, not one taken from the song. A FileNotFoundException
        // from setRingtone leaves accept, and an RxJava Consumer step turns it into an error
        // signal.
        customRingtoneManager.setRingtone(file, new SongId(it), this.$title);
    }

    RingtoneSaver(File audioFile, String title) {
        this.$audioFile = audioFile;
        this.$title = title;
    }
}
