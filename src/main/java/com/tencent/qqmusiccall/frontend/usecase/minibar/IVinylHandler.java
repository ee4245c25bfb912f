package com.tencent.qqmusiccall.frontend.usecase.minibar;

/** Shows the vinyl (the minibar) on a screen that is an IVinylController, or takes it away. */
public interface IVinylHandler {
    boolean getCouldShow();

    void setCouldShow(boolean couldShow);

    default void setVisible(boolean visible) {
        setCouldShow(visible);
    }
}
