package com.tencent.qqmusiccommon.cgi.converter.base;

/**
 * One format of module requests: how a request set is packed into a body (encoder), how its item
 * params cross a Parcel, how an answer body is parsed (decoder), how answer items cross a Parcel
 * and how an answer item is read into a model (itemConverter).
 */
public final class MRConverter {
    public final String name;
    public final MRequestConverter encoder;
    public final AnyItemParcelable itemParcelable;
    public final MResponseConverter decoder;
    public final AnyItemParcelable respItemParcelable;
    public final AnyItemConverter itemConverter;

    public MRConverter(String name, MRequestConverter encoder, AnyItemParcelable itemParcelable, MResponseConverter decoder, AnyItemParcelable respItemParcelable, AnyItemConverter itemConverter) {
        this.name = name;
        this.encoder = encoder;
        this.itemParcelable = itemParcelable;
        this.decoder = decoder;
        this.respItemParcelable = respItemParcelable;
        this.itemConverter = itemConverter;
    }
}
