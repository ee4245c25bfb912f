/*
 * Holds five lookup tables, each indexed by a Ring.RingType ordinal and yielding a small integer
 * from 1 to 6. Callers read an entry as array[type.ordinal()]. Every array is sized to the enum's
 * constant count, so a constant the static block does not assign reads as 0. All five tables
 * assign the same six constants, but in different orders. The tables are filled once, when the
 * class is initialized, and are never changed again here.
 */
package com.tencent.qqmusiccall.backend.framework.ring;

public final class RingTypeSwitchMap {
  /**
   * Only this table is allocated at its declaration. The other four finals are allocated and
   * filled in the static block, each exactly once.
   */
  public static final int[] $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType = new int[Ring.RingType.values().length];
  public static final int[] $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$;
  public static final int[] $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$;
  public static final int[] $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$;
  public static final int[] $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$$;

  static {
    // Here ContactAudio maps to 1, while in the second table it maps to 5. A caller must therefore
    // index the table that matches its own case order.
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType[Ring.RingType.ContactAudio.ordinal()] = 1;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType[Ring.RingType.CallAudio.ordinal()] = 2;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType[Ring.RingType.Notification.ordinal()] = 3;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType[Ring.RingType.SystemAlarm.ordinal()] = 4;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType[Ring.RingType.CallVideo.ordinal()] = 5;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType[Ring.RingType.ContactVideo.ordinal()] = 6;
    // Order CallAudio, Notification, SystemAlarm, CallVideo, ContactAudio, ContactVideo gives 1 to
    // 6. For example, CallVideo reads 4.
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$ = new int[Ring.RingType.values().length];
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$[Ring.RingType.CallAudio.ordinal()] = 1;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$[Ring.RingType.Notification.ordinal()] = 2;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$[Ring.RingType.SystemAlarm.ordinal()] = 3;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$[Ring.RingType.CallVideo.ordinal()] = 4;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$[Ring.RingType.ContactAudio.ordinal()] = 5;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$[Ring.RingType.ContactVideo.ordinal()] = 6;
    // The third and fourth tables hold identical values: CallVideo is 1 and SystemAlarm is 6.
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$ = new int[Ring.RingType.values().length];
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$[Ring.RingType.CallVideo.ordinal()] = 1;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$[Ring.RingType.ContactAudio.ordinal()] = 2;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$[Ring.RingType.ContactVideo.ordinal()] = 3;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$[Ring.RingType.CallAudio.ordinal()] = 4;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$[Ring.RingType.Notification.ordinal()] = 5;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$[Ring.RingType.SystemAlarm.ordinal()] = 6;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$ = new int[Ring.RingType.values().length];
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$[Ring.RingType.CallVideo.ordinal()] = 1;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$[Ring.RingType.ContactAudio.ordinal()] = 2;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$[Ring.RingType.ContactVideo.ordinal()] = 3;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$[Ring.RingType.CallAudio.ordinal()] = 4;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$[Ring.RingType.Notification.ordinal()] = 5;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$[Ring.RingType.SystemAlarm.ordinal()] = 6;
    // Same values as the second table. For example, Notification reads 2 in both.
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$$ = new int[Ring.RingType.values().length];
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$$[Ring.RingType.CallAudio.ordinal()] = 1;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$$[Ring.RingType.Notification.ordinal()] = 2;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$$[Ring.RingType.SystemAlarm.ordinal()] = 3;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$$[Ring.RingType.CallVideo.ordinal()] = 4;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$$[Ring.RingType.ContactAudio.ordinal()] = 5;
    $SwitchMap$com$tencent$qqmusiccall$backend$framework$ring$Ring$RingType$$$$[Ring.RingType.ContactVideo.ordinal()] = 6;
  }
}
