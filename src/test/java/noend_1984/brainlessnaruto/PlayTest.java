/*
 * Checks the level list: it shows the stored points and each level's loss and gain, and a tap on a
 * level row starts Game with that level's number in the level_nr extra.
 */
package noend_1984.brainlessnaruto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void showsPointsAndLevelsAndOpensTheTappedLevel() {
        Play play = Robolectric.buildActivity(Play.class).setup().get();

        // Nothing is stored yet, so the points read zero.
        assertEquals("Points: 0", ((TextView) play.findViewById(R.id.tv_points)).getText().toString());
        // Level 3 costs 8 points on a miss and earns 16 on a win, the amounts GameTest's score
        // checks also expect.
        assertEquals("-8", ((TextView) play.findViewById(R.id.tv_lvl03_minus)).getText().toString());
        assertEquals("+16", ((TextView) play.findViewById(R.id.tv_lvl03_plus)).getText().toString());

        play.findViewById(R.id.rl_lvl03).performClick();
        Intent game = shadowOf(play).getNextStartedActivity();
        assertEquals(Game.class.getName(), game.getComponent().getClassName());
        assertEquals(3, game.getIntExtra("level_nr", 0));
    }
}
