package beldeLin;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

/**
 * Starts the JavaFX toolkit once for all tests and runs code on its thread.
 */
public class Fx {

	private static boolean started;

	public static synchronized <T> T call(Callable<T> task) throws Exception {
		if (!started) {
			Platform.startup(() -> {
			});
			Platform.setImplicitExit(false);
			started = true;
		}
		FutureTask<T> future = new FutureTask<T>(task);
		Platform.runLater(future);
		return future.get(30, TimeUnit.SECONDS);
	}
}
