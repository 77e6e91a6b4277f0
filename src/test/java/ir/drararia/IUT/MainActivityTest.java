package ir.drararia.IUT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.parse.ParseReset;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void resetParse() {
        ParseReset.reset();
    }

    static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** With the Choreographer paused, a frame runs only when the clock steps to it. */
    static void runFrames(Duration time) {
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
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(5));
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgSplash_bg).getVisibility());

        // the animations step a frame a vsync, so the 3 s intro takes longer on this clock
        runFrames(Duration.ofMillis(3500));
        assertEquals(View.GONE, main.findViewById(R.id.imgSplash_bg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.panelLogo).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(5));
        assertFalse(drawer.isDrawerOpen(5));
    }
}
