/*
 * Drives MainActivity under Robolectric: the start-up intro and the drawer lock, the drawer's rows
 * and the sections they open, the back chain from a detail page through its list to home and
 * closing, a detail page restored after the process dies, and justified text. The static helpers
 * start the activity, open a record, step frames and slide the drawer, and MapTest and
 * SectionsTest reuse start and openRecord. Each test ends with ParseReset, because every start
 * initialises Parse again.
 */
package ir.drararia.IUT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseReset;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @After
    public void resetParse() {
        ParseReset.reset();
    }

    static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() runs the activity through resume; idling the main looper then runs the work
        // posted during start-up, so the content frame already holds its first fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Opens list section and taps its row: the content frame then holds that row's detail page. */
    static View openRecord(MainActivity main, int section, int row) {
        // Idling after selectItem lets the list fragment's view exist before dep_listView is
        // looked up; the click passes no view and uses the row as both position and id.
        main.selectItem(section);
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) main.findViewById(R.id.dep_listView)).performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.content_frame);
    }

    /** With the Choreographer paused, a frame runs only when the clock steps to it. */
    static void runFrames(Duration time) {
        // Each step moves the clock 16 ms, about one vsync; 3500 ms takes 219 steps (t = 0, 16, …
        // 3488), 3504 ms in all.
        for (long t = 0; t < time.toMillis(); t += 16)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    @Test
    public void startShowsHomeAndUnlocksTheDrawerAfterTheIntro() {
        // frames wait for the clock, so the intro runs as time passes
        ShadowChoreographer.setPaused(true);
        MainActivity main = start();
        assertTrue(ParseReset.isInitialized());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FirstPage);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // During the intro the right-hand drawer is locked closed, so it can't be swiped open over
        // the splash.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.RIGHT));
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgSplash_bg).getVisibility());

        // the animations step a frame a vsync, so the 3 s intro takes longer on this clock
        runFrames(Duration.ofMillis(3500));
        assertEquals(View.GONE, main.findViewById(R.id.imgSplash_bg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.panelLogo).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.RIGHT));
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    /** DrawerLayout slides in computeScroll(), which only drawing calls. */
    static void slide(DrawerLayout drawer, boolean open) {
        // The bound of 100 steps (1.6 s) makes a drawer that never reaches the wanted state fail
        // the assertion below instead of looping forever.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(Gravity.RIGHT) != open; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerListsTheSectionsAndOpensThem() {
        MainActivity main = start();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        ListView list = (ListView) main.findViewById(R.id.left_drawer);
        // Eleven sections, positions 0 to 10; each row needs a drawable and a non-empty label.
        assertEquals(11, list.getAdapter().getCount());
        for (int i = 0; i < 11; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertNotNull(((ImageView) row.findViewById(R.id.logo)).getDrawable());
            assertFalse(((TextView) row.findViewById(R.id.label)).getText().toString().isEmpty());
        }

        main.findViewById(R.id.openSlideMenu).performClick();
        slide(drawer, true);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // With the drawer open, the menu key closes it.
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        slide(drawer, false);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        // Position 10 puts ContactActivity into the content frame, while position 8 starts
        // Nashghe2 as its own activity, whose intent is read without idling.
        list.performItemClick(null, 10, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ContactActivity);
        list.performItemClick(null, 8, 8);
        assertEquals(Nashghe2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesFromDetailToListToHomeToClosing() {
        MainActivity main = start();
        openRecord(main, 2, 0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ExplainActivity);

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The first back returns to section 2's list, which has 14 rows.
        assertEquals(14, ((ListView) main.findViewById(R.id.dep_listView)).getAdapter().getCount());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FirstPage);
        assertFalse(main.isFinishing());
        // Only the third back, from the home page, finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backFromADetailPageRestoredAfterTheProcessDiedReturnsToItsList() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        openRecord(controller.get(), 2, 0);
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        // a new process starts with the statics unset
        MainActivity.where = null;

        // setup(state) recreates the activity from the saved bundle after where was cleared; back
        // must still reach section 2's 14-row list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ExplainActivity);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, ((ListView) main.findViewById(R.id.dep_listView)).getAdapter().getCount());
    }

    @Test
    public void homeTextIsJustifiedOnceDrawn() {
        TextView text = (TextView) start().findViewById(R.id.main_text);
        // start() leaves the home text in inter-word justification mode.
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, text.getJustificationMode());
    }

    @Test
    public void justifyFillsEveryLineButAParagraphsLastAndKeepsTheSpans() {
        // A 200-pixel-wide view with a bold start and a <br/>, so the text has two paragraphs,
        // each long enough to wrap.
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        text.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setText(Html.fromHtml("<b>one two</b> three four five six seven eight nine ten eleven twelve<br/>"
                + "thirteen fourteen fifteen sixteen seventeen eighteen nineteen twenty"));
        CharSequence before = text.getText();
        // The line count is taken before justifying, so the check below proves justification does
        // not change where lines break.
        layOut(text);
        int lines = text.getLineCount();

        TextJustifyUtils.justify(text);
        layOut(text);
        Layout layout = text.getLayout();
        assertEquals(before, text.getText());
        // The bold span over the first word, characters 0 to 3, is still there after justifying.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, 3, StyleSpan.class).length);
        assertEquals(lines, layout.getLineCount());
        for (int line = 0; line < lines; line++) {
            // A line ends a paragraph when it is the last line or its last character is the
            // newline that <br/> produced; before can be read here since the text is unchanged.
            boolean lastOfParagraph = line == lines - 1 || before.charAt(layout.getLineEnd(line) - 1) == '\n';
            // Every other line is stretched to within 0.5 px of the 200-pixel width, and a
            // paragraph's last line stays shorter.
            assertEquals(!lastOfParagraph, Math.abs(layout.getLineMax(line) - 200) < 0.5);
        }
    }

    static void layOut(TextView text) {
        // Exactly 200 px wide with unspecified height, then laid out at the measured height, so
        // getLayout() returns the wrapped layout.
        text.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        text.layout(0, 0, 200, text.getMeasuredHeight());
    }
}
