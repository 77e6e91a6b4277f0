/*
 * Shows a tiled campus map with one icon marker for each entry in a fixed list of places. Each
 * place has an ID, an icon name, a Persian title and, for some places, an English subtitle. The
 * activity reads an optional "menuItem" extra: with no extras, every marker is drawn at zoom 1
 * around a fixed entry; with an ID, only the matching marker is drawn, at zoom 2, with its callout
 * already open. Tapping a marker centers it and opens a title-only callout, while long-pressing
 * starts a new instance of this same activity with that marker's ID. The place list, the views and
 * the map are all built in onCreate, and the lifecycle methods pass pause, resume and destroy on
 * to the map view.
 */
package ir.drararia.IUT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qozix.mapview.MapView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class Nashghe2 extends Activity {
	double[] masjed;
	double[] talarha;
	double[] self;
	double[] naghlie;
	/**
	 * Corners of the area the map images cover, stored in the same order every ja stores its
	 * coordinates: first value about 32.7, second about 51.5. They feed registerGeolocator and the
	 * clamp used when centering a single place.
	 */
	double[] upleft = { 32.725578, 51.514018 };
	double[] downright = { 32.707123, 51.548271 };
	private MapView mapView;
	/**
	 * Every place that can get a marker, built in onCreate and read by both the marker loop and
	 * the single-place centering loop. No ActivityID occurs twice in it, so a lookup by ID matches
	 * at most one entry.
	 */
	private ArrayList<ja> points;

	/**
	 * -1 means show every place; any other value is the one ActivityID to show alone.
	 */
	int shownPlaceId = -1;

	public void onCreate(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getInt returns 0 when the key is absent, and no entry uses ID 0, so such a
			// launch draws no markers.
			shownPlaceId = extras.getInt("menuItem");
			Log.d("Nashghe2", shownPlaceId + "");
		}

		masjed = new double[] { 32.717756, 51.532490 };
		talarha = new double[] { 32.717630, 51.528563 };
		self = new double[] { 32.718550, 51.533970 };
		naghlie = new double[] { 32.719850, 51.535708 };

		// Each call passes the ~32.7 value before the ~51.5 value, so the first number lands in
		// the field named Longitude. IDs 101–128 have empty subtitles; IDs 1–43 carry English
		// subtitles.
		points = new ArrayList<ja>();
		points.add(new ja(101, "teacher9", "مجتمع تالارها", "", 32.717637,
				51.528651));

		points.add(new ja(102, "bus7", "نقلیه", "", 32.719876, 51.534863));
		points.add(new ja(103, "office23", "ساختمان مركزی", "", 32.716443,
				51.530837));
		points.add(new ja(104, "restaurant28",
				"مجموعه غذا خوری مركزی (سلف)", "", 32.718585, 51.534067));
		points.add(new ja(105, "shopping2", "بازار پردیس", "", 32.719516,
				51.532620));
		points.add(new ja(106, "makan", "اداره آموزش", "", 32.716611,	51.533496));
		points.add(new ja(107, "teacher4", "مجتمع کلاسها", "", 32.717801,
				51.526761));
		points.add(new ja(108, "makan", "مهمانسرا", "", 32.721245, 51.530935));
		points.add(new ja(109, "food20", "رستوران آزاد", "", 32.722121,
				51.533776));
		points.add(new ja(110, "atm2", "بانك ملی", "", 32.721577, 51.533147));
		points.add(new ja(111, "atm2", "بانک تجارت", "", 32.716182, 51.533536));
		points.add(new ja(112, "makan", "حوزه امور دانشجویی", "", 32.722111,	51.533297));
		points.add(new ja(113, "shaheed", "یادمان شهدا", "", 32.720077, 51.533028));
		points.add(new ja(114, "shaheed", "مزار شهدای گمنام", "", 32.718353,	51.532590));
		points.add(new ja(115, "mosque", "مسجد حضرت فاطمه زهرا (س)", "",32.717789, 51.532676));

		points.add(new ja(116, "makan", "شهرك علمی و تحقیقاتی", "", 32.717096, 51.514308));
		points.add(new ja(117, "khabgah", "خوابگاه 2", "",32.722030, 51.530453));
		points.add(new ja(118, "khabgah", "خوابگاه 3", "",32.723325, 51.530496));
		points.add(new ja(119, "khabgah", "خوابگاه 5", "",32.722522, 51.531569));
		points.add(new ja(120, "khabgah", "خوابگاه الغدیر", "",32.713554, 51.536375));
		points.add(new ja(121, "professor", "كوی اساتید", "",32.720776, 51.538923));
		points.add(new ja(122, "khabgah", "مجموعه مسكونی امام علی (ع)", "",32.711924, 51.538119));
		points.add(new ja(123, "khabgah", "خوابگاه امام جواد (متاهلین)", "",32.714497, 51.538945));
		points.add(new ja(124, "khabgah", "خوابگاه 1", "",32.722386, 51.534390));
		points.add(new ja(125, "khabgah", "خوابگاه 8", "",32.721344, 51.534224));
		points.add(new ja(126, "khabgah", "خوابگاه 9", "",32.720870, 51.535077));
		points.add(new ja(127, "khabgah", "خوابگاه 10", "",32.722016, 51.535233));
		points.add(new ja(128, "sport", "سالن ورزشی نشاط", "",32.720590, 51.535882));
		// faculties
		points.add(new ja(1, "physic", "دانشکده فیزیک", "Physics", 32.719478,
				51.527438));
		points.add(new ja(2, "calculator1", "دانشکده ریاضی", "Mathematics",
				32.717960, 51.530073));
		points.add(new ja(3, "chemist", "دانشکده شیمی", "Chemistry",
				32.718801, 51.527841));
		points.add(new ja(4, "electronics1",
				"دانشکده مهندسی برق و کامپیوتر", "Electrical & Computer Eng.",
				32.717679, 51.525860));
		points.add(new ja(5, "gear1", "دانشکده مهندسی مکانیک",
				"Mechanical Engineering", 32.716722, 51.529127));
		points.add(new ja(6, "architecture1", "دانشکده مهندسی عمران",
				"Civil Engineering", 32.717302, 51.527491));
		points.add(new ja(7, "factory7",
				"دانشکده مهندسی صنایع و سیستم ها",
				"Industrial Engineering", 32.717487, 51.530930));
		points.add(new ja(8, "tractor5", "دانشکده مهندسی کشاورزی",
				"Agricultural Engineering", 32.720067, 51.528579));
		points.add(new ja(9, "metallic", "دانشکده مهندسی مواد",
				"Materials Engineering", 32.716957, 51.527738));
		points.add(new ja(10, "person33", "دانشکده مهندسی معدن", "Mining Engineering",
				32.719837, 51.527227));
		points.add(new ja(11, "thread2", "دانشکده مهندسی نساجی",
				"Textile Engineering", 32.718943, 51.525007));
		points.add(new ja(12, "educative6", "دانشکده مهندسی شیمی",
				"Chemical Engineering", 32.716339, 51.529374));
		points.add(new ja(13, "green6", "دانشکده مهندسي منابع طبیعی", "Natural Resources",
				32.718636, 51.525361));
		points.add(new ja(14, "traffic17", "دانشکده حمل و نقل",
				"Transportation Engineering", 32.712904, 51.525223));
		points.add(new ja(15, "lecture",
				"مركز همايش های دانشگاه صنعتی اصفهان", "Amphitheater",
				32.715351, 51.534208));
		points.add(new ja(16, "hospital",
				"مركز بهداشت و درمان دانشگاه صنعتی اصفهان",  "Clinic",
				32.721087, 51.533815));
		points.add(new ja(17, "makan", "مركز مشاوره", "Counseling", 32.722021,
				51.533248));
		points.add(new ja(18, "makan", "مجتمع صدف", "Sadaf", 32.721095, 51.534841));
		points.add(new ja(19, "paz",
				"پژوهشکده فاوا (فناوري اطلاعات و ارتباطات)", "Fava", 32.716365,
				51.525132));
		points.add(new ja(20, "paz", "پژوهشکده علوم و فناوري زيردريا",
				"Subsea", 32.719584, 51.523386));
		points.add(new ja(21, "paz",
				"پژوهشکده برق و الکترونیک هوانوردی (اویونيک)", "Avionics",
				32.717948, 51.525751));
		// Entries 22, 23, 25 and 26 share one position, as do 31, 36 and 39–42, so their markers
		// stack on top of each other.
		points.add(new ja(22, "paz",
				"پژوهشكده نانو فناوري و مواد پيشرفته", "Nanotech", 32.722469,
				51.533146));
		points.add(new ja(23, "paz",
				"پژوهشکده زيست فناوري و مهندسي زيستي",
				"Biotechnology & Bioengineering", 32.722469, 51.533146));
		points.add(new ja(24, "paz", "پژوهشکده حمل و نقل", "Transportation",
				32.712885, 51.525157));
		points.add(new ja(25, "paz", "پژوهشکده فولاد", "Steel", 32.722469,
				51.533146));
		points.add(new ja(26, "paz", "پژوهشکده آب و فاضلاب",
				"Water & Waterwaste", 32.722469, 51.533146));
		points.add(new ja(27, "sport", "مركز تربيت بدني", "Sport", 32.712151,
				51.528576));
		points.add(new ja(28, "makan", "مركز معارف", "Islamic Siences",
				32.717051, 51.533677));
		points.add(new ja(29, "attention1", "مرکز کارگاه های آموزشی", "Educational Workshop",
				32.719006, 51.523413));
		points.add(new ja(30, "english", "مرکز زبان", "Language Center",
				32.722419, 51.532760));
		points.add(new ja(31, "makan",
				"نهاد نمايندگي مقام معظّم رهبري", "Nahad", 32.716485,
				51.530871));
		points.add(new ja(32, "makan", "اداره کل امور فرهنگی", "Cultural Affairs",
				32.721745, 51.533063));
		points.add(new ja(33, "books29", "كتابخانه مركزي", "Central Library",
				32.718600, 51.531368));
		points.add(new ja(34, "makan", "مرکز فناوري اطلاعات", "IT Center",
				32.716681, 51.526486));
		points.add(new ja(35, "makan", "مركز ابررايانش ملي ", "National High Performance Computing Center",
				32.716681, 51.526486));
		points.add(new ja(36, "makan", "اداره فناوري و ارتباط با صنعت",  "Technology and Industrial ",
				32.716485, 51.530871));
		points.add(new ja(37, "makan", "آزمایشگاه مرکزی", "Central Laboratory",
				32.721488, 51.532486));
		points.add(new ja(38, "office23", "معاونت فرهنگي",  "Cultural Deputy",
				32.721745, 51.533063));
		points.add(new ja(39, "office23", "معاونت آموزشي", "Educational Deputy", 
				32.716485, 51.530871));
		points.add(new ja(40, "office23", "معاونت اداری و مالی", "Financial Deputy",
				32.716485, 51.530871));
		points.add(new ja(41, "office23", "معاونت پژوهش و فناوری", "Research Deputy",
				32.716485, 51.530871));
		points.add(new ja(42, "office23", "معاونت دانشجویی", "Student Deputy",
				32.716485, 51.530871));
		points.add(new ja(43, "makan", "مرکز تخصصی آپا", "Apa", 32.716681,
				51.526486));
		// Only plain list building runs before super.onCreate; every view is created after it.
		super.onCreate(savedInstanceState);

		mapView = new MapView(this);

		// The map sits in a horizontal row inside a vertical root, both full width, and the root
		// becomes the whole content view.
		LinearLayout lmainlayout = new LinearLayout(this);
		LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lmainlayout.setLayoutParams(mainLayoutParams);
		lmainlayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout lmaplayout = new LinearLayout(this);
		LinearLayout.LayoutParams mapLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lmaplayout.setLayoutParams(mapLayoutParams);
		lmaplayout.setOrientation(LinearLayout.HORIZONTAL);
		lmaplayout.addView(mapView);
		lmainlayout.addView(lmaplayout);

		setContentView(lmainlayout);

		// Three zoom levels in increasing size, each twice the previous one (1600x1024, 3200x2048,
		// 6400x4096). %row% and %col% in the tile path are filled in for each tile, and every
		// level is given the same downsample image.
		mapView.addZoomLevel(1600, 1024, "tiles/e_%row%_%col%.png",
				"downsamples/gmap.png");
		mapView.addZoomLevel(3200, 2048, "tiles/f_%row%_%col%.png",
				"downsamples/gmap.png");
		mapView.addZoomLevel(6400, 4096, "tiles/g_%row%_%col%.png",
				"downsamples/gmap.png");

		mapView.setShouldIntercept(true);
		mapView.setCacheEnabled(false);
		// Maps the two corner coordinates onto the image edges, so later calls can place views by
		// coordinate instead of by pixel.
		mapView.registerGeolocator(upleft[0], upleft[1], downright[0],
				downright[1]);

		for (final ja point : points) {
			// In the all-places mode every entry passes this filter; otherwise only the single
			// entry whose ID matches does.
			if (shownPlaceId == -1  || shownPlaceId == point.ActivityID) {
				ImageView markerImage = new ImageView(this);
				// The tag carries the ja, so both listeners can recover the place from the view
				// they receive.
				markerImage.setTag(point);
				Log.d("Esm", point.Type);
				// The icon is looked up by using the Type string as a drawable name; getIdentifier
				// returns 0 when no drawable has that name.
				markerImage.setImageResource(getResources().getIdentifier(
						point.Type, "drawable", getPackageName()));
				markerImage.setOnClickListener(markerClickListener);
				markerImage.setOnLongClickListener(new View.OnLongClickListener() {
					
					public boolean onLongClick(View v) {
						ja point = (ja)v.getTag();
					    // Relaunches this activity with the pressed marker's ID, so the new screen
					    // takes the single-place path.
					    Intent placePage = new Intent(getApplicationContext(), Nashghe2.class); 
					    placePage.putExtra("menuItem", point.ActivityID);
					    startActivity(placePage);
						// Returning false leaves the long press unconsumed.
						return false;
					}
				});
				// The -0.5 factors shift the icon by half its width and height so it is centered
				// on the point. The last argument ties the marker to zoom level 2.
				mapView.addMarkerAtZoom(markerImage, point.Longitude,
						point.Latitude, -0.5f, -0.5f, 2);
			}
		}

		mapView.setScale(0);
		if (shownPlaceId != -1) {
				 // If no entry matches the ID, the zoom is still set but nothing is centered and
				 // no callout opens.
				 mapView.setZoom(2);
				for (ja point : points) {
					if (point.ActivityID == shownPlaceId) {
						Log.d("Nashghe2", point.PopupTitle);
						double[] thisUpleft = new double[2];
						// The view centers on a point offset from the place by +0.001131 on the
						// first value and -0.001162 on the second, then clamped to the corner
						// values. For ID 1 (32.719478, 51.527438) this gives (32.720609,
						// 51.526276), which is inside the bounds. For ID 116, 51.514308 - 0.001162
						// = 51.513146 falls below 51.514018 and is raised to it.
						thisUpleft[0] =  point.Longitude+.001131;
						thisUpleft[1] =  point.Latitude-.001162;
						if (thisUpleft[0] > upleft[0])
							thisUpleft[0] = upleft[0];
						if (thisUpleft[1] < upleft[1])
							thisUpleft[1] = upleft[1];
						mapView.slideToAndCenter(thisUpleft[0], thisUpleft[1]);
						// Unlike the tap callout, this one also shows the English subtitle. The
						// -0.5 and -1 factors center it horizontally with its bottom edge on the
						// place.
						SampleCallout callout = new SampleCallout(
								getApplicationContext(), point.PopupTitle,
								point.PopupSubTitle);
						mapView.addCallout(callout,
								point.Longitude, point.Latitude, -0.5f, -1f);
						callout.transitionIn();
					}
				}
		} 
		else {
			 mapView.setZoom(1);
			// Index 9 is the tenth entry added, ID 110, since the first ten entries are IDs
			// 101–110 in order.
			mapView.slideToAndCenter(points.get(9).Longitude, points.get(9).Latitude);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears the map's rendered content while the activity is hidden; onResume asks for a
		// fresh render.
		mapView.clear();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.requestRender();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the map's resources, after which the field is dropped.
		mapView.destroy();
		mapView = null;
	}

	/**
	 * Tapping centers exactly on the place, with no offset, and adds a callout showing the title
	 * with an empty subtitle.
	 */
	private View.OnClickListener markerClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			ja point = (ja) v.getTag();
			mapView.slideToAndCenter(point.Longitude, point.Latitude);
			SampleCallout callout = new SampleCallout(v.getContext(), point.PopupTitle, "");
			mapView.addCallout(callout, point.Longitude, point.Latitude, -0.5f, -1f);
			callout.transitionIn();
		}
	};

	/**
	 * One map place: icon drawable name, callout title and subtitle, two coordinates, and the ID
	 * carried by the "menuItem" extra. It is an inner class, so each instance holds a reference to
	 * the enclosing activity.
	 */
	class ja {
		public String Type;
		public String PopupTitle, PopupSubTitle;
		public double Latitude, Longitude;
		public int ActivityID;

		/**
		 * The parameter order puts Longitude before Latitude, the reverse of the field
		 * declarations, and every caller in onCreate follows this parameter order.
		 */
		public ja(int ActivityID, String Type, String PopupTitle,
				String PopupSubTitle, double Longitude, double Latitude) {
			this.ActivityID = ActivityID;
			this.Latitude = Latitude;
			this.Longitude = Longitude;
			this.PopupSubTitle = PopupSubTitle;
			this.PopupTitle = PopupTitle;
			this.Type = Type;
		}
	}

}
