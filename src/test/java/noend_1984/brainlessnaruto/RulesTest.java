/*
 * Checks rules apart from the screens: GameDb's per-level points and record ranking, Player's time
 * text, GameButton's hit test and GameView's picture sequence.
 */
package noend_1984.brainlessnaruto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void gameDbLevelsRecordsAndTies() {
        GameDb gameDb = new GameDb(RuntimeEnvironment.getApplication());
        // A level number past the listed ones yields zero for both gain and loss.
        assertEquals(0, gameDb.getPlusPoints(10));
        assertEquals(0, gameDb.getMinusPoints(10));

        // Four results with equal points and times 2000 to 2003 leave one of five slots free.
        for (int i = 0; i < 4; i++) {
            gameDb.setBestResult(new Player("nick", 50, 2000 + i, 1, 5));
        }
        assertTrue(gameDb.isRecord(1));
        // Filling the fifth slot changes the answer for 1 but not for 5.
        gameDb.setBestResult(new Player("nick", 50, 1000, 1, 5));
        assertFalse(gameDb.isRecord(1));
        assertTrue(gameDb.isRecord(5));

        // Equal points: the shorter time ranks first.
        assertEquals(1000, gameDb.getBestResults().get(0).user_time);
    }

    @Test
    public void timeIsMinutesAndSecondsWithMinutesUncapped() {
        // 125000 ms is 2 minutes 5 seconds; 3725000 ms gives 62 minutes, so hours are not split
        // out.
        assertEquals("02:05", Player.getTime(125000));
        assertEquals("62:05", Player.getTime(3725000));
    }

    @Test
    public void buttonEdgeMissesAndInsideHits() {
        // x 10 and y 30 lie on the button's edges and miss; only the inner point hits.
        GameButton button = new GameButton(10, 10, 20, 20, 0);
        assertFalse(button.isCollision(10, 15));
        assertFalse(button.isCollision(15, 30));
        assertTrue(button.isCollision(15, 15));
    }

    @Test
    public void sequenceHasLevelPlusTwoPicturesNeverTwiceInARow() {
        GameView view = new GameView(RuntimeEnvironment.getApplication());
        // Level 9 must give 11 pictures, each an index from 0 to 8; 50 rounds give the random draw
        // many chances to repeat a neighbour.
        view.level_nr = 9;
        for (int round = 0; round < 50; round++) {
            view.randomCharacters();
            assertEquals(11, view.characters.size());
            for (int i = 0; i < view.characters.size(); i++) {
                assertTrue(view.characters.get(i) >= 0 && view.characters.get(i) <= 8);
                if (i > 0) {
                    assertNotEquals(view.characters.get(i - 1), view.characters.get(i));
                }
            }
        }
    }
}
