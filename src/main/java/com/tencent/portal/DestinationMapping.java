package com.tencent.portal;

public interface DestinationMapping {

    Destination resolve(PortalUrl url);

    void register(Destination destination);
}
