/*
 * Inflates the app's layouts under Robolectric and asserts, for each listed view id, that the
 * inflated tree holds a view of the expected class. The single test builds a Host activity and
 * stores its inflater and a detached FrameLayout parent in fields. It then calls check with a
 * layout id followed by alternating id and class arguments. Shared Object[] groups (toolbar, grid,
 * shop, item and the generated registration ids) are flattened in place, so one id set serves
 * several layouts. Finally it inflates the shop menu into a Toolbar and checks the search action
 * view and the filter item.
 */
package de.telekom.telekomshop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratarel.telekomshopapp.presentation.view.fragments.NavigationDrawerFragment;
import com.dratarel.telekomshopapp.presentation.view.model.navigation.NavigationItem;
import com.dratarel.uicomponents.tabs.SlidingTabLayout;
import com.dratarel.uicomponents.viewpagers.PagerContainer;
import com.dratarel.uicomponents.vpwidgets.VpButton;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.github.barteksc.pdfviewer.PDFView;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates every layout once and checks the views that its binder or its code looks up, by id
 * and type, in an activity that takes the drawer fragment's callbacks as MainActivity does.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** A plain activity that the drawer fragment of activity_main can attach to. */
    public static class Host extends AppCompatActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {
        /**
         * The test never selects a drawer item or action, so the three callbacks do nothing; they
         * exist only so the drawer fragment's host has the type it needs.
         */
        @Override
        public void onItemSelected(int position, NavigationItem navigationItem) {
        }

        @Override
        public void onAccountAction() {
        }

        @Override
        public void onSecondaryAction() {
        }
    }

    /**
     * Set from the Host activity at the start of the test, so inflated views get an activity
     * context; check reads it, so check must not run before the assignment.
     */
    private LayoutInflater inflater;
    /**
     * Passed to inflate with attachToRoot false, so each root gets FrameLayout layout params
     * without being added; idOf also takes its Resources and package name from it.
     */
    private ViewGroup parent;

    @Test
    public void everyLayoutHasTheViewsItsCodeLooksUp() {
        // setup() takes the activity through create, start and resume, so fragments in its own
        // layout are attached before any other layout is inflated.
        AppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        inflater = activity.getLayoutInflater();
        parent = new FrameLayout(activity);

        // Passed as one argument, check flattens this group first, giving every layout with a
        // toolbar the same three id/class pairs.
        Object[] toolbar = {R.id.coordinator_layout, CoordinatorLayout.class, R.id.toolbar, Toolbar.class,
                R.id.toolbar_title, TextView.class};
        check(R.layout.activity_main, toolbar, R.id.drawer_layout, DrawerLayout.class, R.id.container, FrameLayout.class,
                R.id.drawer_iv, ImageView.class, R.id.couponing_iv, ImageView.class,
                R.id.navigation_drawer_list, RecyclerView.class);
        check(R.layout.activity_default, toolbar, R.id.container, FrameLayout.class);
        check(R.layout.activity_couponing, toolbar, R.id.container, FrameLayout.class);
        check(R.layout.activity_default_no_toolbar, R.id.container, FrameLayout.class);
        check(R.layout.activity_detail_default, toolbar, R.id.detail_pager, ViewPager.class);
        check(R.layout.activity_shop, toolbar, R.id.store_tabs, SlidingTabLayout.class,
                R.id.store_view_pager, ViewPager.class);
        check(R.layout.activity_scanner, toolbar, R.id.zxing_barcode_scanner, BarcodeView.class,
                R.id.torch_container, RelativeLayout.class, R.id.torch_img, ImageView.class,
                R.id.scanner_torch_status_txt, VpTextView.class);
        // With no pairs, check only proves that the layout inflates without throwing.
        check(R.layout.activity_splash);
        check(R.layout.banner_item, R.id.banner_image, ImageView.class);
        check(R.layout.bottom_sheet_help_and_contact, R.id.help_contact__list, RecyclerView.class);
        check(R.layout.bottom_sheet_metatag_filter, R.id.metatag_list, RecyclerView.class);
        check(R.layout.bottom_sheet_metatag_item, R.id.metatag_checkbox, ImageView.class, R.id.metatag_text, VpTextView.class);
        check(R.layout.bottom_sheet_metatag_update);
        check(R.layout.bottom_sheet_share, R.id.share_header_txt, VpTextView.class, R.id.share_list, RecyclerView.class);
        check(R.layout.fragment_coupon_detail, R.id.grid_item_img, ImageView.class, R.id.prefix_txt, VpTextView.class,
                R.id.price_txt, VpTextView.class, R.id.coupon_title_txt, VpTextView.class, R.id.coupon_headline, VpTextView.class,
                R.id.coupon_desc_txt, VpTextView.class, R.id.coupon_validity_txt, VpTextView.class,
                R.id.priceContainer, LinearLayout.class, R.id.login, VpButton.class, R.id.barcode_iv, ImageView.class,
                R.id.barcode_webcode_container, RelativeLayout.class, R.id.barcode_img_container, LinearLayout.class,
                R.id.webcode_container, LinearLayout.class, R.id.serial_number_txt, VpTextView.class,
                R.id.webcode_txt, VpTextView.class, R.id.webcode_url, VpTextView.class);
        check(R.layout.fragment_couponing, R.id.now_id_barcode_iv, ImageView.class, R.id.now_id_txt, VpTextView.class,
                R.id.street_txt, VpTextView.class, R.id.time_remaining_txt, VpTextView.class);
        check(R.layout.fragment_default_list, R.id.recycler_view, RecyclerView.class, R.id.error_txt, VpTextView.class);
        check(R.layout.fragment_login, R.id.login_email, EditText.class, R.id.login_password, EditText.class,
                R.id.login_box, ImageView.class, R.id.login_term_privacy, TextView.class, R.id.login_login, View.class,
                R.id.login_registration, View.class, R.id.login_forgot_data, View.class);
        // The root is kept because the pager container needs a second check beyond its type.
        View main = check(R.layout.fragment_main, R.id.mainscreen_list, RecyclerView.class,
                R.id.mainscreen_progress_bar, ProgressBar.class, R.id.mainscreen_shop_container_ll, LinearLayout.class,
                R.id.mainscreen_shop_txt, VpTextView.class, R.id.mainscreen_no_shop_txt, VpTextView.class,
                R.id.shop_search_tv, VpTextView.class, R.id.no_offers_coupons_txt, VpTextView.class,
                R.id.no_coupons_base_container, RelativeLayout.class, R.id.shop_search_iv, View.class,
                R.id.pager_container, PagerContainer.class);
        // Inflating alone must give the PagerContainer its ViewPager; a null here would fail even
        // though the container's id and class already passed.
        assertNotNull(((PagerContainer) main.findViewById(R.id.pager_container)).getViewPager());
        check(R.layout.fragment_navigation, R.id.navigation_drawer_list, RecyclerView.class);
        check(R.layout.fragment_offer_detail, R.id.grid_item_img, ImageView.class, R.id.prefix_txt, VpTextView.class,
                R.id.price_part1_txt, VpTextView.class, R.id.price_part2_txt, VpTextView.class, R.id.statt_txt, VpTextView.class,
                R.id.list_price_txt, VpTextView.class, R.id.offer_title_txt, VpTextView.class, R.id.offer_desc_txt, VpTextView.class,
                R.id.offer_validity_txt, VpTextView.class, R.id.priceContainer, LinearLayout.class,
                R.id.offer_footer_txt, VpTextView.class, R.id.offer_buy_telephone, VpButton.class,
                R.id.offer_buy_online, VpButton.class, R.id.find_shop, View.class);
        check(R.layout.fragment_receipt_detail, R.id.thank_you_txt, VpTextView.class, R.id.thank_you_iv, ImageView.class,
                R.id.store_iv, ImageView.class, R.id.payment_made_container, LinearLayout.class,
                R.id.receipt_payment_made_txt, VpTextView.class, R.id.receipt_shop_name, VpTextView.class,
                R.id.receipt_shop_street, VpTextView.class, R.id.receipt_date, VpTextView.class, R.id.send_pdf, VpButton.class,
                R.id.formatted_line_items_container, LinearLayout.class, R.id.sum_container, LinearLayout.class,
                R.id.receipts_points, LinearLayout.class, R.id.receipt_regular_points, RelativeLayout.class,
                R.id.receipt_regular_points_value, VpTextView.class, R.id.receipt_additional_points, RelativeLayout.class,
                R.id.receipt_additional_points_value, VpTextView.class, R.id.receipt_total_points, RelativeLayout.class,
                R.id.receipt_total_points_value, VpTextView.class);
        // The registration ids are built from names through idOf, so a generated name with no
        // matching id fails at once with that name.
        Object[] registration = new Object[0];
        for (String field : new String[] {"title", "first_name", "last_name", "email", "password", "term_privacy"}) {
            // Each field contributes its three error views. The six fields give 18 pairs here,
            // plus 5 labels and 4 inputs below: 27 pairs, 54 elements in all.
            registration = concat(registration, idOf("registration_" + field + "_error"), TextView.class,
                    idOf("registration_" + field + "_error_1"), RelativeLayout.class,
                    idOf("registration_" + field + "_error_2"), LinearLayout.class);
            // term_privacy is the only field without a label.
            if (!field.equals("term_privacy")) {
                registration = concat(registration, idOf("registration_" + field + "_label"), TextView.class);
            }
            // Only first_name, last_name, email and password have a text input; title is chosen
            // through a separate view.
            if (!field.equals("title") && !field.equals("term_privacy")) {
                registration = concat(registration, idOf("registration_" + field + "_input"), EditText.class);
            }
        }
        // The generated array comes first and is flattened by check, followed by the fixed
        // registration views.
        check(R.layout.fragment_registration, registration, R.id.registration_title, TextView.class,
                R.id.registration_password_visibility, ImageView.class, R.id.registration_password_strength, TextView.class,
                R.id.registration_term_privacy, TextView.class, R.id.registration_term_privacy_box, ImageView.class,
                R.id.registration_title_select, View.class, R.id.registration_password_info, View.class,
                R.id.registration_registration, View.class);
        check(R.layout.fragment_pdf_view, R.id.pdf_view, PDFView.class);
        check(R.layout.fragment_registration_final);
        check(R.layout.fragment_registration_password, R.id.registration_password_info_info1, TextView.class,
                R.id.registration_password_info_info2, TextView.class, R.id.registration_password_info_info3, TextView.class,
                R.id.registration_password_info_info4, TextView.class);
        check(R.layout.fragment_registration_puk, R.id.registration_puk_puk, TextView.class, R.id.registration_puk_send, View.class);
        check(R.layout.fragment_shop_detail, R.id.map, View.class, R.id.shop_detail_iv, ImageView.class,
                R.id.shop_name, VpTextView.class, R.id.shop_street, VpTextView.class, R.id.shop_opening_times_title, VpTextView.class,
                R.id.shop_opening_times, VpTextView.class, R.id.services_list, LinearLayout.class,
                R.id.services_header_txt, VpTextView.class, R.id.shop_appointment, RelativeLayout.class,
                R.id.shop_navigate, View.class, R.id.shop_hotline, View.class, R.id.choose_shop_btn, View.class);
        check(R.layout.fragment_shop_map, R.id.map_map, View.class);
        check(R.layout.fragment_settings, R.id.settings_beacon_geolocation_switch, SwitchCompat.class,
                R.id.settings_shop_search_switch, SwitchCompat.class, R.id.settings_pn_switch, SwitchCompat.class,
                R.id.settings_version_txt, TextView.class, R.id.settings_reset, View.class);
        check(R.layout.fragment_teaser, R.id.image_teaser, ImageView.class);
        check(R.layout.fragment_webview, R.id.webview, WebView.class);
        check(R.layout.fragment_wizard_beacon_geolocation, R.id.wizard_beacon_geolocation_subtitle2, TextView.class,
                R.id.wizard_activate_beacon_geolocation_btn, View.class);
        check(R.layout.fragment_wizard_beacon_geolocation_activated, R.id.wizard_done, View.class);
        check(R.layout.fragment_wizard_pager, R.id.wizard_pager, ViewPager.class, R.id.wizard_skip, View.class);
        // These three pairs are common to the three grid item layouts below, each of which adds
        // its own price and text views.
        Object[] grid = {R.id.grid_item_img, ImageView.class, R.id.prefix_txt, VpTextView.class, R.id.priceContainer, LinearLayout.class};
        check(R.layout.grid_item_coupon_list, grid, R.id.price_txt, VpTextView.class,
                R.id.coupon_headline_txt, VpTextView.class, R.id.coupon_title_txt, VpTextView.class);
        check(R.layout.grid_item_coupon_main, grid, R.id.grid_item_txt, VpTextView.class, R.id.price_txt, VpTextView.class);
        check(R.layout.grid_item_offer_main, grid, R.id.grid_item_txt, VpTextView.class, R.id.price_part1_txt, VpTextView.class,
                R.id.price_part2_txt, VpTextView.class, R.id.statt_txt, VpTextView.class, R.id.list_price_txt, VpTextView.class);
        check(R.layout.grid_item_header_main, R.id.header_img, ImageView.class, R.id.header_text, VpTextView.class,
                R.id.header_sub_text, VpTextView.class);
        // The map info window and the shop list row share these five views; only the info window
        // adds the distance container.
        Object[] shop = {R.id.store_street, TextView.class, R.id.store_location, TextView.class,
                R.id.store_closing_time, TextView.class, R.id.store_distance, TextView.class, R.id.navigate_iv, ImageView.class};
        check(R.layout.info_window_layout, shop, R.id.distance_container, LinearLayout.class);
        check(R.layout.list_item_shop, shop);
        check(R.layout.layout_receipt_line_item, R.id.receipt_value, VpTextView.class, R.id.receipt_name, VpTextView.class);
        check(R.layout.layout_receipt_separator);
        check(R.layout.layout_receipt_sum, R.id.receipt_sum_value, TextView.class);
        check(R.layout.list_item_coupon_footer);
        check(R.layout.list_item_help_and_contact, R.id.item_name, TextView.class);
        check(R.layout.list_item_offer_group, R.id.header_text, VpTextView.class);
        // The products-and-services row and the share row are checked against the same image and
        // name pair.
        Object[] item = {R.id.item_img, ImageView.class, R.id.item_name, TextView.class};
        check(R.layout.list_item_products_and_services, item);
        check(R.layout.list_item_share, item);
        check(R.layout.list_item_receipt, R.id.receipt_shop_name, VpTextView.class, R.id.receipt_shop_street, VpTextView.class,
                R.id.receipt_date, VpTextView.class, R.id.receipt_amount, VpTextView.class);
        check(R.layout.nav_empty_space_main);
        check(R.layout.nav_footer_main, R.id.datenschutz, VpTextView.class, R.id.impressum, VpTextView.class);
        check(R.layout.nav_header_main, R.id.header_close, ImageView.class);
        check(R.layout.nav_item_main, R.id.nav_item_img, ImageView.class, R.id.nav_item_txt, VpTextView.class);
        check(R.layout.progress_default, R.id.progress, ProgressBar.class);

        // The shop finder's menu carries the SearchView whose appcompat buttons the code restyles.
        Toolbar bar = new Toolbar(activity);
        // Inflating into a Toolbar's menu creates the action views, so the SearchView exists
        // without any activity options menu.
        bar.inflateMenu(R.menu.menu_shop);
        // The cast fails with ClassCastException if the action view is not the appcompat
        // SearchView.
        SearchView search = (SearchView) bar.getMenu().findItem(R.id.action_search).getActionView();
        // The close button's id is read through the support design library's R class, because the
        // button comes from the SearchView's own layout, not the app's.
        assertNotNull(search.findViewById(android.support.design.R.id.search_close_btn));
        assertNotNull(bar.getMenu().findItem(R.id.action_metatag_filter));
    }

    /**
     * Inflates the layout, flattens one level of Object[] arguments, then treats the result as
     * id/class pairs. Example: check(activity_default, toolbar, container, FrameLayout.class)
     * flattens to 8 elements, i.e. 4 pairs. The flattened list must have even length, otherwise
     * flat[i + 1] goes out of bounds. The root is returned for extra checks.
     */
    private View check(int layout, Object... expected) {
        View root = inflater.inflate(layout, parent, false);
        Object[] flat = new Object[0];
        for (Object o : expected) {
            // A nested array is spliced in element by element; any other argument goes through
            // concat's varargs as a single element, so order is preserved.
            flat = o instanceof Object[] ? concat(flat, (Object[]) o) : concat(flat, o);
        }
        for (int i = 0; i < flat.length; i += 2) {
            View view = root.findViewById((Integer) flat[i]);
            // The entry name is only used for messages, so a failure names the id instead of an
            // integer.
            String name = root.getResources().getResourceEntryName((Integer) flat[i]);
            // The message also names the layout, because the same id, such as container or
            // grid_item_img, is checked in several layouts.
            assertNotNull(name + " in " + root.getResources().getResourceEntryName(layout), view);
            // isInstance also accepts subclasses, so View.class only demands that the id exists,
            // while VpTextView.class demands that exact widget or a subclass.
            assertTrue(name + " is " + view.getClass(), ((Class<?>) flat[i + 1]).isInstance(view));
        }
        return root;
    }

    /**
     * Resolves an id name at run time for ids that are built from strings.
     */
    private int idOf(String name) {
        int id = parent.getResources().getIdentifier(name, "id", parent.getContext().getPackageName());
        // getIdentifier returns 0 when no id has that name, so a wrong generated name fails here
        // with the name as the message.
        assertTrue(name, id != 0);
        return id;
    }

    /**
     * Returns a new array holding a's elements and then b's, without changing either input;
     * varargs lets callers pass single values or a whole array as b.
     */
    private static Object[] concat(Object[] a, Object... b) {
        Object[] all = new Object[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
