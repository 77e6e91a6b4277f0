/*
 * Builds a fragment screen that lists four options and shows an explanatory text. After inflating
 * the layout it applies the app's fonts, justification and entry animations through MainActivity
 * helpers. It then wires each Button found directly inside LL1 to a fixed row of a string table. A
 * click sends section "opt" and that row to MainActivity.selectItem. The body text comes from an
 * HTML-formatted string resource that is looked up by name at run time.
 */
package ir.drararia.IUT;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OptsActivity extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with attachToRoot false because the fragment manager adds the
		// returned view to container itself.
		View rootView = inflater.inflate(R.layout.opts, container, false);
		
		MainActivity.overrideFonts(getActivity(), rootView.findViewById(R.id.opt_RL));
		TextView tv = (TextView)rootView.findViewById(R.id.main_text);
		MainActivity.justifyTextview(tv);
		
		MainActivity.setAnimation(rootView.findViewById(R.id.home_slide_blank2),R.anim.push_down_nodelay);
		MainActivity.setAnimation(rootView.findViewById(R.id.LL1), R.anim.fade_in_nodelay);
		
		// Each row holds seven strings, and a clicked button sends its whole row as the "record"
		// array, so the row order must match the indices 0 to 3 in the switch below.
		final String[][] opt = {
				{"\u0645\u0631\u0643\u0632 \u0647\u0645\u0627\u064a\u0634 \u0647\u0627\u06cc \u062f\u0627\u0646\u0634\u06af\u0627\u0647 \u0635\u0646\u0639\u062a\u06cc \u0627\u0635\u0641\u0647\u0627\u0646", "Amphitheater","sheikhbahaei","","markaz_hamayesh","03100000001","15"},
				{"\u0645\u0631\u0643\u0632 \u0628\u0647\u062f\u0627\u0634\u062a \u0648 \u062f\u0631\u0645\u0627\u0646 \u062f\u0627\u0646\u0634\u06af\u0627\u0647 \u0635\u0646\u0639\u062a\u06cc \u0627\u0635\u0641\u0647\u0627\u0646", "Clinic","behdasht","http://health-center.example/","markaz_behdasht","03100000002","16"},
				{"\u0645\u0631\u0643\u0632 \u0645\u0634\u0627\u0648\u0631\u0647", "Counseling","moshavere","http://advice-center.example/","markaz_moshavere","03100000003","17"},
				{"\u0645\u062c\u062a\u0645\u0639 \u0635\u062f\u0641", "Sadaf","sadaf","","sadaf","","18"}
		};
		
		LinearLayout rl = (LinearLayout)rootView.findViewById(R.id.LL1);
		// Only direct children of LL1 are scanned, so a button nested inside another group gets no
		// listener.
		for (int i =0; i <rl.getChildCount(); i++) {
			View v = rl.getChildAt(i);
			if (v instanceof Button) {
				// Map each button to its record in opt
				int pos;
				switch (v.getId()) {
					case R.id.hamayeshBT:
						pos = 0;
						break;
					case R.id.behdashtBT:
						pos = 1;
						break;
					case R.id.moshavereBT:
						pos = 2;
						break;
					case R.id.sadafBT:
						pos = 3;
						break;
					default:
						pos = -1;
						break;
				}
				// The index is copied into a final local so the anonymous listener can capture it;
				// tapping behdashtBT, for example, captures 1 and sends opt[1].
				final int position=pos;
				Button btn= (Button) rootView.findViewById(v.getId());
				btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle b = new Bundle();
						b.putString("section", "opt");
						b.putStringArray("record", opt[position]);
					    // The click only fills the bundle; MainActivity.selectItem decides from -2
					    // and its contents what to show next.
					    MainActivity.selectItem(-2, b, null);			
					}
				});
			}
		}
		
		String part= "mazaya_emkanat_vizhe";
		TextView exp=(TextView)rootView.findViewById(R.id.main_text);
		// getIdentifier returns 0 when no string has this name, and getString then throws
		// Resources.NotFoundException, so the resource must exist in MainActivity.PACKAGE_NAME;
		// Html.fromHtml turns its markup into styled text.
		exp.setText(Html.fromHtml(getResources().getString(getResources().getIdentifier(part,"string", MainActivity.PACKAGE_NAME))));

		return rootView;	
	}


}
