package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class UserFavorSongListViewModelTest {

    @Test
    public void aPageOfFiveSongListsCountsFiveFavouritesNotItsThreeRows() {
        UserFavorSongListViewModel viewModel = new UserFavorSongListViewModel(RuntimeEnvironment.getApplication());
        FavoriteService.UserFavorResp resp = new Gson().fromJson(
                "{\"songLists\":[{\"id\":1},{\"id\":2},{\"id\":3},{\"id\":4},{\"id\":5}]}", FavoriteService.UserFavorResp.class);
        List<IItemViewModel> rows = viewModel.flatten(resp, 0);
        viewModel.getRootCell().replaceItems(rows);

        viewModel.onPageLoaded(0, rows);

        assertEquals(3, viewModel.getRootCell().getItems().size());
        assertEquals(5, viewModel.getFavorCount());
        assertEquals(5, viewModel.getDataUpdatedEvent().getValue().getTotal());
    }
}
