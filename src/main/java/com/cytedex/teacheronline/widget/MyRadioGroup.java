/*
 * A RadioGroup that keeps track of radio buttons at any depth inside the views added to it. Every
 * addView goes through watch, which records each button and gives it the shared click listener.
 * After a tap checks a button, that listener unchecks all other buttons in the list.
 */
package com.cytedex.teacheronline.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以嵌套多行的单选组：按钮放在一行行的LinearLayout里再加进来，整个组里只有一个能选中。
 * 按钮自己的OnCheckedChangeListener留给调用方，这里只用点击监听；
 * 选中另一个时旧的被setChecked(false)，它自己的监听照样会收到。
 */
public class MyRadioGroup extends RadioGroup {

	/** 组里所有的按钮，按加入顺序 **/
	private final List<RadioButton> buttons = new ArrayList<RadioButton>();

	/** 点中一个按钮后，把其余选中的取消 **/
	private final OnClickListener buttonClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			RadioButton clicked = (RadioButton) v;
			// If the tap leaves the button unchecked, the other buttons are left as they are.
			if (!clicked.isChecked()) {
				return;
			}
			for (RadioButton button : buttons) {
				if (button != clicked && button.isChecked()) {
					// setChecked does not trigger the click listener, so unchecking the others
					// here starts no further rounds.
					button.setChecked(false);
				}
			}
		}
	};

	public MyRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Every addView overload ends up here.
		super.addView(child, index, params);
		watch(child);
	}

	/** Takes in the buttons found in view and below it (the callers add each row once it is full). */
	private void watch(View view) {
		if (view instanceof RadioButton) {
			buttons.add((RadioButton) view);
			// This replaces any click listener the button already had.
			view.setOnClickListener(buttonClickListener);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				watch(group.getChildAt(i));
			}
		}
	}
}
