/*
 * Shows the start menu: the three labels get a font from the assets, the three image buttons get
 * transparent backgrounds, and showWindow dispatches clicks by view id to the level list, the
 * best-results screen or closing the activity. Each creation resets the stored points in GameDb to
 * 0.
 */
package noend_1984.brainlessnaruto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class Main extends Activity {
	
	// user stuff
	int user_points=0;
	long user_time=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Hide the window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Window features and flags are set before super.onCreate and setContentView, because
		// requestWindowFeature fails once content has been set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);	
	
		setButtons();
		
		// set zero
		GameDb gameDb = new GameDb(this);
		// Only the points are cleared here; the stored time is left as it is.
		gameDb.setPoints(0);
	}
	
	private void setButtons() {
		
		String font_path = "fonts/droid.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), font_path);
		
		ArrayList<ImageButton> btns = new ArrayList<ImageButton>();
		ArrayList<TextView> tvs = new ArrayList<TextView>();
		
		// tekst
		tvs.clear();
		tvs.add((TextView)findViewById(R.id.tv_play));
		tvs.add((TextView)findViewById(R.id.tv_best_results));
		tvs.add((TextView)findViewById(R.id.tv_exit));
		
		for(int i=0; i<tvs.size(); i++) {
			
			TextView tv = tvs.get(i);
			tv.setTypeface(tf);
		}
		
		// guziki przezroczyste
		btns.clear();		
		btns.add((ImageButton)findViewById(R.id.btn_play));
		btns.add((ImageButton)findViewById(R.id.btn_best_results));
		btns.add((ImageButton)findViewById(R.id.btn_exit));
		
		for(int i=0; i<btns.size(); i++) {
			
			ImageButton btn = btns.get(i);
			// Alpha 0 hides the button background so only its image shows.
			btn.getBackground().setAlpha(0);
		}
	}
	
	public void showWindow(View v) {
	
		switch(v.getId()) {
		
		case R.id.btn_play:
			
			Intent i_play = new Intent(this, Play.class);
			startActivity(i_play);
			
			break;
			
		case R.id.btn_best_results:
			
			Intent i_best = new Intent(this, BestResults.class);
			startActivity(i_best);
			
			break;
			
		case R.id.btn_exit:
			
			finish();
			
			break;	
		}
	}
}
