/*
 * Stand-in for the phone's launcher, with Robolectric as the app's host. It starts the activity
 * that the app's manifest names as MAIN/LAUNCHER, lets the loading task finish and prints each
 * row's title, in order. Run it with: mvn -q test -Dtest=Launcher
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alronex.klakson.telolet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

	// The phone's worker thread: background tasks wait here until finishLoading.
	private static final PausedExecutorService BACKGROUND = new PausedExecutorService();

	public static Activity launch() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(BACKGROUND);
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs create, start, resume and visible at once on the test thread, while on a
		// phone the launcher sends the intent and the system starts the activity.
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	public static void finishLoading() {
		BACKGROUND.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static List<String> titles(Activity activity) {
		ListView list = activity.findViewById(R.id.main_grid_view);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.txt_grid_item1);
			titles.add(title.getText().toString());
		}
		return titles;
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		finishLoading();
		for (String title : titles(activity)) {
			System.out.println(title);
		}
	}
}
