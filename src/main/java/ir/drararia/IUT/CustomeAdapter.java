/*
 * Supplies list rows from a two-dimensional string table. Each row inflates a layout, shows a
 * drawable picked by name or a fallback, sets two titles in the bundled font, and plays an entry
 * animation whose direction follows the scroll. The parent adapter only provides the row count,
 * and all row content comes from values.
 */
package ir.drararia.IUT;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomeAdapter extends ArrayAdapter<String> 
{
	private final Context context;
	/**
	 * For each row, [0] goes to txtTitleFa, [1] goes to txtTitleEn, and [2] is a drawable name,
	 * where empty means the nopic image.
	 */
	private final String[][] values;
	/**
	 * Position of the last row built; the start value of -1 makes the first row count as moving
	 * down.
	 */
	private int lastPosition = -1;

	/**
	 * Field initializers run after the super constructor, so getContext is already set here. One
	 * font instance is shared by all rows.
	 */
	Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
			"Yekan.ttf");

	public CustomeAdapter(Context context, String[][] values) 
	{
		// An array of nulls with the same length as values only gives the parent the right count.
		super(context, R.layout.custome_list_view, new String[values.length]);

		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.dep_custome_list_view,
				parent, false);

		ImageView imageView = (ImageView) rowView.findViewById(R.id.logo);

		if ("".equals(values[position][2]))
			imageView.setImageResource(getContext()
					.getResources()
					.getIdentifier("nopic", "drawable",
							getContext().getPackageName()));
		else

			imageView.setImageResource(getContext()
					.getResources()
					.getIdentifier(values[position][2], "drawable",
							getContext().getPackageName()));

		TextView txtTitleEn = (TextView) rowView.findViewById(R.id.txtTitleEn);
		txtTitleEn.setText(values[position][1]);
		txtTitleEn.setTypeface(tf);

		TextView txtTitleFa = (TextView) rowView.findViewById(R.id.txtTitleFa);
		txtTitleFa.setText(values[position][0]);
		txtTitleFa.setTypeface(tf);

		// Example: after row 5, building row 6 slides up from the bottom, while building row 4
		// drops down from the top.
		Animation animation = AnimationUtils.loadAnimation(getContext(),
				(position > lastPosition) ? R.anim.up_from_bottom
						: R.anim.down_from_top);
		rowView.startAnimation(animation);
		lastPosition = position;

		return rowView;
	}

}
