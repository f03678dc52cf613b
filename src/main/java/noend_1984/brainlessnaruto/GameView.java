/*
 * Runs one round of a memory game on a SurfaceView: a random sequence of character pictures is
 * shown one tap at a time, then the player must tap the same pictures in order on a 3x3 grid.
 * game_state drives both onDraw and onTouchEvent: 0 shows the sequence, 1 takes the answers, 2 is
 * a win and 3 a loss, and both finish states show result text and three buttons. Points and
 * elapsed time are read from GameDb and written back to it, and onDraw keeps the round timer
 * running until a finish state stops it. surfaceCreated must run before any drawing or touch
 * handling, because it picks the sequence and builds the button geometry from the view size.
 */
package noend_1984.brainlessnaruto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

	Context ctx;
	
	int level_nr;
	
	boolean have_to_random;
	// ktora figurka jest pokazywana na starcie
	int which_character_show=0;
	// ktora figurka aktualnie aktywna
	int which_character = 0;
	int points=0;
	/**
	 * Points gained or lost by the last finished round, as GameDb returns them for the level;
	 * shown on the finish screen and added to user_points.
	 */
	int got_points=0;
	/**
	 * Running total shown on screen, loaded from GameDb and rewritten after every finished round.
	 */
	int user_points=0;
	/**
	 * Milliseconds elapsed in the current round; it stops changing once the round finishes.
	 */
	long user_time=0;
	/**
	 * previous_game_time is the total time stored in GameDb before the running round. all_time
	 * adds the running user_time to it.
	 */
	long previous_game_time=0;
	long all_time=0;
	
	int window_width, window_height;
	
	long start_time, end_time;
	/**
	 * is_time_turned_on false makes the next onDraw take a fresh start_time; is_stopped_time true
	 * stops onDraw from updating user_time and all_time.
	 */
	boolean is_time_turned_on;
	boolean is_stopped_time=false;
	
	GameThread gameThread; 
	int game_state = 0;
	/**
	 * The sequence to memorise: level_nr+2 picture indices from 0 to 8, each also the index of the
	 * grid button that shows that picture.
	 */
	ArrayList<Integer> characters = new ArrayList<Integer>();
	GameDb gameDb;
	// pliki graficzne
	Bitmap btn = BitmapFactory.decodeResource(getResources(), R.drawable.main_button);

	/**
	 * Indices 0..8 match both the values in characters and the row-major positions in
	 * game_buttons, so picture i is always drawn on button i.
	 */
	Bitmap bmp_characters[] = {
			BitmapFactory.decodeResource(getResources(), R.drawable.pic01),
			BitmapFactory.decodeResource(getResources(), R.drawable.pic02),
			BitmapFactory.decodeResource(getResources(), R.drawable.pic03),
			BitmapFactory.decodeResource(getResources(), R.drawable.pic04),
			BitmapFactory.decodeResource(getResources(), R.drawable.pic05),
			BitmapFactory.decodeResource(getResources(), R.drawable.pic06),
			BitmapFactory.decodeResource(getResources(), R.drawable.pic07),
			BitmapFactory.decodeResource(getResources(), R.drawable.pic08),
			BitmapFactory.decodeResource(getResources(), R.drawable.pic09),			
	};
	
	Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.background);
	
	/**
	 * Nine equal squares in row-major order, built by createBackground.
	 */
	private ArrayList<GameButton> game_buttons = new ArrayList<GameButton>();
	/**
	 * Three finish-screen buttons, each with an action number: 10 starts a new round, 11 changes
	 * level, 12 saves the result.
	 */
	private ArrayList<GameButton> finish_buttons = new ArrayList<GameButton>();
	
	
	public GameView(Context context) {
		super(context);
		init(context);
	}
	
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public GameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Shared by all three constructors: registers the surface callback, creates the drawing thread
	 * without starting it, and loads the stored points and time so the first screen shows them.
	 */
	private void init(Context context) {
		
		ctx = context;		
		have_to_random = true;
		
		getHolder().addCallback(this);
		
		gameThread = new GameThread(this);
		
		which_character=0;
		
		gameDb = new GameDb(context);
		
		user_points=gameDb.getPoints();
		previous_game_time=gameDb.getTime();
		all_time=previous_game_time;
		
		setFocusable(true);
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		// The level must be read before randomCharacters, since the sequence length is level_nr+2.
		level_nr = Player._level_nr;
		
		randomCharacters();
		
		// Runs here rather than in init because it sizes the buttons from getWidth and getHeight.
		createBackground();
		
		gameThread.setRunning(true);
		gameThread.start();		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
		// Stops the loop, then waits for the thread to end, retrying join if interrupted, so no
		// drawing runs on the released surface afterwards.
		boolean retry = true;
		gameThread.setRunning(false);
		while(retry){
			try{
				gameThread.join();
				retry = false;
			}catch(InterruptedException e){}
		}
		
		// czyszczenie pamieci
		characters.clear();
        // Bitmap references are dropped only after the thread has ended, since any later draw
        // would use them.
        btn = null;
        Arrays.fill(bmp_characters, null);
        background = null;
        game_buttons.clear();
        finish_buttons.clear();
	}
	

	/**
	 * Lays out the grid with a 20 px left margin and 10 px gaps, size = (width-50)/3; for width
	 * 480 the squares are 143 px at x 20, 173, 326 and y 150, 303, 456. The finish buttons take
	 * the size of the btn bitmap, are centred horizontally and stack upward from 100 px above the
	 * bottom edge with 20 px gaps, the save button lowest and the play button highest.
	 */
	private void createBackground() {
		
		window_width=getWidth();
		window_height=getHeight();
		
		// game buttons
		int size = (window_width-40-10)/3;
		int pos_y = 150;
		
		for(int i=0; i < 3; i++) {
		
			int pos_x = 20;
			
			for(int j=0; j < 3; j++) {
				
				// dodacie do listy
				game_buttons.add(new GameButton(pos_x, pos_y, size, size, 0));
			
				// update pos_x
				pos_x += size+10;			
			}
		
			// update pos_y
			pos_y += size+10;
		}
		
		// skonczenie gry
		
		size = btn.getWidth();
		pos_y = btn.getHeight();
		
		finish_buttons.add(new GameButton((window_width-size)/2, window_height-(pos_y+100), size, pos_y,
				12, getResources().getString(R.string.str_btn_save_result)));
		
		finish_buttons.add(new GameButton((window_width-size)/2, window_height-(pos_y*2+120), size, pos_y,
				11, getResources().getString(R.string.str_btn_change_level)));
		
		finish_buttons.add(new GameButton((window_width-size)/2, window_height-(pos_y*3+140), size, pos_y,
				10, getResources().getString(R.string.str_btn_play)));
		
	}

	/**
	 * Updates the round timer, then paints the background and the screen for the current
	 * game_state; the Paint objects are built anew on each call.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		
		// The first frame after a reset takes the start time, so user_time counts from when the
		// screen is first drawn.
		if(is_time_turned_on==false) {
			
			is_time_turned_on=true;
			start_time = System.currentTimeMillis();
		}
		
		// all_time is the stored total plus this round, e.g. 60000 ms stored plus 15000 ms in the
		// round shows 01:15 on the finish screen.
		if(is_stopped_time==false) {
			
			end_time = System.currentTimeMillis();
			
			user_time=end_time-start_time;
			all_time=previous_game_time+user_time;
		}
		
		Paint paint_background = new Paint();
    	paint_background.setAntiAlias(true);
        paint_background.setFilterBitmap(true);
        paint_background.setDither(true);
        
        canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), paint_background);
        
        Paint paint_img = new Paint();
        paint_img.setAntiAlias(true);
        paint_img.setFilterBitmap(true);
        paint_img.setDither(true);
        
        Paint paint_hint = new Paint();
        paint_hint.setAntiAlias(true);
        paint_hint.setColor(Color.YELLOW);
        paint_hint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint_hint.setTextSize(24);

        // START GRY
        if(game_state==0) {
        	// points
        	paint_hint.setTextAlign(Paint.Align.LEFT);
        	canvas.drawText(getResources().getString(R.string.str_top_points) + " " + String.valueOf(user_points), 20, 130, paint_hint);
        	paint_hint.setTextAlign(Paint.Align.RIGHT);
        	canvas.drawText(Player.getTime(user_time), window_width-20, 130, paint_hint);
        	// pokazuje aktualna postac
        	canvas.drawBitmap(bmp_characters[characters.get(which_character_show)], null, new Rect(20, 150, window_width-20, window_width+150-20), paint_img);
        }

        else
        
        // PLAY GRY
        if(game_state==1) {
        	// points
        	paint_hint.setTextAlign(Paint.Align.LEFT);
        	canvas.drawText(getResources().getString(R.string.str_top_points) + " " + String.valueOf(user_points), 20, 130, paint_hint);
        	paint_hint.setTextAlign(Paint.Align.RIGHT);
        	canvas.drawText(Player.getTime(user_time), window_width-20, 130, paint_hint);        	
        	// Draws picture i on grid button i, which is the mapping onTouchEvent checks taps
        	// against.
        	for(int i=0; i < 9; i++) {
        		
        		canvas.drawBitmap(bmp_characters[i], null, new Rect(game_buttons.get(i).getLeft(),
            		game_buttons.get(i).getTop(),
            		game_buttons.get(i).getRight(),
            		game_buttons.get(i).getBottom()), paint_img);
        	}
        	
        	
        	// rysoeanie kratek
        	int pos_x = 20, pos_y = window_width+140, size = 50;
        	
        	paint_hint.setTextAlign(Paint.Align.LEFT);
    		canvas.drawText(getResources().getString(R.string.str_chosen), pos_x, pos_y, paint_hint);
    			
    		pos_x = 20; pos_y = window_width+150;
    		Paint paint_rect = new Paint();
            paint_rect.setAntiAlias(true);
            paint_rect.setFilterBitmap(true);
            paint_rect.setDither(true);
        	
        	// One empty box per sequence item, six per row: level 9 gives 11 boxes, six on the
        	// first row and five on the second.
        	for(int i=0; i < level_nr+2; i++) {
        		
        		paint_rect.setColor(Color.BLACK);
	            canvas.drawRect(pos_x, pos_y, pos_x+size, pos_y+size, paint_rect);
	        	paint_rect.setColor(Color.WHITE);
	            canvas.drawRect(pos_x+1, pos_y+1, pos_x+size-1, pos_y+size-1, paint_rect);
        
        		pos_x+=size+10;
        		
        		if(i==5) {
        			
        			pos_x=20;
        			pos_y+=size+10;
        		}        		
        	}
        	
        	// The same positions are reused to draw the pictures already tapped correctly over the
        	// first which_character boxes.
        	pos_x = 20; pos_y = window_width+150;
        	
        	for(int i=0; i < which_character; i++) {
        		
        		// castabilo by wyskoczy OutofBounds (docelowo to sie nie stanie)
        		if(i < characters.size()) {
        			
        			canvas.drawBitmap(bmp_characters[characters.get(i)], null, new Rect(pos_x, pos_y,
        					pos_x+size, pos_y+size), paint_img);

        			pos_x+=size+10;
        			
        			if(i==5) {
        				
        				pos_x=20;
        				pos_y+=size+10;
        			}
        		}
        	}
        	
        }
        else
        
		// FINISH LEVEL	
        if(game_state==2 || game_state==3) {
        	
        	paint_hint.setColor(Color.YELLOW);
        	paint_hint.setTextAlign(Paint.Align.CENTER);
        	
        	if(game_state==2)
        		canvas.drawText(getResources().getString(R.string.str_win), window_width/2, 120, paint_hint);
        	else
        		canvas.drawText(getResources().getString(R.string.str_loose), window_width/2, 120, paint_hint);
        	
        	canvas.drawText(getResources().getString(R.string.str_got) + " " + String.valueOf(got_points), window_width/2, 170, paint_hint);
        	canvas.drawText(getResources().getString(R.string.str_time) + " " + Player.getTime(user_time), window_width/2, 220, paint_hint);
        	canvas.drawText(getResources().getString(R.string.str_total) + " " + String.valueOf(user_points), window_width/2, 270, paint_hint);
        	canvas.drawText(getResources().getString(R.string.str_total_time) + " " + Player.getTime(all_time), window_width/2, 320, paint_hint);
        	
        	// buttons
        	for(int i=0; i < finish_buttons.size(); i++) {
        		
        		canvas.drawBitmap(btn, null, new Rect(finish_buttons.get(i).getLeft(),
                		finish_buttons.get(i).getTop(),
                		finish_buttons.get(i).getRight(),
                		finish_buttons.get(i).getBottom()), paint_img);
        		
        		// Each label is drawn in black, centred on the view's middle, 50 px below its
        		// button's top.
        		paint_hint.setTextSize(32);
        		paint_hint.setColor(Color.BLACK);
        		canvas.drawText(finish_buttons.get(i).getText(), window_width/2, finish_buttons.get(i).getTop()+50, paint_hint);
        	}        	
        }

	}	
	
	/**
	 * Fills characters with level_nr+2 random indices 0..8, rejecting only a value equal to the
	 * one just added, so repeats are allowed but never back to back; level 1 could give [4, 7, 4]
	 * but never [4, 4, 7].
	 */
	public void randomCharacters() {

		characters.clear();
		
		Random rnd = new Random();
		
		while(characters.size()<level_nr+2) {
    		
        	int nr = rnd.nextInt(9);
        	
        	if(characters.size()==0)
        		characters.add(nr);
        	else {
        		
        		if(nr != characters.get(characters.size()-1))
        			characters.add(nr);
        	}
        }
	}
	
	
	@Override 
	public boolean onTouchEvent(MotionEvent event) {
		
		// Only touch-down events act; every event is reported as handled by returning true.
		if(event.getAction()==MotionEvent.ACTION_DOWN) {			
			// Locks the holder so these state changes do not interleave with other code that locks
			// the same holder.
			synchronized(getHolder()) {
				
				// Each tap in the area from x 20 to width-20 and y 80 to width+60 advances to the
				// next picture; a tap while the last one shows starts the answering phase.
				if(game_state==0) { 
					
					// wybieram kolejną postac
		    		if(event.getX()>=20 && event.getX() <= (window_width-20) &&
		    		   event.getY() >= 80 && event.getY() <= window_width+60) {
		    			
		    			// ikonki sie skończyly
		    			if(which_character_show==(characters.size()-1))
		    				game_state=1;
		    			else
		    				which_character_show++;
		    		}
				} else
				if(game_state==1) {
					
					// Finds the tapped grid button; a tap is correct when the button index equals
					// the next expected picture index.
					for(int i=0; i < game_buttons.size(); i++) {
						
						// sprawdzam gdzie kliknął użytkownik
						if(game_buttons.get(i).isCollision(event.getX(), event.getY())) {
							
							// dobrze
							if(characters.get(which_character)==i) {
								
								which_character++;
								
								// wygral?
			        			if(which_character >= characters.size()) {
				
									game_state=2;
									
									// Round won: the points for this level come from GameDb, and
									// the timer is frozen.
									got_points = gameDb.getPlusPoints(level_nr);
									
									is_stopped_time=true;
									is_time_turned_on=false;
			        			}
							}
							// zle
			        		else {
			        			
			        			// Any wrong tap ends the round at once with a 300 ms vibration and
			        			// the level's penalty.
			        			Vibrator v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
			        			v.vibrate(300);
			        			
			        			game_state=3;
			        			
			        			got_points = gameDb.getMinusPoints(level_nr);
			        			
			        			is_stopped_time=true;
								is_time_turned_on=false;
			        		}
			        		
			    			// Runs after both a win and a loss: adds got_points to the stored
			    			// points and saves the frozen total time.
			    			user_points = gameDb.getPoints()+got_points;
			    			gameDb.setPoints(user_points);
			    			gameDb.setTime(all_time);
			    			// Recomputed as the saved total minus this round's time, keeping
			    			// previous_game_time in step with what GameDb now returns.
			    			previous_game_time = gameDb.getTime()-user_time;
							
							// A tap can hit only one button, so the search stops.
							break;
						}
					}
				}				
				else
				// FINISH GAME	
				if(game_state==2 || game_state==3) {
					
					for(int i=0; i < finish_buttons.size(); i++) {
						
						if(finish_buttons.get(i).isCollision(event.getX(), event.getY())) {
							
							if(finish_buttons.get(i).getActionNr()==10) {
								
								// nowa gra
								game_state=0;
								// Clearing both timer flags restarts the timer on the next frame;
								// the stored points and time are reloaded because the finished
								// round already saved them.
								is_stopped_time=false;
								is_time_turned_on=false;
								got_points=0;
								
								randomCharacters();
								
								// user choose
								which_character=0;
								
								// pokazuje to postac u użytkownika
								which_character_show=0;
								// points
								user_points=gameDb.getPoints();
								previous_game_time=gameDb.getTime();
								user_time=0;
								
							} else
							
							// changed level
							if(finish_buttons.get(i).getActionNr()==11) {
							
								gameThread.FinishApplication();
								
								Intent i_level = new Intent(getContext(), Play.class);
								getContext().startActivity(i_level);
							} else
							
							// save result	
							if(finish_buttons.get(i).getActionNr()==12) {
								
								user_points=gameDb.getPoints();
								all_time=gameDb.getTime();
								
								// pps is points per second over the stored total time, and pps2
								// weights it by the points again: 40 points in 80000 ms gives pps
								// 0.5 and pps2 20. A stored time of 0 makes the double division
								// give Infinity, or NaN with 0 points, rather than throw.
								double pps = ((double)user_points/((double)all_time/1000));
								double pps2 = user_points*pps;
								
								
								// Only a result that GameDb accepts as a record is stored, under a
								// fixed nick; then the stored points and time are reset to 0 so a
								// new tally starts.
								if(gameDb.isRecord(pps2)==true) {
								
									Player player = new Player("nick", user_points, all_time, pps, pps2);
									
									gameDb.setBestResult(player);
									
									// user stuff
									gameDb.setPoints(0);
									gameDb.setTime(0);
									
									Toast.makeText(ctx, "Results saved.", Toast.LENGTH_SHORT).show();
								} else {
									
									Toast.makeText(ctx, "You have too few points to save the result.", Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				}
			}
		}
		
		return true;
	}	
}
