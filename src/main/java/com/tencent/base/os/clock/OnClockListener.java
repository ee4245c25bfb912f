/*
 * Callback for clock ticks; returning true keeps a HandlerClock repeating.
 */
package com.tencent.base.os.clock;

public interface OnClockListener {
    boolean onClockArrived(BaseClock clock);
}
