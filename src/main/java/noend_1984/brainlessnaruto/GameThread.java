package noend_1984.brainlessnaruto;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the GameView's frames on its surface while running. Each frame is drawn under the
 * holder's lock, the same lock that GameView's touch handling takes.
 */
public class GameThread extends Thread {

	private final GameView gameView;
	private volatile boolean running = false;

	public GameThread(GameView gameView) {
		this.gameView = gameView;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void FinishApplication() {
		setRunning(false);
	}

	@Override
	public void run() {

		SurfaceHolder holder = gameView.getHolder();

		while(running) {

			Canvas canvas = holder.lockCanvas();

			// No surface to draw on yet: wait a frame and try again.
			if(canvas == null) {
				try {
					sleep(20);
				} catch(InterruptedException e) {}
				continue;
			}

			try {
				synchronized(holder) {
					gameView.onDraw(canvas);
				}
			} finally {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
