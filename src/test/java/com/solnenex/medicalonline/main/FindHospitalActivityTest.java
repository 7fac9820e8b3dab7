/*
 * Exercises hospital search. The first test opens FindHospitalActivity as the home tab would and
 * checks the first list and conditions requests. It then picks a city, a hospital and a department
 * from the three filter lists, checking each list request that follows. Finally it opens a
 * hospital's home page and that page's map. The second test shows that a city without hospitals
 * leaves the department list empty. The third runs a table of categories, checking the title, the
 * department filter's visibility and the order type handed to the home page. CONDITIONS is the
 * city, hospital and department tree the filter lists are filled from.
 */
package com.solnenex.medicalonline.main;

import static com.solnenex.medicalonline.testing.Screens.clickRow;
import static com.solnenex.medicalonline.testing.Screens.follow;
import static com.solnenex.medicalonline.testing.Screens.sent;
import static com.solnenex.medicalonline.testing.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import backend.StandInServer;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.HospitalHomePageActivity;
import com.solnenex.medicalonline.hospital.MapActivity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Find a hospital through the city, hospital and department filters, then its home page and map. */
@RunWith(RobolectricTestRunner.class)
public class FindHospitalActivityTest {
    @Rule public Backend backend = new Backend();

    /**
     * Each city holds hospitals and each hospital holds departments, with an id 0 "all" entry
     * first at every level; 杭州 is id 11, its hospital 市一医院 is id 21, and that hospital's
     * department 儿科 is id 31.
     */
    static final String CONDITIONS = "{\"errCode\":0,\"data\":[{\"id\":0,\"name\":\"全部城市\",\"children\":[{\"id\":0,\"name\":\"全部医院\"}]},"
            + "{\"id\":11,\"name\":\"杭州\",\"children\":[{\"id\":0,\"name\":\"全部医院\",\"children\":[{\"id\":0,\"name\":\"全部科室\"}]},"
            + "{\"id\":21,\"name\":\"市一医院\",\"children\":[{\"id\":0,\"name\":\"全部科室\"},{\"id\":31,\"name\":\"儿科\"}]}]}]}";

    @Test
    public void filtersThenOpensTheHospitalPageAndItsMap() throws Exception {
        Screens.login();
        backend.reply(ApiUrls.HOSPITAL_CONDITIONS, CONDITIONS);
        backend.reply(ApiUrls.HOSPITAL_LIST, "{\"errCode\":0,\"data\":{\"last_page\":1,\"data\":[{\"id\":8,\"hospital\":\"市一医院\",\"description\":\"三甲\",\"distance\":\"2km\"}]}}");
        // As the home tab starts it: type 0, category 0, the current city and position.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FindHospitalActivity.class)
                .putExtra("cityId", 5).putExtra("type", 0).putExtra("latitude", 30.2).putExtra("longitude", 120.1).putExtra("category_id", 0);
        FindHospitalActivity find = Robolectric.buildActivity(FindHospitalActivity.class, open).setup().get();
        // The cityId extra, 5, goes out as local_id on the first list request, and paging starts
        // at page 1.
        assertEquals("5", backend.request(ApiUrls.HOSPITAL_LIST).param("local_id"));
        assertEquals("1", backend.request(ApiUrls.HOSPITAL_LIST).param("page"));
        assertEquals("0", backend.request(ApiUrls.HOSPITAL_CONDITIONS).param("category_id"));
        assertTrue(shows(find, R.id.action_bar_text, "找医院"));
        ListView hospitals = ((PullToRefreshListView) find.findViewById(R.id.listPTR)).getRefreshableView();
        // The adapter must hold one data row plus the list's header and footer views.
        assertTrue(Backend.await(() -> hospitals.getAdapter().getCount() == 1 + hospitals.getHeaderViewsCount() + hospitals.getFooterViewsCount()));

        // City, then hospital, then department: each narrows the next request.
        find.findViewById(R.id.sort_ll).performClick();
        ListView cities = find.findViewById(R.id.sortListview);
        assertTrue(Backend.await(() -> cities.getAdapter().getCount() == 2));
        // Row 1 of the city list is 杭州; picking it sends a new list request with city_id 11 and
        // puts the name on the sort label.
        StandInServer.Request r = sent(backend, ApiUrls.HOSPITAL_LIST, () -> clickRow(cities, 1));
        assertEquals("11", r.param("city_id"));
        assertEquals("杭州", Screens.text(find, R.id.sort_tv));
        find.findViewById(R.id.hospital_ll).performClick();
        // Row 1 of the hospital list under 杭州 is 市一医院, whose id 21 is sent both as t and as
        // hospital_id.
        r = sent(backend, ApiUrls.HOSPITAL_LIST, () -> clickRow(find.findViewById(R.id.hospitalListview), 1));
        assertEquals("21", r.param("t"));
        assertEquals("21", r.param("hospital_id"));
        find.findViewById(R.id.department_ll).performClick();
        // Row 1 of the department list under that hospital is 儿科, whose id 31 is sent as d; this
        // request carries no hospital_id parameter.
        r = sent(backend, ApiUrls.HOSPITAL_LIST, () -> clickRow(find.findViewById(R.id.departmentListview), 1));
        assertEquals("31", r.param("d"));
        assertNull(r.param("hospital_id"));
        assertEquals("儿科", Screens.text(find, R.id.department_tv));

        // The hospital row opens its home page.
        backend.reply(ApiUrls.HOSPITAL_HOME_PAGE, "{\"errCode\":0,\"data\":{\"info\":{\"id\":8,\"hospital\":\"市一医院\",\"address\":\"解放路1号\","
                + "\"hotline\":\"0571-1234\",\"lat\":30.25,\"lng\":120.16,\"city\":{\"city\":\"杭州市\"},\"district\":{\"district\":\"上城区\"}},"
                + "\"hots\":[{\"id\":3,\"is_combo\":1,\"name\":\"入职体检\"}],\"news\":[],\"doctors\":[],\"activity\":[],\"cms\":[]}}");
        // Clicking the first data row starts the home page for hospital 8; the test expects
        // order_type 1 for a screen opened with type 0 and category 0.
        clickRow(hospitals, hospitals.getHeaderViewsCount());
        HospitalHomePageActivity home = follow(find, HospitalHomePageActivity.class);
        assertEquals("8", backend.request(ApiUrls.HOSPITAL_HOME_PAGE).param("hospital_id"));
        assertEquals("1", backend.request(ApiUrls.HOSPITAL_HOME_PAGE).param("order_type"));
        assertTrue(shows(home, R.id.address_tv, "地址: 解放路1号"));
        assertEquals("0571-1234", Screens.text(home, R.id.hotline_tv));
        // The single item in hots is the one row of the package list.
        assertEquals(1, ((ListView) home.findViewById(R.id.suitLV)).getAdapter().getCount());

        home.findViewById(R.id.goto_map_iv).performClick();
        Intent map = Screens.started(home);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(30.25, map.getDoubleExtra("latitude", 0), 1e-9);
        // The map address joins the city, the district and the street address with no separator
        // between them.
        assertEquals("杭州市上城区解放路1号", map.getStringExtra("address"));
    }

    @Test
    public void aCityWithoutHospitalsShowsNoDepartments() throws Exception {
        // 宁波, id 12, has no children, so picking it yields no hospitals and no departments.
        backend.reply(ApiUrls.HOSPITAL_CONDITIONS, "{\"errCode\":0,\"data\":[{\"id\":0,\"name\":\"全部城市\",\"children\":[{\"id\":0,\"name\":\"全部医院\"}]},"
                + "{\"id\":12,\"name\":\"宁波\"}]}");
        backend.reply(ApiUrls.HOSPITAL_LIST, "{\"errCode\":0,\"data\":{\"last_page\":1,\"data\":[]}}");
        // Only cityId is set; type and category are left to the screen's defaults for missing
        // extras.
        FindHospitalActivity find = Robolectric.buildActivity(FindHospitalActivity.class, new Intent().putExtra("cityId", 5)).setup().get();
        find.findViewById(R.id.sort_ll).performClick();
        ListView cities = find.findViewById(R.id.sortListview);
        assertTrue(Backend.await(() -> cities.getAdapter().getCount() == 2));
        assertEquals("12", sent(backend, ApiUrls.HOSPITAL_LIST, () -> clickRow(cities, 1)).param("city_id"));
        find.findViewById(R.id.department_ll).performClick();
        // With no hospitals under the picked city, the department list is empty.
        assertEquals(0, ((ListView) find.findViewById(R.id.departmentListview)).getAdapter().getCount());
    }

    @Test
    public void theCategoryNamesTheListAndTheKindOfHomePage() throws Exception {
        backend.reply(ApiUrls.HOSPITAL_LIST, "{\"errCode\":0,\"data\":{\"last_page\":1,\"data\":[{\"id\":8,\"hospital\":\"市一医院\"}]}}");
        // Each case is a category id, the expected title, the order_type the home page must
        // receive, and the department filter's visibility; only category 98 keeps that filter
        // visible.
        Object[][] cases = {{99, "海外就医", 7, View.GONE}, {95, "产后康复", 9, View.GONE}, {73, "健康体检", 15, View.GONE}, {98, "医美整形", 12, View.VISIBLE}};
        for (Object[] c : cases) {
            Intent open = new Intent().putExtra("type", 44).putExtra("category_id", (int) c[0]);
            FindHospitalActivity find = Robolectric.buildActivity(FindHospitalActivity.class, open).setup().get();
            assertEquals(c[1], Screens.text(find, R.id.action_bar_text));
            assertEquals(c[3], find.findViewById(R.id.department_ll).getVisibility());
            ListView hospitals = ((PullToRefreshListView) find.findViewById(R.id.listPTR)).getRefreshableView();
            // Waits until the adapter holds at least one data row beyond the header and footer
            // views.
            assertTrue(Backend.await(() -> hospitals.getAdapter().getCount() > hospitals.getHeaderViewsCount() + hospitals.getFooterViewsCount()));
            clickRow(hospitals, hospitals.getHeaderViewsCount());
            Intent home = Screens.started(find);
            assertEquals(c[2], home.getIntExtra("order_type", 0));
            // The screen's type extra, 44, must reach the home page unchanged as hospital_type.
            assertEquals(44, home.getIntExtra("hospital_type", 0));
        }
    }
}
