/*
 * Checks the Nashghe2 map screen through the MapView inside it: how many markers it shows and
 * where their coordinates place them, centring on a point, tapping and long-pressing markers, the
 * one-place map opened from a detail page, and dropping the map image on pause. Each test starts
 * MainActivity and replays the intent that MainActivity or the map starts, and the helpers find
 * the MapView, its markers by their tags and the texts of its callouts.
 */
package ir.drararia.IUT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseReset;
import com.qozix.mapview.MapView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * The field initialiser runs once per test instance, so each test gets a fresh MainActivity,
     * and resetParse clears Parse after it.
     */
    private final MainActivity main = MainActivityTest.start();

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    /** The map as the drawer (section 8) starts it. */
    private ActivityController<Nashghe2> campusMap() {
        main.selectItem(8);
        // Section 8 starts Nashghe2 rather than showing a fragment; rebuilding from that recorded
        // intent keeps its extras.
        return show(shadowOf(main).getNextStartedActivity());
    }

    private static ActivityController<Nashghe2> show(Intent intent) {
        ActivityController<Nashghe2> map = Robolectric.buildActivity(Nashghe2.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    private static MapView mapView(Nashghe2 map) {
        ViewGroup content = (ViewGroup) map.findViewById(android.R.id.content);
        // The MapView is the first child of the first child of the content view's first child; a
        // change in Nashghe2's view nesting breaks this lookup.
        return (MapView) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    private static List<View> children(MapView mapView, Class<?> type) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < mapView.getChildCount(); i++)
            if (type.isInstance(mapView.getChildAt(i)) && (type != ImageView.class || mapView.getChildAt(i).getTag() != null))
                views.add(mapView.getChildAt(i));
        return views;
    }

    private static View marker(MapView mapView, int id) {
        for (View marker : children(mapView, ImageView.class))
            if (((Nashghe2.ja) marker.getTag()).ActivityID == id)
                return marker;
        return null;
    }

    /** The view's centre sits at the map view's centre on screen. */
    private static void assertCentred(MapView mapView, View view) {
        // The on-screen centre is the layout centre minus the scroll offset; the 1 px tolerance
        // covers integer halving and truncation.
        assertEquals(mapView.getWidth() / 2, (view.getLeft() + view.getRight()) / 2 - mapView.getScrollX(), 1);
        assertEquals(mapView.getHeight() / 2, (view.getTop() + view.getBottom()) / 2 - mapView.getScrollY(), 1);
    }

    private static List<String> texts(View callout) {
        List<String> texts = new ArrayList<>();
        // The callout's first child's first child holds one TextView per line: index 0 is the
        // Persian name, index 1 the English one.
        ViewGroup inner = (ViewGroup) ((ViewGroup) ((ViewGroup) callout).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < inner.getChildCount(); i++)
            texts.add(((TextView) inner.getChildAt(i)).getText().toString());
        return texts;
    }

    @Test
    public void campusMapShowsEveryMarkerCentredOnTheTenthPoint() {
        MapView mapView = mapView(campusMap().get());
        // 71 tagged markers are added at once, and the map centres on the one with ActivityID 110.
        assertEquals(71, children(mapView, ImageView.class).size());
        assertCentred(mapView, marker(mapView, 110));
    }

    @Test
    public void markersSitWhereTheirCoordinatesPutThemBetweenTheCorners() {
        MapView mapView = mapView(campusMap().get());
        // zoom 1 is 3200 x 2048; latitude runs down from the top corner, longitude right from the left
        for (View marker : children(mapView, ImageView.class)) {
            Nashghe2.ja point = (Nashghe2.ja) marker.getTag();
            // x comes from Latitude between the two corner values scaled to 3200; for example
            // 51.531 gives 0.016982 / 0.034253 × 3200 ≈ 1586.5.
            assertEquals((point.Latitude - 51.514018) / (51.548271 - 51.514018) * 3200,
                    (marker.getLeft() + marker.getRight()) / 2.0, 1);
            // y comes from Longitude, which falls from 32.725578 at the top edge to 32.707123 at
            // the bottom, so both differences are negative; 32.716 gives (−0.009578) / (−0.018455)
            // × 2048 ≈ 1063.
            assertEquals((point.Longitude - 32.725578) / (32.707123 - 32.725578) * 2048,
                    (marker.getTop() + marker.getBottom()) / 2.0, 1);
        }
    }

    /** A phone's pixels: the place map slides to a point a little above and left of the place. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void tappingAMarkerCentresItWithItsNameAndALongPressOpensItsPlace() {
        Nashghe2 map = campusMap().get();
        MapView mapView = mapView(map);
        View library = marker(mapView, 33);
        // Tapping marker 33 scrolls it to the centre and adds exactly one callout with its name.
        library.performClick();
        assertCentred(mapView, library);
        List<View> callouts = children(mapView, SampleCallout.class);
        assertEquals(1, callouts.size());
        assertEquals("كتابخانه مركزي", texts(callouts.get(0)).get(0));

        // A long press starts Nashghe2 again with the place's id as menuItem; that map shows only
        // this one marker and its callout.
        marker(mapView, 127).performLongClick();
        Intent place = shadowOf(map).getNextStartedActivity();
        assertEquals(127, place.getIntExtra("menuItem", 0));
        MapView placeMap = mapView(show(place).get());
        List<View> markers = children(placeMap, ImageView.class);
        assertEquals(1, markers.size());
        assertEquals("خوابگاه 10", texts(children(placeMap, SampleCallout.class).get(0)).get(0));
        View dormitory = markers.get(0);
        // The place map need not put the marker in the exact centre, only fully inside the visible
        // window.
        assertTrue(dormitory.getLeft() >= placeMap.getScrollX() && dormitory.getRight() <= placeMap.getScrollX() + placeMap.getWidth());
        assertTrue(dormitory.getTop() >= placeMap.getScrollY() && dormitory.getBottom() <= placeMap.getScrollY() + placeMap.getHeight());
    }

    @Test
    public void detailPageMapShowsOnlyItsPlaceZoomedInWithACallout() {
        // The detail page's map button for section 2, row 0, starts the map with menuItem 1.
        MainActivityTest.openRecord(main, 2, 0).findViewById(R.id.bot_map_IV).performClick();
        MapView mapView = mapView(show(shadowOf(main).getNextStartedActivity()).get());

        List<View> markers = children(mapView, ImageView.class);
        assertEquals(1, markers.size());
        View physics = markers.get(0);
        // zoom 2 is 6400 wide
        assertEquals((51.527438 - 51.514018) / (51.548271 - 51.514018) * 6400, (physics.getLeft() + physics.getRight()) / 2.0, 1);
        List<View> callouts = children(mapView, SampleCallout.class);
        assertEquals(1, callouts.size());
        assertEquals("دانشکده فیزیک", texts(callouts.get(0)).get(0));
        assertEquals("Physics", texts(callouts.get(0)).get(1));
    }

    @Test
    public void pausingDropsTheMapImageAndResumingDrawsItAgain() {
        ActivityController<Nashghe2> map = campusMap();
        // Child 0 of the MapView is the map image it adds when built.
        ImageView image = (ImageView) mapView(map.get()).getChildAt(0);
        assertNotNull(image.getDrawable());
        map.pause();
        // Pausing removes the drawable, and resuming renders the image again.
        assertNull(image.getDrawable());
        map.resume();
        assertNotNull(image.getDrawable());
        // Pausing, stopping and destroying the activity in that order must complete without error.
        map.pause().stop().destroy();
        assertTrue(map.get().isDestroyed());
    }
}
