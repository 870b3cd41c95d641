/*
 * Holds one RadioButton and one LinearLayout together so they can be passed and stored as a pair;
 * the no-argument constructor leaves both null until the setters fill them.
 */
package com.cytedex.teacheronline.model;

import android.widget.LinearLayout;
import android.widget.RadioButton;

public class RaidoButtonUi {
	private RadioButton radioButton;
	private LinearLayout linearLayout;
	public RaidoButtonUi(){};
	public RaidoButtonUi(RadioButton radioButton,LinearLayout linearLayout){
		this.radioButton = radioButton;
		this.linearLayout = linearLayout;
	}
	public RadioButton getRadioButton() {
		return radioButton;
	}
	public void setRadioButton(RadioButton radioButton) {
		this.radioButton = radioButton;
	}
	public LinearLayout getLinearLayout() {
		return linearLayout;
	}
	public void setLinearLayout(LinearLayout linearLayout) {
		this.linearLayout = linearLayout;
	}
	
}
