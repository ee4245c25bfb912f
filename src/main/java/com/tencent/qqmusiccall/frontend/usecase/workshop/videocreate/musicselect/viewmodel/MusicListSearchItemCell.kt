package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel

/** The list's first cell: opens the ringtone search to pick the music there. */
class MusicListSearchItemCell(title: CharSequence) : MusicListItemCell(-1L, title, null)
