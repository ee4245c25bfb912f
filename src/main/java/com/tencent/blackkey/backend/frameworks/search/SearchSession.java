package com.tencent.blackkey.backend.frameworks.search;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import java.io.Serializable;

/**
 * One search as the user runs it: the query, how it was typed and where it came from, and the id
 * the search manager gives it. The video player gets it to page on through the results.
 */
public final class SearchSession implements Serializable {
    public static final Companion Companion = new Companion();

    public enum SearchReportType {
        Txt,
        Qc
    }

    public enum SearchReportPlace {
        Keyboard,
        Smart,
        History,
        Top
    }

    private final String id;
    private final long searchId;
    private String query;
    private SearchReportType type;
    private SearchReportPlace place;
    private boolean needCorrection;
    private int smartCount;

    private SearchSession(String id, long searchId, String query, SearchReportType type, SearchReportPlace place,
            boolean needCorrection) {
        this.id = id;
        this.searchId = searchId;
        this.query = query;
        this.type = type;
        this.place = place;
        this.needCorrection = needCorrection;
    }

    public final void update(String query, SearchReportType type, SearchReportPlace place) {
        this.query = query;
        this.type = type;
        this.place = place;
        if (place == SearchReportPlace.Smart) {
            smartCount++;
        }
    }

    public final String getId() {
        return id;
    }

    public final long getSearchId() {
        return searchId;
    }

    public final String getQuery() {
        return query;
    }

    public final SearchReportType getType() {
        return type;
    }

    public final SearchReportPlace getPlace() {
        return place;
    }

    public final boolean getNeedCorrection() {
        return needCorrection;
    }

    public final void setNeedCorrection(boolean needCorrection) {
        this.needCorrection = needCorrection;
    }

    public final int getSmartCount() {
        return smartCount;
    }

    public static final class Companion {
        private Companion() {
        }

        public static SearchSession create(IModularContext context, String query, SearchReportType type,
                SearchReportPlace place) {
            return create(context, query, type, place, false);
        }

        public static SearchSession create(IModularContext context, String query, SearchReportType type,
                SearchReportPlace place, boolean needCorrection) {
            return new SearchSession(context.getManager(SearchManager.class).generateSearchID(),
                    System.currentTimeMillis(), query, type, place, needCorrection);
        }
    }
}
