/*
 * Draws a speech-bubble callout that shows a title and a subtitle. A RelativeLayout holds a
 * rounded box with a vertical gradient and two white labels, and a small black triangle (Nub) sits
 * underneath it. transitionIn plays a scale-and-fade entrance pivoted on the bottom centre, so the
 * bubble seems to grow out of its tip. Sizes are given in raw pixels, except for the text sizes,
 * which are in sp.
 */
package ir.drararia.IUT;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SampleCallout extends RelativeLayout {

	 public SampleCallout(Context context,String title,String subtitle) {
	    	super(context);
	    	
	    	LinearLayout layout = new LinearLayout(context);
		    layout.setOrientation(LinearLayout.HORIZONTAL);
		    // The values are ARGB: the gradient runs from a slightly translucent grey at the top
		    // (alpha 0xE6) to opaque black at the bottom.
		    int min = 0xE6888888;
		    int max = 0xFF000000;
		
		    GradientDrawable border = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,  new int[] {min,max });
		    border.setCornerRadius(6);
		    border.setStroke(2, 0xDD000000);
		    layout.setBackgroundDrawable(border);
		    // The box needs an id so that the nub's BELOW rule can refer to it.
		    layout.setId(1);
		    layout.setGravity(Gravity.CENTER_VERTICAL);
		    
		    layout.setPadding(10, 10, 10, 10);
		    LayoutParams params = new LayoutParams(
		            ViewGroup.LayoutParams.WRAP_CONTENT, 
		            ViewGroup.LayoutParams.WRAP_CONTENT);
		    addView(layout, params);
		    
		    Nub img = new Nub(context);
		    params = new LayoutParams(
		            ViewGroup.LayoutParams.WRAP_CONTENT, 
		            ViewGroup.LayoutParams.WRAP_CONTENT);
		    params.addRule(RelativeLayout.BELOW, layout.getId());
		    // CENTER_IN_PARENT centres the nub horizontally, which puts its tip under the middle
		    // of the box.
		    params.addRule(RelativeLayout.CENTER_IN_PARENT);
		    addView(img, params);
		
		    LinearLayout innerLayout = new LinearLayout(context);
		    innerLayout.setGravity(Gravity.CENTER_VERTICAL);
		    
		    innerLayout.setOrientation(LinearLayout.VERTICAL);
		    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
		            ViewGroup.LayoutParams.WRAP_CONTENT,
		            ViewGroup.LayoutParams.WRAP_CONTENT);
		    // Margins are in pixels: 12px on the left and right separate the labels from the box's
		    // 10px padding and rounded border.
		    param.setMargins(12, 0, 12, 0);
		    layout.addView(innerLayout, param);
		    
		    TextView titleLabel = new TextView(getContext());
		    titleLabel.setTextColor(Color.WHITE);
		    titleLabel.setTextSize(15);
		    // The title is capped at 250 pixels wide, so a long title wraps instead of widening
		    // the bubble.
		    titleLabel.setMaxWidth(250);
		    titleLabel.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		    titleLabel.setText(title);
		    innerLayout.addView(titleLabel);
		    
		    TextView subTitleLabel = new TextView(getContext());
		    subTitleLabel.setTextColor(Color.WHITE);
		    subTitleLabel.setTextSize(12);
		    subTitleLabel.setTypeface(Typeface.SANS_SERIF);
		    subTitleLabel.setText(subtitle);
		    innerLayout.addView(subTitleLabel);
		}
		
		private static class Nub extends View {
		    private Paint paint = new Paint();
		    private Path path = new Path();
		    public Nub(Context context) {
		        super(context);
		        paint.setStyle(Paint.Style.FILL);
		        paint.setColor(Color.BLACK);
		        paint.setAntiAlias(true);
		        // The path starts at the origin and forms the triangle (0,0), (20,0), (10,15),
		        // which points down with its tip at the bottom centre.
		        path.lineTo(20, 0);
		        path.lineTo(10, 15);
		        path.close();
		    }
		    @Override
		    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		        // The measure specs are ignored, and the view always takes exactly the triangle's
		        // 20 by 15 pixel bounds.
		        setMeasuredDimension(20, 15);
		    }
		
		    @Override
		    public void onDraw(Canvas canvas) {
		        canvas.drawPath(path, paint);
		        super.onDraw(canvas);
		    }
		}
		
		/**
		 * Call this after the callout has been added to a visible parent, since startAnimation
		 * only animates a view that is drawn.
		 */
		public void transitionIn() {
			// Make the callout be animated to fade it in while growing it from
			// 0% to 100%
			ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 1.0f);
			// Have the overshoot interpolation
			scale.setInterpolator(new OvershootInterpolator(1.2f));
			// The pivot at 0.5 of the width and 1.0 of the height is the bottom centre, where the
			// nub's tip is, and tension 1.2 overshoots full size before settling.
			scale.setDuration(250);
	
			// The fade lasts 200ms, so the callout is fully opaque before the 250ms scale
			// finishes.
			AlphaAnimation alpha = new AlphaAnimation(0, 1);
			alpha.setDuration(200);
	
			// With false, each child keeps its own interpolator, so only the scale overshoots
			// while the fade stays linear.
			AnimationSet set = new AnimationSet(false);
			set.addAnimation(scale);
			set.addAnimation(alpha);
	
			startAnimation(set);
		}
	
}
