package com.briletia.fingerslayerboxer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: the game launched as the launcher does, with the host's part done as a device does
 * it. It runs past the splash and writes the screen it shows to target/start/mainmenu.png.
 * Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class Start {
	@Test
	public void start() throws IOException {
		Activity menu = Host.launch().get();
		Host.run(6000);
		File png = new File("target/start/mainmenu.png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			screen(menu).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The screen the game shows: " + png.getAbsolutePath());
	}

	/** The surface's frame with the layout's other views drawn over it, as the screen shows them. */
	static Bitmap screen(Activity activity) {
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child instanceof SurfaceView) {
				canvas.drawBitmap(ShadowGameSurface.of((SurfaceView) child).frame(), child.getLeft(), child.getTop(), null);
			} else if (child.getVisibility() == View.VISIBLE) {
				canvas.save();
				canvas.translate(child.getLeft(), child.getTop());
				child.draw(canvas);
				canvas.restore();
			}
		}
		return screen;
	}
}
