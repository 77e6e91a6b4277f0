/*
 * Builds the awards page fragment. It inflates the layout, then applies the shared font, text
 * justification and entry animations through MainActivity's static helpers. Last, it fills the
 * main text from an HTML string resource looked up by name.
 */
package ir.drararia.IUT;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AwardsActivity extends Fragment 
{
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.awards, container, false);
    	MainActivity.justifyTextview((TextView)rootView.findViewById(R.id.main_text));
    	MainActivity.justifyTextview((TextView)rootView.findViewById(R.id.shohada_text));
		
		MainActivity.overrideFonts(getActivity(),rootView.findViewById(R.id.award_RL));
		MainActivity.setAnimation(rootView.findViewById(R.id.home_slide_blank2), R.anim.push_down_nodelay);
		MainActivity.setAnimation(rootView.findViewById(R.id.LL1), R.anim.fade_in_nodelay);
        String part = "eftekharat";

		TextView exp = ((TextView)rootView.findViewById(R.id.main_text));
		// The resource is found by the name in part under PACKAGE_NAME, and an unknown name makes
		// getString throw. The justification set up above still applies because it runs at the
		// first pre-draw, after this text is set.
		exp.setText(Html.fromHtml(getResources().getString(
				getResources().getIdentifier(part, "string", MainActivity.PACKAGE_NAME)
				)
				));
        return rootView;
    }
}
