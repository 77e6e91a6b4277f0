/*
 * Checks how PushActivity shows a Parse push, whose payload arrives as JSON in the com.parse.Data
 * extra: an opened push broadcast leads to PushActivity with the title and alert, and a payload
 * without a title, without an alert, or not JSON at all gets its own fallback layout or text.
 */
package ir.drararia.IUT;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @After
    public void resetParse() {
        ParseReset.reset();
    }

    private static PushActivity show(String data) {
        // The intent carries the payload just as an opened push does, so these cases skip the
        // broadcast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra("com.parse.Data", data);
        return Robolectric.buildActivity(PushActivity.class, intent).setup().get();
    }

    private static TextView text(PushActivity push, int id) {
        return (TextView) push.findViewById(id);
    }

    @Test
    public void openedPushShowsPushActivityWithItsTitleAndAlert() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the package makes the broadcast reach this app's receiver, and PushReceiver
        // names PushActivity as the activity for an opened push.
        app.sendBroadcast(new Intent("com.parse.push.intent.OPEN").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", "{\"title\":\"Exams\",\"alert\":\"Timetable is out\"}"));
        // Idling runs the receiver, which records the activity start read below.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), opened.getComponent().getClassName());
        // Building from the recorded intent passes the same payload extra on to PushActivity.
        PushActivity push = Robolectric.buildActivity(PushActivity.class, opened).setup().get();
        assertEquals("Exams", text(push, R.id.textView1).getText().toString());
        assertEquals("Timetable is out", text(push, R.id.main_text).getText().toString());
    }

    @Test
    public void payloadWithoutTitleOrAlertOrJson() {
        PushActivity noTitle = show("{\"alert\":\"Timetable is out\"}");
        // Without a title, the title view and the image are both hidden.
        assertEquals(View.GONE, noTitle.findViewById(R.id.textView1).getVisibility());
        assertEquals(View.GONE, noTitle.findViewById(R.id.imageView1).getVisibility());
        TextView body = text(noTitle, R.id.main_text);
        // The alert text is then 25 sp, converted to pixels at the test screen's density and
        // compared to within 0.01 px.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, body.getResources().getDisplayMetrics()),
                body.getTextSize(), 0.01);

        // A payload without an alert shows "no body" in the body view.
        assertEquals("no body", text(show("{\"title\":\"Exams\"}"), R.id.main_text).getText().toString());

        PushActivity notJson = show("not json");
        // Data that is not JSON leaves the app_name and hello strings in the two views.
        assertEquals(notJson.getString(R.string.app_name), text(notJson, R.id.textView1).getText().toString());
        assertEquals(notJson.getString(R.string.hello), text(notJson, R.id.main_text).getText().toString());
    }
}
