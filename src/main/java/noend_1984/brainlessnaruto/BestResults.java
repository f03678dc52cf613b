/*
 * Shows the top five saved scores in five text rows, full screen with no title bar. Every row
 * first reads " None". GameDb's best results, already sorted and capped at five, then overwrite
 * the rows in order, so with three saved scores rows four and five keep " None".
 */
package noend_1984.brainlessnaruto;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

public class BestResults extends Activity
{

    protected void onCreate(Bundle savedInstanceState)
    {
        // The window feature and fullscreen flags are set before super.onCreate and
        // setContentView, since a window feature must be requested before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.best_results);

        GameDb gameDb = new GameDb(this);

        TextView tv_result01 = (TextView) findViewById(R.id.result_01);
        TextView tv_result02 = (TextView) findViewById(R.id.result_02);
        TextView tv_result03 = (TextView) findViewById(R.id.result_03);
        TextView tv_result04 = (TextView) findViewById(R.id.result_04);
        TextView tv_result05 = (TextView) findViewById(R.id.result_05);

        tv_result01.setText(" None");
        tv_result02.setText(" None");
        tv_result03.setText(" None");
        tv_result04.setText(" None");
        tv_result05.setText(" None");

        // An empty list leaves all five rows at " None"; this includes the empty list returned
        // when the query fails.
        ArrayList<Player> pls = gameDb.getBestResults();

        int size_pls = pls.size();

        // Each nested check guards the next index, so pls.get(n) is read only when at least n+1
        // results exist.
        if (size_pls >= 1)
        {
            tv_result01.setText(" " + String.valueOf(pls.get(0).user_points));

            if (size_pls >= 2)
            {
                tv_result02.setText(" " + String.valueOf(pls.get(1).user_points));

                if (size_pls >= 3)
                {
                    tv_result03.setText(" " + String.valueOf(pls.get(2).user_points));

                    if (size_pls >= 4)
                    {
                        tv_result04.setText(" " + String.valueOf(pls.get(3).user_points));

                        if (size_pls >= 5)
                        {
                            tv_result05.setText(" " + String.valueOf(pls.get(4).user_points));
                        }
                    }
                }
            }
        }
    }

}
