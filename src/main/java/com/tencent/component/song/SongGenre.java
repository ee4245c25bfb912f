/*
 * Collects the integer codes for song genres as constants on an annotation type, so they can be
 * referenced as SongGenre.Pop and similar.
 */
package com.tencent.component.song;

public @interface SongGenre {
    int Unknown = 0;

    int Pop = 1;

    int Classical = 2;

    int Jazz = 3;

    int Pop_Alternative = 6;

    int Vocals = 11;

    int Other = 12;

    int Blues = 15;
    int Electronic = 22;
    int Gospel = 24;
    int Holiday = 25;
    int Latin = 27;
    int Metal = 28;
    int Musical = 30;
    int RnB = 33;
    int RapHipHop = 34;
    int Rock = 36;
    int Soundtrack = 37;
    int ClassicalCrossover = 40;
    int Funk = 46;
    int Chanson = 48;
    int Alternative = 50;
    int Animation = 51;
    int Brazilian = 52;
    int Chillout = 53;
    int Educational = 54;

    /**
     * This second group fills numbers left open by the first; across both groups 4, 5, 7 through
     * 10 and 17 have no constant, so a stored genre value need not match any name here.
     */
    int AdultContemporary = 13;
    int AlternativeRock = 14;
    int ChildrenMusic = 16;
    int Christian = 18;
    int Country = 19;
    int Dance = 20;
    int EasyListening = 21;
    int Folk = 23;
    int Jazz2 = 26;
    int Miscellaneous = 29;
    int NewAge = 31;
    int Opera = 32;
    int Reggae = 35;
    int SpokenWord = 38;
    int WorldMusic = 39;
    int Punk = 41;
    int Indie = 42;
    int DarkWave = 43;
    int Britpop = 44;
    int House = 45;
    int ChineseTraditional = 47;
    int ChineseFolks = 49;
    int ChineseOpera = 61;
    int JPop = 55;
    int KPop = 56;
    int Karaoke = 57;
    int SingerSongwriter = 58;
    int Soul = 59;
    int Sport = 60;
    int Buddha = 62;
}
