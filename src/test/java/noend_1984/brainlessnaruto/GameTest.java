package noend_1984.brainlessnaruto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private Game game;
    private GameView view;
    private GameDb gameDb;
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

    /** Opens level 3 by its row in Play, as a player does, and creates the surface as the host would. */
    private void startLevel3() {
        Play play = Robolectric.buildActivity(Play.class).setup().get();
        play.findViewById(R.id.rl_lvl03).performClick();
        game = Robolectric.buildActivity(Game.class, shadowOf(play).getNextStartedActivity()).setup().get();
        view = (GameView) ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        gameDb = new GameDb(game);
    }

    @After
    public void destroySurface() {
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(view.getHolder());
        }
    }

    /** The game's clock is the wall clock: some time passes and a frame is drawn before each tap. */
    private void tap(int x, int y) throws InterruptedException {
        Thread.sleep(10);
        view.onDraw(canvas);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private void watchSequence() throws InterruptedException {
        for (int i = 0; i < view.characters.size(); i++) {
            tap(view.getWidth() / 2, 100);
        }
        assertEquals(1, view.game_state);
    }

    private void tapCell(int i) throws InterruptedException {
        int size = (view.getWidth() - 50) / 3;
        tap(20 + (i % 3) * (size + 10) + size / 2, 150 + (i / 3) * (size + 10) + size / 2);
    }

    private void winRound() throws InterruptedException {
        watchSequence();
        for (int picture : view.characters.toArray(new Integer[0])) {
            tapCell(picture);
        }
        assertEquals(2, view.game_state);
    }

    /** Taps a finish button by its action code: 10 play again, 11 change level, 12 save result. */
    private void tapButton(int code) throws InterruptedException {
        int h = view.btn.getHeight();
        tap(view.getWidth() / 2, view.getHeight() - (13 - code) * (h + 20) - 80 + h / 2);
    }

    @Test
    public void wonRoundEarnsPlusPointsAndItsResultIsSaved() throws InterruptedException {
        startLevel3();
        winRound();
        assertEquals(16, gameDb.getPoints());
        // Each round's time is added to the stored total once, however many taps it took.
        assertEquals(view.user_time, gameDb.getTime());

        tapButton(12);
        assertEquals("Results saved.", ShadowToast.getTextOfLatestToast());
        Player saved = gameDb.getBestResults().get(0);
        assertEquals(16, saved.user_points);
        // pps is points per second of the stored time, which is kept in milliseconds.
        assertEquals(16 * 1000.0 / saved.user_time, saved.pps, 1e-9);
        assertEquals(0, gameDb.getPoints());
    }

    @Test
    public void wrongTapLosesMinusPointsThenPlayAgainSaveAndChangeLevel() throws InterruptedException {
        startLevel3();
        watchSequence();
        tapCell((view.characters.get(0) + 1) % 9);
        assertEquals(3, view.game_state);
        assertEquals(-8, gameDb.getPoints());
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());

        tapButton(10);
        assertEquals(0, view.game_state);
        assertEquals(0, view.which_character_show);
        assertEquals(5, view.characters.size());
        winRound();
        assertEquals(8, gameDb.getPoints());

        // Five stored results rank higher by pps2, though below the 8 points.
        for (int i = 0; i < 5; i++) {
            gameDb.setBestResult(new Player("nick", 4, 1, 4000, 16000));
        }
        tapButton(12);
        assertEquals("You have too few points to save the result.", ShadowToast.getTextOfLatestToast());

        tapButton(11);
        assertEquals(Play.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
