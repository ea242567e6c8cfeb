package org.ixvozo;

import android.app.Activity;
import android.os.Bundle;

import com.invasionsoftware.orangeconstruction.R;

/**
 * The credits page opened from the home screen: its one button writes to the developers through
 * ContactClickListener.
 */
public final class ActivityCredits extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credits);
		findViewById(R.id.contact_button).setOnClickListener(new ContactClickListener(this));
	}
}
