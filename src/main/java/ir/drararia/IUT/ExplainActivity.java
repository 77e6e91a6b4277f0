/*
 * Shows a detail page for one record passed in the record string-array argument. The page has a
 * name, a top image, HTML text from a named string resource, and up to three action buttons. Each
 * button is hidden when its record field is empty. Otherwise it opens a URL, opens the dialer, or
 * starts Nashghe2 with a numeric menu item.
 */
package ir.drararia.IUT;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ExplainActivity extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.explain, container, false);
		
		MainActivity.overrideFonts(getActivity(),rootView.findViewById(R.id.explain_RL));

		// Fields used: 0 is the name, 2 a drawable name, 3 a URL, 4 a string resource name, 5 a
		// phone number and 6 a numeric item. The array must reach index 6, and no used field may
		// be null, because equals is called on each.
		final String[] record = getArguments().getStringArray("record");

		if (record[3].equals(""))
			rootView.findViewById(R.id.bot_url_IV).setVisibility(View.GONE);
		else
			rootView.findViewById(R.id.bot_url_IV).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW);
					browserIntent.setData(Uri.parse(record[3]));
					startActivity(browserIntent);
				}
			});

		if (record[5].equals(""))
			rootView.findViewById(R.id.bot_tel_IV).setVisibility(View.GONE);
		else
			rootView.findViewById(R.id.bot_tel_IV).setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					Intent callIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+record[5]));
				    startActivity(callIntent);
				}
			});

		if (record[6].equals(""))
			rootView.findViewById(R.id.bot_map_IV).setVisibility(View.GONE);
		else
			rootView.findViewById(R.id.bot_map_IV).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					final Bundle bundle = new Bundle();
					Intent mapIntent = new Intent(getActivity(),Nashghe2.class);
					// record[6] must parse as an integer or the tap throws NumberFormatException;
					// for example, "12" is passed on as menuItem 12.
					bundle.putInt("menuItem", Integer.valueOf(record[6]));
					mapIntent.putExtras(bundle);
					// Request code 1, the same code MainActivity uses when it starts this activity
					// for menu position 8.
					startActivityForResult(mapIntent, 1);
				}
			});

		((TextView) rootView.findViewById(R.id.explain_name)).setText(record[0]);
		if (record[2].equals(""))
			((ImageView) rootView.findViewById(R.id.imgTopImage)).setImageResource(getActivity().getResources().getIdentifier("nopic", "drawable", getActivity().getPackageName()));
		else
			((ImageView) rootView.findViewById(R.id.imgTopImage)).setImageResource(getActivity().getResources().getIdentifier(record[2], "drawable", getActivity().getPackageName()));
		
		((TextView) rootView.findViewById(R.id.explain_explain)).setText(
				Html.fromHtml(getResources().getString(
						getResources().getIdentifier(record[4], "string", MainActivity.PACKAGE_NAME)
						)
						));
		
		return rootView;
	}



}
