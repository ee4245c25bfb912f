package com.tencent.qqmusiccall.frontend.utils.videoselect.cell;

import com.tencent.blackkey.frontend.frameworks.operation.OperationIdGenerator;

/**
 * The operations of a gallery image cell: select it, or open it in the preview.
 */
public final class SelectAction {
    private static final int selectAction = OperationIdGenerator.INSTANCE.nextId();
    private static final int previewAction = OperationIdGenerator.INSTANCE.nextId();

    private SelectAction() {
    }

    public static int getSelectAction() {
        return selectAction;
    }

    public static int getPreviewAction() {
        return previewAction;
    }
}
