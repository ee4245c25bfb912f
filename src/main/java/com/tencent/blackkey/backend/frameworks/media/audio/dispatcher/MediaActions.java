/*
 * Holds one shared instance and the add-to-favourites action name. The static block builds that
 * name once through ActionNames when the class loads, and getAddToFavAction returns it.
 */
package com.tencent.blackkey.backend.frameworks.media.audio.dispatcher;

import com.tencent.blackkey.common.frameworks.action.ActionNames;

/**
 * Media Action Creator
 */
public final class MediaActions {

    public static final MediaActions instance;

    private static final String addToFavAction;

    public static final String getAddToFavAction() {
        return addToFavAction;
    }

    static {
        instance = new MediaActions();
        String action = ActionNames.INSTANCE.build("ACTION_MEDIA_ADD_TO_FAV");
        addToFavAction = action;
    }

    private MediaActions() {
    }
}
