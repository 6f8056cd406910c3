/*
 * Checks under Robolectric that each photo helper of AndroidUtils starts an activity for a result
 * with the request code the hosts read. The camera uses 1, and crop and both gallery picks use 2.
 * One activity's shadow is read in call order, so each getNextStartedActivityForResult pairs with
 * the helper call just above it.
 */
package org.belnevio.ordermeal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

// The hosts read the camera result as request code 1 and the gallery/crop result, a bitmap in
// "data", as request code 2.
@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {

	@Test
	public void photoIntentsUseTheRequestCodesTheHostsRead() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowActivity shadow = shadowOf(activity);
		// The media file is made first so that the same Uri goes to both the camera and the crop
		// intent. The last assertion needs its parent directory to exist by then.
		File file = AndroidUtils.getOutputMediaFile(1);
		Uri uri = Uri.fromFile(file);

		AndroidUtils.takePhoto(activity, uri);
		ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
		assertEquals(1, camera.requestCode);
		// The camera is told through EXTRA_OUTPUT to write its picture to this Uri.
		assertEquals(uri, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

		AndroidUtils.cropPhoto(activity, uri);
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals(2, crop.requestCode);
		assertEquals(uri, crop.intent.getData());
		// The crop intent must carry the Uri as its data and ask for the result bitmap with
		// "return-data".
		assertTrue(crop.intent.getBooleanExtra("return-data", false));

		AndroidUtils.pickPhotoWithCrop(activity);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(2, pick.requestCode);
		assertTrue(pick.intent.getBooleanExtra("return-data", false));

		AndroidUtils.pickPhotoNoCrop(activity);
		// Only the request code is checked for the pick without crop.
		assertEquals(2, shadow.getNextStartedActivityForResult().requestCode);
		assertTrue(file.getParentFile().isDirectory());
	}
}
