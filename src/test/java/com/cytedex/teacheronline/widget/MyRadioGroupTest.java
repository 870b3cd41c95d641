/*
 * Checks, under Robolectric, that MyRadioGroup keeps a single button checked when its radio
 * buttons sit inside row layouts rather than directly in the group. Five buttons come from
 * StringUtils.getMyRadioButton, each with a listener that records its check changes; clicks in
 * different rows are then compared against the checked indices and the recorded events.
 */
package com.cytedex.teacheronline.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.cytedex.teacheronline.model.RaidoButtonUi;
import com.cytedex.teacheronline.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyRadioGroupTest {

	/**
	 * Filled in creation order, so each index here is the loop index that checked() reports.
	 */
	private final List<RadioButton> buttons = new ArrayList<>();

	private List<Integer> checked() {
		List<Integer> checked = new ArrayList<>();
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i).isChecked()) {
				checked.add(i);
			}
		}
		return checked;
	}

	@Test
	public void oneButtonStaysCheckedAcrossRowsAndButtonListenersFire() {
		Context context = RuntimeEnvironment.getApplication();
		MyRadioGroup group = new MyRadioGroup(context, null);
		List<String> events = new ArrayList<>();
		// as the activities build it: rows of 2, each added once full or at the end; button 0 pre-checked
		LinearLayout row = null;
		for (int i = 0; i < 5; i++) {
			RaidoButtonUi ui = StringUtils.getMyRadioButton(context, row, 2, i, 20000);
			row = ui.getLinearLayout();
			if (i == 4 || i % 2 == 1) {
				group.addView(row);
			}
			int index = i;
			ui.getRadioButton().setOnCheckedChangeListener((b, on) -> events.add(index + (on ? "+" : "-")));
			buttons.add(ui.getRadioButton());
		}
		// Adding at i = 1, 3 and 4 gives three rows: {0,1}, {2,3} and {4}.
		assertEquals(3, group.getChildCount());
		assertEquals(Arrays.asList(0), checked());

		buttons.get(3).performClick();
		assertEquals(Arrays.asList(3), checked());
		// Compared as a set because the test does not fix the order of the two listener calls.
		assertEquals(new HashSet<>(Arrays.asList("3+", "0-")), new HashSet<>(events));
		// Button 1 sits in the first row, so this goes back across rows from button 3.
		buttons.get(1).performClick();
		assertEquals(Arrays.asList(1), checked());
	}
}
