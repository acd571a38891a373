package com.selvivel.daolan.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.bralazo.vote.R;

/**
 * A dialog that asks for a nickname; its caller sets what cancel and OK do.
 */
public class UIPopNickNameAlertDialog extends Dialog {

	/**
	 * Public so the caller reads the input and sets the cancel and OK click listeners. The dialog
	 * adds none itself.
	 */
	public EditText etInput;
	public TextView tvCancel;
	public TextView tvOk;

	public UIPopNickNameAlertDialog(Context context) {
		super(context, R.style.loading_dialog);
		setContentView(R.layout.dialog_load_mode_layout);
		etInput = (EditText) findViewById(R.id.pop_et_txt);
		tvCancel = (TextView) findViewById(R.id.alert_btn_left);
		tvOk = (TextView) findViewById(R.id.alert_btn_right);
	}
}
