package ir.drararia.IUT;

import android.text.Layout;
import android.widget.TextView;

/**
 * Justifies a TextView: the words of every line but a paragraph's last are spread until the line
 * fills the view's width. The text and its spans stay as they are.
 */
public class TextJustifyUtils
{
	public static void justify(TextView textView)
	{
		textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
	}
}
