package com.selvivel.daolan.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bralazo.vote.R;

/**
 * A dialog that shows a message while a request runs.
 */
public class UIProgressDialog extends Dialog {

	public UIProgressDialog(Context context, String message) {
		super(context, R.style.loading_dialog);
		// The message is set once here. Showing a different one needs a new dialog.
		setContentView(R.layout.dialog_loading_layout);
		((TextView) findViewById(R.id.tipTextView)).setText(message);
	}
}
