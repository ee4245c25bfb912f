package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.databinding.HomeContentFragmentBindingImpl;
import com.tencent.qqmusiccall.frontend.usecase.home.usecase.FetchHomeCategoryList;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import standin.server.StandInModules;
import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HomeContentViewModelTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestNetwork.start("1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void settle(HomeContentViewModel viewModel) throws InterruptedException {
        for (int i = 0; i < 200 && viewModel.getCategories().getValue() == null
                && !(viewModel.getListViewModel().getLoadState().get() instanceof LoadStateView.LoadState.Error); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theHomeTabListsTheServersCategoriesAndFollowsTheChosenOne() throws Exception {
        HomeContentViewModel viewModel = new HomeContentViewModel(RuntimeEnvironment.getApplication());
        settle(viewModel);
        List<FetchHomeCategoryList.Category> categories = viewModel.getCategories().getValue();
        assertEquals(5, categories.size());
        assertEquals("Popular", categories.get(0).getName());
        assertEquals(HomeContentViewModel.Type.Video, HomeContentViewModel.typeOf(categories.get(4)));
        assertEquals("Classic", ((CategoryItem) viewModel.getListViewModel().getItems().get(1)).getTitle());
        assertTrue(((CategoryItem) viewModel.getListViewModel().getItems().get(0)).getSelected());

        // The drop-down's grid, bound by the home tab's layout, holds every category.
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Dark)).inflate(R.layout.home_content_fragment, null, false);
        HomeContentFragmentBindingImpl binding = new HomeContentFragmentBindingImpl(DataBindingUtil.getDefaultComponent(), root);
        binding.setItem(viewModel);
        binding.executePendingBindings();
        RecyclerView grid = (RecyclerView) ((ViewGroup) binding.dropDownContainer.getChildAt(0)).getChildAt(1);
        assertEquals(5, grid.getAdapter().getItemCount());

        viewModel.selectPage(2);
        assertEquals(Integer.valueOf(2), viewModel.getSelectedPage().getValue());
        assertTrue(((CategoryItem) viewModel.getListViewModel().getItems().get(2)).getSelected());
        assertFalse(((CategoryItem) viewModel.getListViewModel().getItems().get(0)).getSelected());
    }

    @Test
    public void categoriesThatFailToLoadShowTheErrorWithARetry() throws Exception {
        server.handle(StandInModules.RINGTONE, "GetCategoryList", (param, comm) -> {
            throw new StandInServer.HttpError(500);
        });
        HomeContentViewModel viewModel = new HomeContentViewModel(RuntimeEnvironment.getApplication());
        settle(viewModel);
        assertNull(viewModel.getCategories().getValue());
        assertTrue(viewModel.getListViewModel().getLoadState().get() instanceof LoadStateView.LoadState.Error);
    }
}
