/*
 * Shows a bottom sheet of buttons as a Fragment added over the Activity's content view. Builder
 * fills the sheet's private fields and show adds it; onCreateView then builds a dimmed FrameLayout
 * holding a vertical panel of buttons that slides up. Each button's view id is its index in
 * otherTitles, or CANCEL_ID for cancel, and onClick reads that id to report the choice before
 * dismiss removes the fragment. The dismissed flag lets dismiss act only once per sheet.
 */
package com.selvivel.daolan.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A sheet of buttons that slides up from the bottom of the screen over the Activity's content:
 * the other titles, then the cancel title. A tap on other title i reports it as index i and
 * closes the sheet.
 */
public class ActionSheet extends Fragment implements View.OnClickListener {

	/**
	 * Indexes into otherTitles are zero or more, so -1 cannot clash with the id of a real button.
	 */
	private static final int CANCEL_ID = -1;

	private String cancelTitle;
	private String[] otherTitles;
	private boolean cancelableOnTouchOutside;
	private ActionSheetListener listener;
	private FragmentManager fragmentManager;
	private boolean dismissed;

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(fragmentManager);
	}

	private void dismiss(boolean isCancel) {
		if (dismissed) {
			return;
		}
		// Set before removal, so a second tap while the removal is pending, or a tap outside after
		// a button, does nothing and the listener hears onDismiss only once.
		dismissed = true;
		fragmentManager.beginTransaction().remove(this).commit();
		if (listener != null) {
			listener.onDismiss(this, isCancel);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout parent = new FrameLayout(getActivity());
		// Half-transparent black dims the content under the sheet; a tap on this backdrop
		// dismisses as a cancel only when cancelableOnTouchOutside was set.
		parent.setBackgroundColor(0x88000000);
		parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelableOnTouchOutside) {
					dismiss(true);
				}
			}
		});
		LinearLayout panel = new LinearLayout(getActivity());
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.LTGRAY);
		// otherTitles must be set before the view is built; button i carries view id i.
		for (int i = 0; i < otherTitles.length; i++) {
			panel.addView(createButton(otherTitles[i], i));
		}
		panel.addView(createButton(cancelTitle, CANCEL_ID));
		parent.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// Moves the panel from one full height of its own below its place up to its place, over
		// 200 ms.
		TranslateAnimation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		slideUp.setDuration(200);
		panel.startAnimation(slideUp);
		return parent;
	}

	private Button createButton(String title, int id) {
		Button button = new Button(getActivity());
		button.setText(title);
		button.setId(id);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View v) {
		// Other buttons report their index before dismissal, so the listener gets
		// onOtherButtonClick and then onDismiss with isCancel false; cancel gets only onDismiss
		// with true.
		if (v.getId() != CANCEL_ID && listener != null) {
			listener.onOtherButtonClick(this, v.getId());
		}
		dismiss(v.getId() == CANCEL_ID);
	}

	public static class Builder {

		private ActionSheet sheet = new ActionSheet();

		Builder(FragmentManager fragmentManager) {
			sheet.fragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			sheet.cancelTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			sheet.otherTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			sheet.cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			sheet.listener = listener;
			return this;
		}

		public ActionSheet show() {
			sheet.fragmentManager.beginTransaction().add(android.R.id.content, sheet).commit();
			return sheet;
		}
	}

	public static interface ActionSheetListener {

		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}
}
