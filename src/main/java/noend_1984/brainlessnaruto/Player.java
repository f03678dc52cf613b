/*
 * Holds the game's shared static values, of which GameView reads _level_nr, and, per instance, one
 * saved result with nick, points, time and the two rates. getTime formats milliseconds as
 * zero-padded minutes:seconds.
 */
package noend_1984.brainlessnaruto;

public class Player {
	
	// player's stuff
	public static int _level_nr;
	public static long _points;
	public static long _time;
	
	// data
	public String nick;
	public int user_points;
	public long user_time;
	public double pps;
	public double pps2;
	
	public Player(String nick, int user_points, long user_time, double pps, double pps2) {
		
		this.nick=nick;
		this.user_points=user_points;
		this.user_time=user_time;
		this.pps = pps;
		this.pps2 = pps2;
		
	}	
	
	/**
	 * 125000 ms gives 125 s, that is 2 min and 5 s, so "02:05"; minutes are not capped at 59, and
	 * 6000000 ms gives "100:00".
	 */
	public static String getTime(long my_time) {
		
		String txt;
		
		int my_second = (int)(my_time/1000);
    	int my_minute = my_second/60;
    	my_second=my_second-(my_minute*60);
    	
    	txt=twoDigits(my_minute)+":"+twoDigits(my_second);
		
		return txt;
	}
	
	public static String twoDigits(long number) {
        
    	String txt="";
    	
    	if (number<=9) {
    		txt="0";
    	}
    	
        txt+=String.valueOf(number);
        
    	return txt;
    }

}
