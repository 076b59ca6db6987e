/*
 * Keeps a set of RadioButtons mutually exclusive. Each added button gets a change listener that
 * runs when the button becomes checked: it unchecks every other live button, records the button's
 * position as the selection and notifies the optional RadioCheckedListener.
 */
package com.pelratra.managers;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RadioGroup {
	/**
	 * Buttons are held weakly, so they can be collected along with their views. Cleared slots stay
	 * in the list and are skipped, which keeps positions stable for mSelectedIndex.
	 */
	private ArrayList<WeakReference<RadioButton>> mRadioButtons = new ArrayList<WeakReference<RadioButton>>();
	private int mSelectedIndex = -1;
	private RadioCheckedListener mListener;
	
	public void addRadioButton (final RadioButton button) {
		mRadioButtons.add(new WeakReference<RadioButton>(button));
		button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					for (int i = 0; i < mRadioButtons.size(); i ++) {
						RadioButton buttonInList = mRadioButtons.get(i).get();
						if (buttonInList != null) {
							if (buttonInList != buttonView) {
								// Unchecking fires that button's own listener with isChecked
								// false, which does nothing.
								buttonInList.setChecked(false);
							} else {
								mSelectedIndex = i;
							}
						}
					}
					if (mListener != null) {
						mListener.onButtonChecked(button);
					}
				}
			}
		});
	}
	
	public RadioButton getSelected () {
		// Returns null when no button has been checked yet, or once that button has been collected.
		if (mSelectedIndex < 0) {
			return null;
		}
		return mRadioButtons.get(mSelectedIndex).get();
	}
	
	public void setCheckedListener (RadioCheckedListener listener) {
		mListener = listener;
	}
	
	public interface RadioCheckedListener{
		public  void onButtonChecked (RadioButton button);
	}
}
