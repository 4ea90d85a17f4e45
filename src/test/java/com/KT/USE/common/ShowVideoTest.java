/*
 * Checks ShowVideo with the raw type, where the resource URI is built from the package name and
 * R.raw.intro, playback starts, the progress bar hides, and a touch reveals a next button leading
 * to Background. Also checks that an unknown type only shows a toast.
 */
package com.KT.USE.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.KT.USE.Background;
import com.KT.USE.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** Job 2: the video screen. */
@RunWith(RobolectricTestRunner.class)
public class ShowVideoTest {

	ShowVideo start(String type) {
		// url carries an int resource id here, and type decides how it is read; both tests send
		// the same id.
		Intent i = new Intent().putExtra("type", type).putExtra("url", R.raw.intro);
		return Robolectric.buildActivity(ShowVideo.class, i).setup().get();
	}

	@Test
	public void rawTypePlaysTheResourceAndATouchShowsTheWayOn() {
		ShowVideo video = start("raw");
		ShadowVideoView vv = shadowOf((VideoView) video.findViewById(R.id.show_video_view_video));
		assertEquals("android.resource://com.KT.USE/" + R.raw.intro, vv.getVideoURIString());
		assertEquals(ShadowVideoView.START, vv.getCurrentVideoState());
		assertEquals(View.GONE, video.findViewById(R.id.show_video_view_progressbar).getVisibility());

		View next = video.findViewById(R.id.show_video_view_next_button);
		assertEquals(View.INVISIBLE, next.getVisibility());
		// The arguments are downTime 0, eventTime 0, ACTION_DOWN, x 1, y 1 and metaState 0; a
		// single touch-down must be enough to reveal the button.
		video.findViewById(R.id.show_video_view_video).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.VISIBLE, next.getVisibility());
		next.performClick();
		assertEquals(Background.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unknownTypeShowsItsToastAndPlaysNothing() {
		ShowVideo video = start("ftp");
		assertEquals("동영상 유형 및 경로를 지정해 주십시오.", ShadowToast.getTextOfLatestToast());
		// A null URI string means no video URI was set for the unknown type.
		assertNull(shadowOf((VideoView) video.findViewById(R.id.show_video_view_video)).getVideoURIString());
	}
}
