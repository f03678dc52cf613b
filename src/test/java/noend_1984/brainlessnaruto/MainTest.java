/*
 * Walks the main menu on one instance: opening it resets the stored points, then its three buttons
 * open Play, open BestResults and finish the activity, checked in that order.
 */
package noend_1984.brainlessnaruto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void menuClearsPointsAndOpensEachScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Points are stored before the menu starts, so a zero read after setup can only come from
        // Main resetting them.
        new GameDb(app).setPoints(40);

        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(0, new GameDb(app).getPoints());

        main.findViewById(R.id.btn_play).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Play.class.getName(), next.getComponent().getClassName());

        main.findViewById(R.id.btn_best_results).performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(BestResults.class.getName(), next.getComponent().getClassName());

        // Exit starts no screen; only that the activity is finishing is checked.
        main.findViewById(R.id.btn_exit).performClick();
        assertTrue(main.isFinishing());
    }
}
