/*
 * Builds the home page fragment with the shared font and justification, and chooses between
 * delayed and immediate entry animations.
 */
package ir.drararia.IUT;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FirstPage extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.main, container, false);

		MainActivity.overrideFonts(getActivity(),
				rootView.findViewById(R.id.main_RL));
		MainActivity
				.justifyTextview((TextView) rootView.findViewById(R.id.main_text));
		// firstRun is set only when MainActivity shows this page with -1 on a fresh start, while
		// the splash still plays. Position 0 leaves it unset, and getBoolean then returns false.
		if (getArguments().getBoolean("firstRun")) {
			MainActivity.setAnimation(
					rootView.findViewById(R.id.home_slide_blank2),
					R.anim.push_down_delay);
			MainActivity.setAnimation(rootView.findViewById(R.id.LL1),
					R.anim.fade_in_delay);
		} else {
			MainActivity.setAnimation(
					rootView.findViewById(R.id.home_slide_blank2),
					R.anim.push_down_nodelay);
			MainActivity.setAnimation(rootView.findViewById(R.id.LL1),
					R.anim.fade_in_nodelay);
		}
		return rootView;
	}

}
