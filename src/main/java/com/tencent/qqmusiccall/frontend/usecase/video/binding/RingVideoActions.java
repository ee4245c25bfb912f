package com.tencent.qqmusiccall.frontend.usecase.video.binding;

/**
 * The operations a video ring cell reports to its operation delegate (IItemViewModel.onOperation):
 * favourite, share, set as ringtone, preview, and on an incoming call accept and reject.
 */
public final class RingVideoActions {
    public static final Companion Companion = new Companion();
    /** As the favourites' list names it. */
    public static final Companion INSTANCE = Companion;

    public static final class Companion {
        public final int getToggleFavOperation() {
            return 1;
        }

        public final int getShareOperation() {
            return 2;
        }

        public final int getSetCurrentOperation() {
            return 3;
        }

        public final int getPreviewOperation() {
            return 4;
        }

        public final int getAcceptOperation() {
            return 5;
        }

        public final int getRejectOperation() {
            return 6;
        }

        /** The favourites' more sheet's names of the same operations. */
        public final int getSetVideoRingAction() {
            return getSetCurrentOperation();
        }

        public final int getFavoriteAction() {
            return getToggleFavOperation();
        }

        public final int getShareAction() {
            return getShareOperation();
        }

        /** My works' more sheet (RingActionSheet): rename and delete a saved ringtone. */
        public final int renameAction() {
            return 7;
        }

        public final int deleteAction() {
            return 8;
        }

        private Companion() {
        }
    }
}
