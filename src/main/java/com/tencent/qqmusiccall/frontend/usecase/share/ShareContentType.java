/*
 * Five int constants naming share content kinds; ShareUseCase tags its int contentTypeId
 * parameters with this annotation.
 */
package com.tencent.qqmusiccall.frontend.usecase.share;

/**
 * Ids passed as contentTypeId.
 */
public @interface ShareContentType {
    public static final int GeneralImage = 15;
    public static final int RingtoneCard = 16;
    public static final int Song = 1;
    public static final int Video = 4;
    public static final int WebLink = 6;
}
