/*
 * Owns one overlay ImageView for as long as the service lives, and publishes itself through a
 * static field so static calls can reach it. onCreate adds the view hidden and only then sets
 * running. onDestroy clears running before removing the view, so later showFloat and hideFloat
 * calls find no service.
 */
package com.zaldevo.push;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zaldevo.config.AppConfig;

/**
 * Started by InitData once init succeeds. While it runs it holds the SDK's floating icon over the
 * game, which showFloat shows and hideFloat hides; with no service running both do nothing.
 */
public class PushService extends Service {
	private static PushService running;

	private WindowManager windowManager;
	private ImageView floatView;

	@Override
	public IBinder onBind(Intent intent) {
		// The service is started, not bound, so binding returns null.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		floatView = new ImageView(this);
		floatView.setImageResource(AppConfig.resourceId(this, "rs_float", "drawable"));
		// The view starts hidden, and nothing appears until showFloat.
		floatView.setVisibility(View.GONE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		// Anchors the icon at the top-start corner of the screen.
		params.gravity = Gravity.START | Gravity.TOP;
		windowManager.addView(floatView, params);
		running = this;
	}

	@Override
	public void onDestroy() {
		running = null;
		windowManager.removeView(floatView);
		super.onDestroy();
	}

	public static void showFloat() {
		if (running != null) {
			running.floatView.setVisibility(View.VISIBLE);
		}
	}

	public static void hideFloat() {
		if (running != null) {
			running.floatView.setVisibility(View.GONE);
		}
	}
}
