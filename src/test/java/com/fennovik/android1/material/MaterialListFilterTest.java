/*
 * Drives MaterialListVM directly, with no list screen. A plain activity owns the view model. The
 * test sets the filter, calls refresh and waits until refreshData holds a result. The first test
 * loads with a default filter and then with sport "2". The second asks for pay type "0" in order 2
 * and expects three materials with m5 first.
 */
package com.fennovik.android1.material;

import static org.junit.Assert.assertEquals;

import com.fennovik.testing.BaseStartApp;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AppCompatActivity;

import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.material.model.entity.MaterialData;
import com.fennovik.android1.material.model.entity.SelectorFilter;
import com.fennovik.android1.material.model.vm.MaterialListVM;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The material list's filter (what CommonFilterView and the sport tabs select): the sport, the pay
 * type (0 free: no price or price 0, so a material with an empty price counts as free) and the
 * order (2 newest first).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class MaterialListFilterTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Rule
    public final TestRule closing = MaterialTests.closing();

    private List<MaterialData> load(SelectorFilter filter) {
        AppCompatActivity activity = MaterialTests.plain();
        // The provider is scoped to the activity, and its factory hands the application to the
        // view model.
        MaterialListVM vm = new ViewModelProvider(activity, new ViewModelProvider.AndroidViewModelFactory(activity.getApplication())).get(MaterialListVM.class);
        // The filter is set before refresh so the request is made with it.
        vm.setFilter(filter);
        vm.refresh();
        // The wait ends at the first non-null value, whatever that result holds.
        Idle.until(() -> vm.refreshData.getValue() != null, 10000);
        LiveDataResult<List<MaterialData>> result = vm.refreshData.getValue();
        return result.getData();
    }

    @Test
    public void footballByHitRateThenBasketball() {
        // A new SelectorFilter asks for football, which holds four materials in the backend. The
        // first of them is by author 20001.
        List<MaterialData> football = load(new SelectorFilter());
        assertEquals(4, football.size());
        assertEquals("20001", football.get(0).getAuthorVo().getUserId());

        SelectorFilter basketball = new SelectorFilter();
        // Sport "2" is the basketball tab, and its first material is m3.
        basketball.setSportType("2");
        assertEquals("m3", load(basketball).get(0).getId());
    }

    @Test
    public void freeTakesAnEmptyPriceAndNewestComesFirst() {
        SelectorFilter filter = new SelectorFilter();
        filter.setPayType("0");
        filter.setOrderBy(2);
        List<MaterialData> free = load(filter);
        // Three materials count as free, including the one with an empty price. In newest-first
        // order m5 leads.
        assertEquals(3, free.size());
        assertEquals("m5", free.get(0).getId());
    }
}
