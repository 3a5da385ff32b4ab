package com.cymeto.lwp.fallingflower;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A dialog preference that stores one int chosen with a seek bar, from min to max inclusive. The
 * value is saved with persistInt, so it must be read back with getInt.
 */
public class SeekBarDialogPreference extends DialogPreference {

	private int min, max, value;
	private SeekBar seekBar;

	public SeekBarDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarDialogPreference);
		max = a.getInt(R.styleable.SeekBarDialogPreference_android_max, 100);
		min = a.getInt(R.styleable.SeekBarDialogPreference_min, 0);
		a.recycle();
		setDialogLayoutResource(R.layout.preference_seek_bar_dialog);
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		TextView message = (TextView) view.findViewById(R.id.text_dialog_message);
		message.setText(getDialogMessage());
		// The bar always starts at 0, so it holds value - min on a scale of max - min.
		seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
		seekBar.setMax(max - min);
		seekBar.setProgress(value - min);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (positiveResult) {
			int newValue = seekBar.getProgress() + min;
			if (callChangeListener(newValue)) {
				setValue(newValue);
			}
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		setValue(restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue);
	}

	private void setValue(int value) {
		this.value = value;
		persistInt(value);
		notifyChanged();
	}

	public int getValue() {
		return value;
	}
}
