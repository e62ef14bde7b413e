/*
 * Starts the sample preview screen under Robolectric and prints its message text and page count.
 * It then draws the window's decor view into a bitmap and saves it as target/preview.png. Native
 * graphics mode makes that drawing produce real pixels.
 */
package com.fenvonix.vn.themelibs.sample;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenvonix.vn.themelibs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: mvn test -Dtest=SampleLauncher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SampleLauncher {

	@Test
	public void start() throws Exception {
		SamplePreviewActivity activity = Robolectric.buildActivity(SamplePreviewActivity.class)
				.setup().get();
		System.out.println(((TextView) activity.findViewById(R.id.tv_message)).getText());
		System.out.println(((ViewPager) activity.findViewById(R.id.pager_theme)).getAdapter()
				.getCount() + " pages");
		View decor = activity.getWindow().getDecorView();
		// createBitmap throws if the decor view has zero width or height, so this relies on setup
		// having laid it out.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream fails if target does
		// not exist.
		try (FileOutputStream out = new FileOutputStream("target/preview.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
