/*
 * Holds one row of the level table: the level number and the points lost and gained on it, exposed
 * through three getters.
 */
package noend_1984.brainlessnaruto;

public class GameLevel
{
    int level_nr, minus_points, plus_points;

    public GameLevel(int lvl_nr, int minus_points, int plus_points)
    {
        this.level_nr = lvl_nr;
        this.minus_points = minus_points;
        this.plus_points = plus_points;
    }

    public int LevelNr()
    {
        return this.level_nr;
    }

    public int Minus()
    {
        return this.minus_points;
    }

    public int Plus()
    {
        return this.plus_points;
    }

}
