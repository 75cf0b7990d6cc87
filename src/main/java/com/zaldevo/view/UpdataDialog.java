/*
 * Builds the update prompt from resources found by name and shows the given content text. Both
 * buttons use the dialog as their click handler. The dialog neither dismisses itself nor tells
 * them apart; the listener gets the clicked View.
 */
package com.zaldevo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldevo.config.AppConfig;

/**
 * Tells of a new version: "update" (button_updata) and, unless the update is forced, "next time"
 * (next_button_updata). Each click goes to the listener, which decides what follows.
 */
public class UpdataDialog extends Dialog implements View.OnClickListener {

	public interface UpdataListener {
		void onClick(View v);
	}

	private final UpdataListener listener;

	public UpdataDialog(Context context, int theme, String content, boolean force, UpdataListener listener) {
		super(context, theme);
		this.listener = listener;
		setContentView(AppConfig.resourceId(context, "rs_updata_dialog", "layout"));
		((TextView) findViewById(AppConfig.resourceId(context, "updata_content", "id"))).setText(content);
		findViewById(AppConfig.resourceId(context, "button_updata", "id")).setOnClickListener(this);
		View next = findViewById(AppConfig.resourceId(context, "next_button_updata", "id"));
		next.setOnClickListener(this);
		// GONE hides the second button and frees its space. Its click handler stays set but cannot
		// be reached.
		next.setVisibility(force ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}
}
