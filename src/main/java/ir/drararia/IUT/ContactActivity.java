/*
 * Builds the contact page fragment. After the shared font and entry animations, it fills the mail,
 * news and site labels, and wires each label and its icon to the same intent helper so both behave
 * alike. Mail goes through sendMail, web links through openURL and phone entries through
 * dialNumber. The store label uses a view intent with a custom scheme. Each handler starts its
 * activity from this fragment, so the fragment must still be attached when tapped.
 */
package ir.drararia.IUT;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class ContactActivity extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
        View rootView = inflater.inflate(R.layout.contact, container, false);
        
		MainActivity.overrideFonts(getActivity(),rootView.findViewById(R.id.contact_RL));
		MainActivity.setAnimation(rootView.findViewById(R.id.home_slide_blank2), R.anim.push_down_nodelay);
		MainActivity.setAnimation(rootView.findViewById(R.id.LL1), R.anim.fade_in_nodelay);
		
		((TextView)rootView.findViewById(R.id.mail_txt)).setText("contact@university.example");
		// The label and the icon share one address, so a tap on either opens the same mail
		// chooser.
		rootView.findViewById(R.id.mail_txt).setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view)
			{
				sendMail("contact@university.example");
			}
		});
		rootView.findViewById(R.id.mail_iv).setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view)
			{
				sendMail("contact@university.example");
			}
		});

		((TextView) rootView.findViewById(R.id.news_txt)).setText("http://www.news.example");
		// The news label and its icon open the same page through openURL.
		rootView.findViewById(R.id.news_txt).setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view)
			{
				openURL("http://www.news.example");
			}
		});
		rootView.findViewById(R.id.news_iv).setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view) 
			{
				openURL("http://www.news.example");
			}
		});

		((TextView) rootView.findViewById(R.id.url_txt)).setText("http://university.example");
		rootView.findViewById(R.id.url_txt).setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view)
			{
				openURL("http://university.example");
			}
		});
		rootView.findViewById(R.id.url_iv).setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view) 
			{
				openURL("http://university.example");
			}
		});

		// Both phone views only open the dialer with the number filled in, and the user places the
		// call.
		rootView.findViewById(R.id.tel_iv).setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view) 
			{
				dialNumber("03100000001");
			}
		});
		rootView.findViewById(R.id.tel_txt).setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view) 
			{
				dialNumber("03100000001");
			}
		});

		rootView.findViewById(R.id.saba_txt).setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Opens the store app through a custom URI scheme. If no installed app handles
				// that scheme, a toast says so.
				Intent goToMarket = new Intent(Intent.ACTION_VIEW)
				.setData(Uri.parse("bazaar://collection?slug=by_author&aid=YOUR_DEVELOPER_ID"));
						// NEW_TASK starts the store app in a task of its own.
						goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
						    startActivity(goToMarket);
						} catch (ActivityNotFoundException ex) {
						    // The toast uses the application context that MainActivity sets in
						    // onCreate, not this fragment's activity.
						    Toast.makeText(MainActivity.CONTEXT, "There is no store app installed.", Toast.LENGTH_SHORT).show();
						}
			}
		});
		

		// A second phone entry that uses the same dial helper.
		rootView.findViewById(R.id.SABA_tel).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				dialNumber("03100000002");
			}
		});
		return rootView;
	}
	
	/**
	 * The scheme of the URL decides which app handles it, and an http URL goes to a
	 * browser-capable app.
	 */
	private void openURL(String url)
	{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		browserIntent.setData(Uri.parse(url));
		startActivity(browserIntent);
	}
	
	private void dialNumber(String tel) 
	{
	    // ACTION_DIAL needs no call permission because it does not place the call, and the number
	    // gets the tel scheme in front.
	    Intent callIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+tel));
	    startActivity(callIntent);
	}

	private void sendMail(String mail)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The rfc822 type narrows the chooser to apps that handle mail messages. EXTRA_EMAIL must
		// be a String array, here holding one recipient.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL , new String[] { mail });
		try {
		    // The chooser is shown even when only one app could handle the intent. If no app can,
		    // the catch shows a toast instead of letting the exception escape.
		    startActivity(Intent.createChooser(intent, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
		    Toast.makeText(MainActivity.CONTEXT, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}
}
