/*
 * Hosts the app. On a fresh start it plays a splash sequence, keeps the side drawer locked until
 * an intro animation ends, builds the drawer list from a string array and shows the home page.
 * Navigation runs through the static selectItem, which maps a menu position either to a fragment
 * swapped into content_frame or to an external activity, and records that position in the static
 * where string. onBackPressed reads where to return from a detail page to its list, go home, or
 * finish. CONTEXT, PACKAGE_NAME, fragmentManager and the drawer views are static and set in
 * onCreate, so onCreate must run before fragments or helpers use them.
 */
package ir.drararia.IUT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.parse.ParseAnalytics;

public class MainActivity extends FragmentActivity 
{
	public static String PACKAGE_NAME;
	/**
	 * Application context set in onCreate; setAnimation and the fragments' toasts read it.
	 */
	public static Context CONTEXT;
	
	private String[] mNavigationDrawerItemTitles;
	private static DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private static ListView mDrawerList;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	/**
	 * The last position passed to selectItem, including negative and unknown ones.
	 */
	public static Integer SelectedMenu = 1;
	private boolean doubleBackToExitPressedOnce = false;
	/**
	 * Navigation marker read by onBackPressed: a menu position as text, such as "3", or a position
	 * followed by "explain" while a detail page is shown.
	 */
	public static String where;
	public static FragmentManager fragmentManager;


	@Override
	protected void onStart() 
	{
		super.onStart();
		// The analytics session spans onStart to onStop, which is the time the activity is
		// visible.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Parse records the app opening from the launch intent.
		ParseAnalytics.trackAppOpened(getIntent());

		mNavigationDrawerItemTitles = getResources().getStringArray(R.array.planets_array);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		// These are set before the first setAnimation call below, which loads its animations
		// through CONTEXT.
		PACKAGE_NAME = getPackageName();
		CONTEXT = getApplicationContext();
		fragmentManager = getSupportFragmentManager();
		// The drawer stays locked shut until the delay animation on textView1 ends and its
		// listener unlocks it.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		setAnimation(findViewById(R.id.imgLogo_out0), R.anim.rotate);
		setAnimation(findViewById(R.id.imgLogo_out), R.anim.rotate);
		setAnimation(findViewById(R.id.panelLogo), R.anim.zoom_in_zoom_out);
		
		// setAnimation returns the started animation so a listener can be attached here. When the
		// splash background has slid out, the splash and logo panel are removed from the layout.
		setAnimation(findViewById(R.id.imgSplash_bg), R.anim.push_up_out).setAnimationListener(new Animation.AnimationListener() 
		{
			
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) 
			{
				findViewById(R.id.imgSplash_bg).setVisibility(View.GONE);
				findViewById(R.id.panelLogo).setVisibility(View.GONE);
			}
		});

		setAnimation(findViewById(R.id.imgSplash_fa), R.anim.fade_out);
		setAnimation(findViewById(R.id.imgSpalsh_en), R.anim.fade_out);
		
		setAnimation(findViewById(R.id.header_LL), R.anim.push_up_out_2);

		setAnimation(findViewById(R.id.panelLogo0), R.anim.push_right_in);
		setAnimation(findViewById(R.id.iut_header), R.anim.push_right_in);
		setAnimation(findViewById(R.id.textView1), R.anim.delay).setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) 
			{
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}
		});

		// The header button toggles the drawer in the same way as the menu key.
		findViewById(R.id.openSlideMenu).setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				changeMenuState();
			}
		});
		
		mTitle = mDrawerTitle = getTitle();

		// titles array holds pairs: title, then drawable name
		ObjectDrawerItem[] drawerItem = new ObjectDrawerItem[mNavigationDrawerItemTitles.length / 2];
		// Example: six entries give three items, with entries 0, 2 and 4 as titles and 1, 3 and 5
		// as drawable names. The array length must be even, or the last i + 1 is out of bounds.
		for (int i = 0; i < mNavigationDrawerItemTitles.length; i += 2)
			drawerItem[i / 2] = new ObjectDrawerItem(
					getResources().getIdentifier(mNavigationDrawerItemTitles[i + 1], "drawable", PACKAGE_NAME),
					mNavigationDrawerItemTitles[i]);
			
		DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this,R.layout.custome_list_view, drawerItem);
		mDrawerList.setAdapter(adapter);

		// Taps call the instance selectItem, which passes this activity so that positions 8 and 9
		// can start activities.
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		

		// Only on a fresh start. After recreation the fragment manager restores the shown
		// fragment, and where comes back from the saved state. A null activity is fine because -1
		// never uses it.
		if (savedInstanceState == null)
		     selectItem(-1, new Bundle(), null);
		else
			where = savedInstanceState.getString("where");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Restored in onCreate so onBackPressed still knows the current page after recreation.
		outState.putString("where", where);
	}

	private void changeMenuState()
	{
		// The drawer is on the right edge.
		if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
			mDrawerLayout.closeDrawer(Gravity.RIGHT);
		else
			mDrawerLayout.openDrawer(Gravity.RIGHT);
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) 
	{
	    // The menu key toggles the drawer and is consumed, while other keys get the default
	    // handling.
	    switch(keycode)
	    {
	        case KeyEvent.KEYCODE_MENU:
	        	changeMenuState();
	        	return true;
	    }
	    return super.onKeyDown(keycode, e);
	}

	private class DrawerItemClickListener implements ListView.OnItemClickListener
	{
		public void onItemClick(AdapterView parent, View view, int position, long id)
		{
			selectItem(position);
		}
	}

	/**
	 * Static so that fragments can navigate without an activity reference. main is used only by
	 * positions 8 and 9, which start activities instead of showing a fragment, so for those no
	 * fragment is made and the error branch logs.
	 */
	public static void selectItem(int position, Bundle bundle, Activity main)
	{
	    Fragment fragment = null;
	    SelectedMenu = position;

		switch (position)
		{

			// These positions share one list fragment and pass the position to it as menuItem.
			case 1: case 2: case 3: case 4: case 7:
				where = String.valueOf(position);
				fragment = new SelectListActivity();
				bundle.putInt("menuItem", position);
				break;
			case 5:
				where = "5";
				fragment = new AwardsActivity();
				break;
			case 6:
				where = "6";
				fragment = new OptsActivity();
				break;
			case 8:
				where = "8";
				Intent mapIntent = new Intent(CONTEXT,Nashghe2.class);

				// menuItem -1 is passed here, whereas ExplainActivity passes its record's number.
				bundle.putInt("menuItem", -1);
				mapIntent.putExtras(bundle);
				main.startActivityForResult(mapIntent, 1);
				break;
			case 9:
				where = "9";
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.example"));
				main.startActivity(browserIntent);
				break;
			case 10:
				where = "10";
				fragment = new ContactActivity();
				break;
			case -2:
				// keep the previous menu so back can return to it
				where += "explain";
				fragment = new ExplainActivity();
				break;
			// -1 marks the first page shown after launch. Both values show FirstPage and set where
			// to 0, but only -1 adds firstRun.
			case 0: case -1:
				where = "0";
				fragment = new FirstPage();
				if (position == -1)
					bundle.putBoolean("firstRun", true);
				break;
			// Unknown positions make no fragment, so only SelectedMenu changes and the error is
			// logged.
			default:
				break;
		}
	
		if (fragment != null)
		{
			fragment.setArguments(bundle);
			
			// The replace is not added to the back stack, so going back is handled by
			// onBackPressed through where.
			fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();

			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			
			mDrawerLayout.closeDrawer(mDrawerList);
		} else
			Log.e("MainActivity", "Error in creating fragment");
	}

	@Override
	public void onBackPressed()
	{
		// Example: where "3explain" becomes "3", so back reselects list 3. From any other page
		// except home, back goes home through 0, and from home it closes the activity.
		if (where.contains("explain"))
			selectItem(Integer.parseInt(where.replaceAll("explain", "")), new Bundle(),this);
		else
		{
			if (where.equals("0"))
				finish();
			else
				selectItem(0);
		}
	}

	public void selectItem(int position)
	{
		selectItem(position, new Bundle(), this);
	}

	static public Animation setAnimation(View item, int animation) 
	{
		Animation tmp = AnimationUtils.loadAnimation(CONTEXT, animation);
		item.startAnimation(tmp);
		return tmp;
	}

	/**
	 * The listener stays registered and returns true so that every draw goes ahead. The flag
	 * limits justify to the first pre-draw, after the view has been laid out.
	 */
	public static void justifyTextview(final TextView mainText)
	{
		mainText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			boolean isJustified = false;

			public boolean onPreDraw() 
			{
				if (!isJustified)
				{
					TextJustifyUtils.justify(mainText);
					isJustified = true;
				}
				return true;
			}
		});
	}
	
	/**
	 * Walks the view tree depth first and sets the font asset on each TextView found, which also
	 * covers subclasses such as Button. A failure in one view is caught in its own call, so its
	 * siblings are still visited.
	 */
	public static void overrideFonts(final Context context, final View v)
	{
	    try {
	        if (v instanceof ViewGroup) {
	            ViewGroup vg = (ViewGroup) v;
	            for (int i = 0; i < vg.getChildCount(); i++) {
	                View child = vg.getChildAt(i);
	                overrideFonts(context, child);
	            }
	        } else if (v instanceof TextView ) {
	            ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Yekan.ttf"));
	        }
	    } catch (Exception e) {
	    	
	    }
	}
	
	/**
	 * Re-adds the child at index 1, which puts it just above the first child in drawing order. A
	 * view with no parent is left alone.
	 */
	public static void sendViewToBack(final View child) 
	{
	    final ViewGroup parent = (ViewGroup)child.getParent();
	    if (null != parent) {
	        parent.removeView(child);
	        parent.addView(child, 1);
	    }
	}
}
