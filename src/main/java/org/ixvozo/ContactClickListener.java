/*
 * Click handler for the credits screen: plays the click sound at the stored volume, starts a
 * plain-text email send with a fixed recipient and subject, then closes the credits screen.
 */
package org.ixvozo;

import android.content.Intent;
import android.view.View;

final class ContactClickListener implements View.OnClickListener {
	final ActivityCredits credits;
	
	
	ContactClickListener(ActivityCredits _credits) { this.credits = _credits; }
	
	
	@Override
	public final void onClick(View v) {
		FrameworkRegistry.safeUpdate(FrameworkRegistry.clickSound, LevelData.soundVolume);
		Intent sender = new Intent(Intent.ACTION_SEND);
		sender.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@games.example"});
		sender.putExtra(Intent.EXTRA_SUBJECT, "Customer contact, Orange Constructions ");
		sender.setType("text/plain");
		credits.startActivity(sender);
		credits.finish();
	}
}
