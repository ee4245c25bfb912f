/*
 * Unchecked exception for share failures tied to one destination, recording which ShareDestination
 * was involved alongside the message, with no cause chained.
 */
package com.tencent.blackkey.backend.frameworks.share.exception;

import com.tencent.blackkey.backend.frameworks.share.target.ShareDestination;

public final class ShareDestinationException extends RuntimeException {
    private final ShareDestination destination;

    public ShareDestinationException(String msg, ShareDestination destination) {

        super(msg);
        this.destination = destination;
    }
}
