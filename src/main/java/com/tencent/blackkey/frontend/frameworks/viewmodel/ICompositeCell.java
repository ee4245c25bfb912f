/*
 * A cell that also exposes its child cells through getList.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;

import java.util.List;

public interface ICompositeCell extends ICell {

    List<? extends ICell> getList();
}
