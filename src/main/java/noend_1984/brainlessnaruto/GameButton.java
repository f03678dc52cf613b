/*
 * Describes one on-screen button by its top-left corner, size and action number, and answers
 * whether a touch point falls inside it.
 */
package noend_1984.brainlessnaruto;

/**
 * A rectangular hit area carrying an action number and an optional label; txt stays null with the
 * five-argument constructor.
 */
public class GameButton
{
    int left, top, width, height, action_nr;
    String txt;

    public GameButton(int left, int top, int width, int height, int action_nr)
    {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.action_nr = action_nr;
    }

    public GameButton(int left, int top, int width, int height, int action_nr, String txt)
    {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.action_nr = action_nr;
        this.txt = txt;
    }

    public int getActionNr()
    {
        return this.action_nr;
    }

    public int getLeft()
    {
        return this.left;
    }

    public int getTop()
    {
        return this.top;
    }

    /**
     * Right and bottom edges are derived: for example, left 10 with width 20 gives right 30.
     */
    public int getRight()
    {
        return this.left + this.width;
    }

    public int getBottom()
    {
        return this.top + this.height;
    }

    /**
     * Bounds are strict, so points exactly on an edge miss. With left 10 and width 20, x of 10 or
     * 30 is outside and 10.5 is inside; the float touch point is compared against the int edges
     * without rounding.
     */
    public boolean isCollision(float x, float y)
    {
        return ((x > this.left && x < (this.left + this.width))
                &&
                (y > this.top && y < (this.top + this.height)));
    }

    public String getText()
    {
        return this.txt;
    }
}
