/*
 * Fills the navigation drawer's rows from an ObjectDrawerItem array: getView inflates the given
 * row layout, sets the logo from the item's drawable id and the label from its name, and gives
 * every label the one Yekan typeface the adapter holds.
 */
package ir.drararia.IUT;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of the drawer: layoutResourceId holds the ImageView logo and the TextView label.
 */
public class DrawerItemCustomAdapter extends ArrayAdapter<ObjectDrawerItem>
{
	private final Context context;
	private final int layoutResourceId;
	private final ObjectDrawerItem[] data;
	// Loaded once per adapter, as CustomeAdapter does, not once per row.
	private final Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Yekan.ttf");

	public DrawerItemCustomAdapter(Context context, int layoutResourceId, ObjectDrawerItem[] data)
	{
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Each call inflates a new row and does not reuse convertView; attachToRoot is false
		// because the ListView adds the row itself.
		View rowView = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
		((ImageView) rowView.findViewById(R.id.logo)).setImageResource(data[position].icon);
		TextView label = (TextView) rowView.findViewById(R.id.label);
		label.setText(data[position].name);
		label.setTypeface(tf);
		return rowView;
	}
}
