package ir.drararia.IUT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.parse.ParsePushBroadcastReceiver;

/**
 * Parse push receiver of the app: a push that is opened shows PushActivity with its payload.
 */
public class PushReceiver extends ParsePushBroadcastReceiver
{
	@Override
	protected Class<? extends Activity> getActivity(Context context, Intent intent)
	{
		return PushActivity.class;
	}
}
