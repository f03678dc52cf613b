/*
 * Checks that the best-results screen fills its five slots with " None" when nothing is stored,
 * and later with the five highest stored point totals, highest first. Each check builds a fresh
 * activity, so the second one reads what GameDb stored in between.
 */
package noend_1984.brainlessnaruto;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BestResultsTest {

    private static final int[] SLOTS = {R.id.result_01, R.id.result_02, R.id.result_03, R.id.result_04, R.id.result_05};

    private void assertShown(String... texts) {
        BestResults screen = Robolectric.buildActivity(BestResults.class).setup().get();
        for (int i = 0; i < SLOTS.length; i++) {
            // texts needs at least one entry per slot, and each shown text begins with a space.
            assertEquals(texts[i], ((TextView) screen.findViewById(SLOTS[i])).getText().toString());
        }
    }

    @Test
    public void showsNoneWithoutResultsThenTheFiveBestHighestFirst() {
        assertShown(" None", " None", " None", " None", " None");

        GameDb gameDb = new GameDb(RuntimeEnvironment.getApplication());
        // Seven results go in unsorted, so the two lowest, 2 and 4, must be left off.
        for (int points : new int[] {8, 64, 2, 32, 128, 4, 16}) {
            gameDb.setBestResult(new Player("nick", points, 1000, 1, 1));
        }
        assertShown(" 128", " 64", " 32", " 16", " 8");
    }
}
