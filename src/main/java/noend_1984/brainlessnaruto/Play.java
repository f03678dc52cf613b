/*
 * Shows the level list: the current stored points, the points lost and gained for each of nine
 * levels as read from GameDb.getLevels, and an ad banner. goGame starts the Game activity with the
 * tapped level's number as the level_nr extra. setTextView runs from both onCreate and onResume,
 * so the values are reloaded each time the screen comes back, and onPause finishes the activity,
 * so leaving it closes it.
 */
package noend_1984.brainlessnaruto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Play extends Activity {
	
	GameDb gameDb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Hide the window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play);
		
		setTextView();
	}

	public void setTextView() {
		
		String font_path = "fonts/droid.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), font_path);
				
		// ads
		AdView mAdView = (AdView) findViewById(R.id.adView1);
        // A new ad request is built and loaded on each setTextView call, so on every resume as
        // well.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		
		gameDb = new GameDb(this);
		
		TextView tv_points = (TextView)findViewById(R.id.tv_points);
		tv_points.setText("Points: " + String.valueOf(gameDb.getPoints()));
		
		// Entries 0..8 are read for levels 1..9, so the list needs at least nine entries or get
		// throws IndexOutOfBoundsException.
		ArrayList<GameLevel> gl = gameDb.getLevels();
		
		ArrayList<TextView> tvs = new ArrayList<TextView>();
		
		// minus
		tvs.add((TextView)findViewById(R.id.tv_lvl01_minus));
		tvs.add((TextView)findViewById(R.id.tv_lvl02_minus));
		tvs.add((TextView)findViewById(R.id.tv_lvl03_minus));
		tvs.add((TextView)findViewById(R.id.tv_lvl04_minus));
		tvs.add((TextView)findViewById(R.id.tv_lvl05_minus));
		tvs.add((TextView)findViewById(R.id.tv_lvl06_minus));
		tvs.add((TextView)findViewById(R.id.tv_lvl07_minus));
		tvs.add((TextView)findViewById(R.id.tv_lvl08_minus));
		tvs.add((TextView)findViewById(R.id.tv_lvl09_minus));
		
		for(int i=0; i < tvs.size(); i++) {
			
			TextView tv = tvs.get(i);
			// Minus values are shown as returned; the plus values below get a leading + sign.
			tv.setText(String.valueOf(gl.get(i).Minus()));
		}
		
		tvs.clear();
		
		// plus
		tvs.add((TextView)findViewById(R.id.tv_lvl01_plus));
		tvs.add((TextView)findViewById(R.id.tv_lvl02_plus));
		tvs.add((TextView)findViewById(R.id.tv_lvl03_plus));
		tvs.add((TextView)findViewById(R.id.tv_lvl04_plus));
		tvs.add((TextView)findViewById(R.id.tv_lvl05_plus));
		tvs.add((TextView)findViewById(R.id.tv_lvl06_plus));
		tvs.add((TextView)findViewById(R.id.tv_lvl07_plus));
		tvs.add((TextView)findViewById(R.id.tv_lvl08_plus));
		tvs.add((TextView)findViewById(R.id.tv_lvl09_plus));
		
		for(int i=0; i < tvs.size(); i++) {
			
			TextView tv = tvs.get(i);
			tv.setText("+"+String.valueOf(gl.get(i).Plus()));
		}
		
		tvs.clear();
		
		// points
		tvs.add((TextView)findViewById(R.id.tv_points));
		
		// lvls
		tvs.add((TextView)findViewById(R.id.tv_lvl01));
		tvs.add((TextView)findViewById(R.id.tv_lvl02));
		tvs.add((TextView)findViewById(R.id.tv_lvl03));
		tvs.add((TextView)findViewById(R.id.tv_lvl04));
		tvs.add((TextView)findViewById(R.id.tv_lvl05));
		tvs.add((TextView)findViewById(R.id.tv_lvl06));
		tvs.add((TextView)findViewById(R.id.tv_lvl07));
		tvs.add((TextView)findViewById(R.id.tv_lvl08));
		tvs.add((TextView)findViewById(R.id.tv_lvl09));
		
		// The font is applied to the points label and the nine level labels only; the plus and
		// minus labels keep the default.
		for(int i=0; i < tvs.size(); i++) {
			
			TextView tv = tvs.get(i);
			tv.setTypeface(tf);
		}
	}
	
	public void goGame(View v) {
		
    	Intent i_game = new Intent(this, Game.class);
		
		// Each level row id maps to level_nr 1..9; any other id starts Game with no level_nr
		// extra.
		switch(v.getId()) {
		
			case R.id.rl_lvl01:
				
				i_game.putExtra("level_nr", 1);
			
			break;
			
			case R.id.rl_lvl02:
				
				i_game.putExtra("level_nr", 2);
			
			break;
			
			case R.id.rl_lvl03:
				
				i_game.putExtra("level_nr", 3);
			
			break;
			
			case R.id.rl_lvl04:
				
				i_game.putExtra("level_nr", 4);
			
			break;
			
			case R.id.rl_lvl05:
				
				i_game.putExtra("level_nr", 5);
			
			break;
			
			case R.id.rl_lvl06:
				
				i_game.putExtra("level_nr", 6);
			
			break;
			
			case R.id.rl_lvl07:
				
				i_game.putExtra("level_nr", 7);
				
			break;
			
			case R.id.rl_lvl08:
				
				i_game.putExtra("level_nr", 8);
				
			break;
			
			case R.id.rl_lvl09:
				
				i_game.putExtra("level_nr", 9);
				
			break;
		}
		
		startActivity(i_game);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		
		setTextView();
	}
	
	@Override
    protected void onPause() {
        super.onPause();
     
        // Finishing on pause removes this screen from the back stack, so coming back to it needs a
        // new start.
        finish();
    }
}
