package com.tencent.qqmusiccall.frontend.usecase.minibar;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\bf\u0018\u00002\u00020\u0001R\u0018\u0010\u0002\u001a\u00020\u0003X\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\u0004\u0010\u0005\"\u0004\b\u0006\u0010\u0007\u00a8\u0006\b",
        d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/minibar/IVinylController;", "", "vinylHandler", "Lcom/tencent/qqmusiccall/frontend/usecase/minibar/IVinylHandler;", "getVinylHandler", "()Lcom/tencent/qqmusiccall/frontend/usecase/minibar/IVinylHandler;", "setVinylHandler", "(Lcom/tencent/qqmusiccall/frontend/usecase/minibar/IVinylHandler;)V", "app_release"})
public interface IVinylController {
	IVinylHandler getVinylHandler();

	void setVinylHandler(IVinylHandler vinylHandler);
}
