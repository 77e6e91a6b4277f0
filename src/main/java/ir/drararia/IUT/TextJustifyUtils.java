package ir.drararia.IUT;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.widget.TextView;

/**
 * Justifies a laid-out TextView: the spaces of every line but a paragraph's last are widened until
 * the line fills the view's width. The words and the text's own spans stay.
 */
public class TextJustifyUtils
{
	public static void justify(TextView textView)
	{
		Layout layout = textView.getLayout();
		SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());

		for (int line = 0; line < layout.getLineCount() - 1; line++)
		{
			int start = layout.getLineStart(line);
			int end = layout.getLineEnd(line);
			// A line that ends its paragraph keeps its natural spacing.
			if (text.charAt(end - 1) == '\n')
				continue;
			// Spaces at the break are not drawn, so only those between words widen.
			while (end > start && text.charAt(end - 1) == ' ')
				end--;

			float spaces = 0;
			for (int i = start; i < end; i++)
				if (text.charAt(i) == ' ')
					spaces += Layout.getDesiredWidth(text, i, i + 1, textView.getPaint());
			if (spaces == 0)
				continue;

			float scale = 1 + (layout.getWidth() - layout.getLineWidth(line)) / spaces;
			for (int i = start; i < end; i++)
				if (text.charAt(i) == ' ')
					text.setSpan(new ScaleXSpan(scale), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(text);
	}
}
