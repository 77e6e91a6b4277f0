/*
 * Checks the content sections MainActivity opens from its drawer: list sizes and their rows, a
 * detail page's record and the intents its buttons start, buttons hidden for empty fields, the
 * awards and facilities texts, the news address, and the contact page's intents and toasts. Each
 * test gets a fresh MainActivity, opens a section with selectItem and reads the content frame; tap
 * clicks a view and returns the intent that click started.
 */
package ir.drararia.IUT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    /**
     * Created once per test instance, so no section state carries over between tests.
     */
    private final MainActivity main = MainActivityTest.start();

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    private View open(int section) {
        main.selectItem(section);
        // Idling commits the fragment transaction before the frame is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.content_frame);
    }

    private Intent tap(View screen, int id) {
        screen.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, and gives null when the click
        // started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int picture(View view, int id) {
        // getCreatedFromResId gives the drawable resource the image was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsShowTheirRowsWithPictureAndBothTitles() {
        // Pairs of {section, row count}: for example section 2 lists 14 rows and section 7 lists
        // 3.
        int[][] sizes = {{1, 5}, {2, 14}, {3, 12}, {4, 8}, {7, 3}};
        for (int[] size : sizes)
            assertEquals(size[1], ((ListView) open(size[0]).findViewById(R.id.dep_listView)).getCount());

        ListView deputies = (ListView) open(1).findViewById(R.id.dep_listView);
        View row = deputies.getAdapter().getView(0, null, deputies);
        assertEquals("معاونت فرهنگي", text(row, R.id.txtTitleFa));
        assertEquals("Cultural Deputy", text(row, R.id.txtTitleEn));
        assertEquals(R.drawable.m_farhangi, picture(row, R.id.logo));

        ListView research = (ListView) open(4).findViewById(R.id.dep_listView);
        // Row 4 of section 4 has no picture of its own and shows nopic.
        assertEquals(R.drawable.nopic, picture(research.getAdapter().getView(4, null, research), R.id.logo));
    }

    @Test
    public void detailPageShowsItsRecordAndItsButtonsStartTheirIntents() {
        View page = MainActivityTest.openRecord(main, 2, 0);
        assertEquals("دانشکده فیزیک", text(page, R.id.explain_name));
        assertEquals(R.drawable.madan_fizik, picture(page, R.id.imgTopImage));
        assertTrue(text(page, R.id.explain_explain).contains("Physics"));

        Intent web = tap(page, R.id.bot_url_IV);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://physics.iut.ac.ir/", web.getDataString());
        Intent dial = tap(page, R.id.bot_tel_IV);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:03133912375", dial.getDataString());
        Intent map = tap(page, R.id.bot_map_IV);
        assertEquals(Nashghe2.class.getName(), map.getComponent().getClassName());
        // The map intent carries the record's place id as menuItem, 1 for this record.
        assertEquals(1, map.getIntExtra("menuItem", 0));

        MainActivityTest.openRecord(main, 1, 0);
        Fragment deputy = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A section 1 detail page gets "deputies" as its section argument.
        assertEquals("deputies", deputy.getArguments().getString("section"));
    }

    @Test
    public void detailPageHidesTheButtonsOfEmptyFields() {
        // Row 2 of section 7 has no web address, phone or place, so all three buttons are hidden.
        View law = MainActivityTest.openRecord(main, 7, 2);
        assertEquals(View.GONE, law.findViewById(R.id.bot_url_IV).getVisibility());
        assertEquals(View.GONE, law.findViewById(R.id.bot_tel_IV).getVisibility());
        assertEquals(View.GONE, law.findViewById(R.id.bot_map_IV).getVisibility());

        // Row 4 of section 4 has a web address but no phone, so only the web button shows.
        View bio = MainActivityTest.openRecord(main, 4, 4);
        assertEquals(R.drawable.nopic, picture(bio, R.id.imgTopImage));
        assertEquals(View.VISIBLE, bio.findViewById(R.id.bot_url_IV).getVisibility());
        assertEquals(View.GONE, bio.findViewById(R.id.bot_tel_IV).getVisibility());
    }

    @Test
    public void awardsAndFacilitiesShowTheirTextsAndEachFacilityOpensItsPage() {
        assertTrue(text(open(5), R.id.main_text).contains("افتخارات"));

        String[] facilities = {"Amphitheater", "Clinic", "Counseling", "Sadaf"};
        for (int i = 0; i < facilities.length; i++) {
            View page = open(6);
            assertTrue(text(page, R.id.main_text).contains("مجتمع صدف"));
            ((LinearLayout) page.findViewById(R.id.LL1)).getChildAt(i + 1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(text(main.findViewById(R.id.content_frame), R.id.explain_explain).contains(facilities[i]));
        }
    }

    @Test
    public void newsOpensTheNewsAddress() {
        // Section 9 starts a view intent for the news address instead of showing a fragment.
        open(9);
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, news.getAction());
        assertEquals("http://www.news.example", news.getDataString());
    }

    @Test
    public void contactRowsStartTheirIntents() {
        View contact = open(10);
        Intent mail = tap(contact, R.id.mail_txt);
        // The mail is wrapped in a chooser, and the send intent inside it holds the address.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@university.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        String[][] rows = {{"news_iv", "http://www.news.example"}, {"url_txt", "http://university.example"},
                {"saba_txt", "bazaar://collection?slug=by_author&aid=YOUR_DEVELOPER_ID"},
                {"tel_iv", "tel:03100000001"}, {"SABA_tel", "tel:03100000002"}};
        for (String[] row : rows) {
            // getIdentifier finds each view by its id name; tel: rows must dial and the others
            // view their address.
            Intent intent = tap(contact, main.getResources().getIdentifier(row[0], "id", main.getPackageName()));
            assertEquals(row[1].startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, intent.getAction());
            assertEquals(row[1], intent.getDataString());
        }
    }

    @Test
    public void mailOrStoreWithNoAppShowsAToast() {
        View contact = open(10);
        // checkActivities(true) makes an intent that no activity resolves fail to start, and the
        // page shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        contact.findViewById(R.id.mail_iv).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        contact.findViewById(R.id.saba_txt).performClick();
        assertEquals("There is no store app installed.", ShadowToast.getTextOfLatestToast());
    }
}
