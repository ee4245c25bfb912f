/*
 * Holds three operation ids for search cells, each drawn once from the shared OperationIdGenerator
 * when the class loads, and exposes them through getters.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.frontend.frameworks.operation.OperationIdGenerator;

public final class SearchCellOp {
    /**
     * The values depend on how many ids were handed out before this class loaded, so compare
     * against the getters and never hardcode the numbers.
     */
    private static final int clearHistory = OperationIdGenerator.INSTANCE.nextId();
    private static final int closeRingtoneRecommend = OperationIdGenerator.INSTANCE.nextId();
    private static final int refreshRingtoneRecommend = OperationIdGenerator.INSTANCE.nextId();
    public static final SearchCellOp instance = new SearchCellOp();
    public static final SearchCellOp Companion = instance;
    
    private SearchCellOp() {
        super();
    }
    
    public final int getClearHistory() {
        return clearHistory;
    }
    
    public final int getCloseRingtoneRecommend() {
        return closeRingtoneRecommend;
    }
    
    public final int getRefreshRingtoneRecommend() {
        return refreshRingtoneRecommend;
    }
}
