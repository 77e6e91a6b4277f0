package ir.drararia.IUT;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.parse.Parse;

/**
 * Initialises Parse before any activity starts. MainActivity tracks its opening and PushReceiver
 * opens pushes through it.
 */
public class MainApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		// The server address is the manifest's meta-data PARSE_SERVER_URL.
		Bundle settings;
		try {
			settings = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId("YOUR_PARSE_APPLICATION_ID")
				.clientKey("YOUR_PARSE_CLIENT_KEY")
				.server(settings.getString("PARSE_SERVER_URL"))
				.build());
	}
}
