/*
 * Displays a received push notification on its own screen. It parses the JSON carried in the
 * "com.parse.Data" intent extra, puts "title" into the heading and "alert" into the body. When
 * there is no title, the heading and image are hidden and the body text is enlarged. A parse error
 * is only printed, and the layout's own texts stay in place.
 */
package ir.drararia.IUT;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification);
		MainActivity.overrideFonts(this, findViewById(R.id.main_RL));
		
		TextView txt_head=(TextView)findViewById(R.id.textView1);
		TextView txt_body=(TextView)findViewById(R.id.main_text);
		
		Intent intent = getIntent();
		
		//Receiving push notification:
		 try {
			// A malformed payload throws JSONException here, which skips every setText call below.
			JSONObject json =  new JSONObject(intent.getStringExtra("com.parse.Data"));
				if (json.has("title"))
					 txt_head.setText(json.getString("title"));
				else{
					txt_head.setText("no title");
					txt_head.setVisibility(View.GONE);
					// setTextSize(float) uses sp units, so the body grows to 25sp and fills the
					// space left by the hidden heading and image.
					txt_body.setTextSize(25);
					ImageView img=(ImageView) findViewById(R.id.imageView1);
					img.setVisibility(View.GONE);
				}
				if (json.has("alert"))
					txt_body.setText(json.getString("alert"));
				else
					txt_body.setText("no body");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
