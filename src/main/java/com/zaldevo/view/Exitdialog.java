/*
 * Builds the exit prompt from a layout and ids looked up by name. The dialog neither dismisses
 * itself nor tells the two buttons apart; the listener gets the clicked View and does both.
 */
package com.zaldevo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zaldevo.config.AppConfig;

/**
 * Asks before the game quits: "exit" (dialog_exit) and "cancel" (dialog_cancel), each click
 * handed to the listener.
 */
public class Exitdialog extends Dialog implements View.OnClickListener {

	public interface Exitdialoglistener {
		void onClick(View v);
	}

	private final Exitdialoglistener listener;

	public Exitdialog(Context context, int theme, Exitdialoglistener listener) {
		super(context, theme);
		this.listener = listener;
		// If any of these names is missing from the host package, the constructor throws instead
		// of building a partial dialog.
		setContentView(AppConfig.resourceId(context, "rs_exit_dialog", "layout"));
		findViewById(AppConfig.resourceId(context, "dialog_exit", "id")).setOnClickListener(this);
		findViewById(AppConfig.resourceId(context, "dialog_cancel", "id")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}
}
