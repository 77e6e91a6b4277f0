/*
 * Shows one of five fixed lists (deputies, departments, centers, research institutes or laws) in a
 * single ListView, chosen by the integer "menuItem" argument. Each list is a hard-coded array of
 * seven-string records, and the same array feeds both the adapter and the row click handler. A tap
 * puts a section tag and the tapped record into a Bundle and hands it to MainActivity.selectItem
 * with -2 and null. A static field keeps the fragment whose view was created most recently, so
 * other code can reach it through getInstance.
 */
package ir.drararia.IUT;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

public class SelectListActivity extends Fragment {

    /**
     * Shared by every instance of the class and overwritten on each onCreateView; it is never
     * cleared, so it keeps pointing at the last fragment even after that fragment's view is gone.
     */
    static SelectListActivity instance;
    View rootView;
    /**
     * Only deputy() uses this field. Each tap there reuses the same Bundle, so "section" and
     * "record" are overwritten in place. The other lists build a new Bundle on every click.
     */
    Bundle extras = new Bundle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.department_list, container,
                false);
        instance = this;

        // The fragment must be created with an arguments Bundle, or this call throws. A missing
        // "menuItem" key reads as 0 and falls to default, which leaves the list with no adapter.
        // Example: menuItem 2 runs departments(), and tapping the third row (i = 2) sends the
        // record whose English name is "Chemistry" under section "departments".
        switch (getArguments().getInt("menuItem")) {
            // Case order does not matter. Value 7 selects laws, and 1 through 4 select the other
            // lists.
            case 7:
                laws();
                break;
            case 1:
                deputy();
                break;
            case 2:
                departments();
                break;
            case 3:
                centers();
                break;
            case 4:
                research();
                break;
            default:
                break;
        }
        return rootView;
    }

    /**
     * Fills the list with five deputy records and wires clicks to send the tapped record under
     * section "deputies".
     */
    public void deputy() {
        ListView listView = (ListView) rootView.findViewById(R.id.dep_listView);

        // Record columns: index 0 is a Persian title, 1 an English title, 3 a web address, and 5 a
        // digit string. Column 6 holds values 38 to 42 here, distinct from the values used in the
        // other lists. Columns 2 and 4 are passed on unchanged.
        final String[][] deputies = {
                {"معاونت فرهنگي", "Cultural Deputy", "m_farhangi", "http://farhangi.iut.ac.ir/pages/index.html", "m_farhangi",
                        "03133912454" , "38"},
                {"معاونت آموزشي", "Educational Deputy", "m_amoozesh", "http://evp.iut.ac.ir/", "m_amoozeshi",
                        "03133912300" , "39"},
                {"معاونت اداری و مالی", "Financial Deputy", "m_edari", "http://mali.iut.ac.ir/", "m_mali",
                        "03133913200" , "40"},
                {"معاونت پژوهش و فناوری", "Research Deputy", "m_pajohesh", "http://vrt.iut.ac.ir/", "m_pazhoohesh",
                        "03133912500" , "41"},
                {"معاونت دانشجویی", "Student Deputy", "m_daneshjooi", "http://m-daneshjooei.iut.ac.ir/", "m_daneshjooei",
                        "03133912400" , "42"}
        };

        final CustomeAdapter adapter = new CustomeAdapter(getActivity(), deputies);

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

        // The click handler indexes this same array by position i, so the adapter must show rows
        // in array order for a tap to send the matching record.
        listView.setAdapter(new CustomeAdapter(getActivity(), deputies));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The section tag is the only field that tells the receiver which of the five
                // lists the record came from, because every list passes the same -2 and null.
                extras.putString("section", "deputies");
                extras.putStringArray("record", deputies[i]);
                // The Bundle passed here is the shared field, so the receiver gets the same object
                // on every deputy tap.
                MainActivity.selectItem(-2, extras, null);
            }
        });
    }

    /**
     * Fills the list with eight research institute records and sends the tapped one under section
     * "research".
     */
    public void research() {
        ListView listView = (ListView) rootView.findViewById(R.id.dep_listView);

        // Some rows leave column 2 or column 5 empty, so code reading a record must accept empty
        // strings in those columns. Column 6 runs from 19 to 26.
        final String[][] researches = {
                {"پژوهشکده فاوا (فناوري اطلاعات و ارتباطات)", "Fava", "fava", "http://www.icti.ir/", "fava", "03133912480" , "19"},
                {"پژوهشکده علوم و فناوري زيردريا", "Subsea", "zirdarya", "http://subseard.iut.ac.ir/", "zirdarya", "03133912519", "20"},
                {"پژوهشکده برق و الکترونیک هوانوردی (اویونيک)", "Avionics", "avionics", "http://avionics.iut.ac.ir/fa/",
                        "avionic", "03133919044", "21"},
                {"پژوهشكده نانو فناوري و مواد پيشرفته", "Nanotech", "nano", "http://nanotech.iut.ac.ir/",
                        "nano", "03133912296", "22"},
                {"پژوهشکده زيست فناوري و مهندسي زيستي", "Biotechnology & Bioengineering", "", "http://ibb.iut.ac.ir/",
                        "bio", "", "23"},
                {"پژوهشکده حمل و نقل", "Transportation", "hamlonaghl_p", "http://tr.iut.ac.ir/",
                        "hamlonaghl_p", "03133911404", "24"},
                {"پژوهشکده فولاد", "Steel", "foolad", "http://si.iut.ac.ir/", "foolad",
                        "03133913921", "25"},
                {"پژوهشکده آب و فاضلاب", "Water & Waterwaste", "", "http://wwri.iut.ac.ir/",
                        "abfa", "03133912842", "26"}
        };

        final CustomeAdapter adapter = new CustomeAdapter(getActivity(), researches);

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

        listView.setAdapter(new CustomeAdapter(getActivity(), researches));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This local Bundle hides the field of the same name, so each tap sends a fresh
                // Bundle holding only this record.
                Bundle extras = new Bundle();
                extras.putString("section", "research");
                extras.putStringArray("record", researches[i]);
                MainActivity.selectItem(-2, extras, null);
            }
        });

    }

    /**
     * Fills the list with twelve center records and sends the tapped one under section "centers".
     */
    public void centers() {
        ListView listView = (ListView) rootView.findViewById(R.id.dep_listView);

        // Column 3 is empty for two rows and column 2 for three rows. Column 6 runs from 27 to 37,
        // and the last row uses 43.
        final String[][] center = {
                {"مركز تربيت بدني", "Sport", "tarbiat", "http://physical-ed.iut.ac.ir/", "tarbiat",
                        "03133912940", "27"},
                {"مركز معارف", "Islamic Siences", "maaref", "http://maaref.iut.ac.ir/", "maaref",
                        "03133912890", "28"},
                {"مرکز کارگاه های آموزشی", "Educational Workshop", "kargah", "http://www.iut.ac.ir/educational-workshop/index.htm",
                        "kargah", "03133912340", "29"},
                {"مرکز زبان", "Language Center", "zaban", "", "zaban",
                        "03133912830", "30"},
                {"نهاد نمايندگي مقام معظّم رهبري", "Nahad", "", "http://nahadiut.ir/", "nahad",
                        "03133912666", "31"},
                {"اداره کل امور فرهنگی", "Cultural Affairs", "farhangi", "http://m-farhangi.iut.ac.ir/edare/pages/index.html",
                        "edare_kol_farhangi", "03133912454", "32"},
                {"كتابخانه مركزي", "Central Library", "ketabkhanemarkazi", "http://lib.iut.ac.ir", "ketabkhane_markazi",
                        "03133912520", "33"},
                {"مرکز فناوري اطلاعات", "IT Center", "mohasebat", "http://it.iut.ac.ir/", "itcenter",
                        "03133915803", "34"},
                {"مركز ابررايانش ملي ", "National High Performance Computing Center", "rayanesh", "http://nhpcc.iut.ac.ir/web/guest;jsessionid=3222BEA93D50EA4796F53AD3C2F11195",
                        "rayanesh", "", "35"},
                {"اداره فناوري و ارتباط با صنعت", "Technology and Industrial ", "", "http://tico.iut.ac.ir/",
                        "ertebat_ba_sanat", "03133912507", "36"},
                {"آزمایشگاه مرکزی", "Central Laboratory", "az_markazi", "",
                        "azmayeshga_markazi", "03133915313", "37"},
                {"مرکز تخصصی آپا", "Apa", "", "http://www.nsec.ir/", "apa", "03133915336", "43"}
        };

        final CustomeAdapter adapter = new CustomeAdapter(getActivity(), center);

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

        listView.setAdapter(new CustomeAdapter(getActivity(), center));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A new Bundle per tap, as in research(), so nothing carries over from earlier
                // clicks.
                Bundle extras = new Bundle();
                extras.putString("section", "centers");
                extras.putStringArray("record", center[i]);
                MainActivity.selectItem(-2, extras, null);
            }
        });
    }

    /**
     * Fills the list with fourteen faculty records and sends the tapped one under section
     * "departments".
     */
    public void departments() {
        ListView listView = (ListView) rootView.findViewById(R.id.dep_listView);

        // Column 2 values are not unique: two pairs of rows share one value. Anything keyed on
        // column 2 must not assume one row per value. Column 6 runs from 1 to 14.
        final String[][] department = {
                {"دانشکده فیزیک", "Physics", "madan_fizik", "http://physics.iut.ac.ir/", "fizik",
                        "03133912375" , "1"},

                {"دانشکده ریاضی", "Mathematics", "sanaye_riazi", "http://mathdept.iut.ac.ir/", "riazi",
                        "03133912600" , "2"},

                {"دانشکده شیمی", "Chemistry", "shimi", "http://chem.iut.ac.ir/", "shimi",
                        "03133912351" , "3"},

                {"دانشکده مهندسی برق و کامپیوتر", "Electrical & Computer Eng.", "bargh",
                        "http://ece.iut.ac.ir/", "bargh", "03133912450" , "4"},

                {"دانشکده مهندسی مکانیک", "Mechanical Engineering", "mechanic_mimshimi",
                        "http://mech.iut.ac.ir/", "mechanic", "03133912625" , "5"},

                {"دانشکده مهندسی عمران", "Civil Engineering", "omran_mavad",
                        "http://civil.iut.ac.ir/", "omran", "03133912701" , "6"},

                {"دانشکده مهندسی صنایع و سیستم ها", "Industrial Engineering", "sanaye_riazi",
                        "http://indust.iut.ac.ir/", "sanaye", "03133912550" , "7"},

                {"دانشکده مهندسی کشاورزی", "Agricultural Engineering", "keshavarzi",
                        "http://agri.iut.ac.ir/", "keshavarzi", "03133912255" , "8"},

                {"دانشکده مهندسی مواد", "Materials Engineering", "mavad",
                        "http://materials.iut.ac.ir/", "mavad", "03133912750" , "9"},

                {"دانشکده مهندسی معدن", "Mining Engineering", "madan_fizik", "http://mining.iut.ac.ir/",
                        "madan", "03133912775" , "10"},

                {"دانشکده مهندسی نساجی", "Textile Engineering", "nasaji", "http://textile.iut.ac.ir/",
                        "nasaji", "03133912425" , "11"},

                {"دانشکده مهندسی شیمی", "Chemical Engineering", "mechanic_mimshimi", "http://che.iut.ac.ir/",
                        "mimshimi", "03133912675" , "12"},

                {"دانشکده مهندسي منابع طبیعی", "Natural Resources", "manabe", "http://natres.iut.ac.ir/",
                        "manabe", "03133912841" , "13"},

                {"دانشکده حمل و نقل", "Transportation Engineering", "hamlonaghl", "http://tr.iut.ac.ir/",
                        "hamlonaghl", "03133911404" , "14"}

        };

        final CustomeAdapter adapter = new CustomeAdapter(getActivity(), department);

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

        listView.setAdapter(new CustomeAdapter(getActivity(), department));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A fresh Bundle per tap. Position i indexes department directly, so the first row
                // (i = 0) sends the record with column 6 equal to "1".
                Bundle extras = new Bundle();
                extras.putString("section", "departments");
                extras.putStringArray("record", department[i]);
                MainActivity.selectItem(-2, extras, null);
            }
        });
    }

    /**
     * Fills the list with three rule records and sends the tapped one under section "laws".
     */
    public void laws() {
        ListView listView = (ListView) rootView.findViewById(R.id.dep_listView);

        // Columns 5 and 6 are empty strings in all three rows, and column 3 is empty in the last
        // row, so a receiver must handle a record with no value in those columns.
        final String[][] law = {
                {"مقررات آموزشی", "Educational Requirements", "law_amoozeshi", "http://amoozesh.iut.ac.ir/", "moghararate_amoozeshi",
                        "", ""},
                {"تسهیلات و مقررات رفاهی", "Welfare Requirements", "law_refahi", "http://refah.iut.ac.ir/", "tashilat_moghararat_refahi",
                        "", ""},
                {"قوانین فرهنگی", "Cultural Requirements", "law_farhangi", "", "ghavanin_farhangi",
                        "", ""}
        };

        final CustomeAdapter adapter = new CustomeAdapter(getActivity(), law);

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

        listView.setAdapter(new CustomeAdapter(getActivity(), law));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A new Bundle per tap, keyed the same way as the other lists, so the receiver can
                // read every section with the same two keys.
                Bundle extras = new Bundle();
                extras.putString("section", "laws");
                extras.putStringArray("record", law[i]);
                MainActivity.selectItem(-2, extras, null);
            }
        });
    }

    /**
     * Returns null until some instance has run onCreateView. After that it returns the latest such
     * instance, whether or not that instance is still on screen.
     */
    public static SelectListActivity getInstance(){
        return instance;
    }
}
