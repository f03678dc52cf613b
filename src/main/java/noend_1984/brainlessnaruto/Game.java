/*
 * Full-screen game screen that loads a banner ad and reads the level number, points and time
 * passed in the launching intent. It copies these values into Player's static fields for the rest
 * of the game to read. The screen finishes itself whenever it is paused, so leaving it ends the
 * session instead of keeping it on the back stack.
 */
package noend_1984.brainlessnaruto;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class Game extends Activity
{
    InterstitialAd mInterstitialAd;

    int level_nr;
    RelativeLayout rl_images;
    RelativeLayout rl_img;
    TextView tv_level;
    ImageButton img_character;

    ArrayList<Integer> characters = new ArrayList<Integer>();

    int which_character = 0;

    Random rnd = new Random();

    int character = 0;

    int user_points = 0;

    long user_time = 0;

    protected void onCreate(Bundle savedInstanceState)
    {
        // изключваме заглавният бар

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // изключваме статус бара и го правим на цял екран

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.game);

        try
        {
            // Create an ad.
            AdView mAdView = (AdView) findViewById(R.id.adView2);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            Bundle extras = getIntent().getExtras();

            // With no extras all three values fall back to 0. Any exception earlier in the block,
            // such as a missing ad view, is swallowed and stops the remaining assignments,
            // including the copies into Player.
            level_nr = extras != null ? extras.getInt("level_nr") : 0;

            user_points = extras != null ? extras.getInt("user_points") : 0;

            user_time = extras != null ? extras.getInt("user_time") : 0;

            Player._level_nr = level_nr;
            Player._points = user_points;
            Player._time = user_time;
        }
        catch (Exception x)
        {

        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        try
        {
            // Finishing on pause means that returning to the app starts a fresh Game instead of
            // resuming this one.
            finish();
        }
        catch (Exception x)
        {
            Log.d("aaa", "abc");
        }
    }


}
