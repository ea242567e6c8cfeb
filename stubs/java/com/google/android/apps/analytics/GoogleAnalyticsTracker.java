// Stand-in for the analytics SDK's tracker (not served here): it sends nothing, and logs each
// page view and event it gets under the tag "Tracker".
package com.google.android.apps.analytics;

import android.util.Log;

public class GoogleAnalyticsTracker
{
	public void trackPageView(String page)
	{
		Log.i("Tracker", "page " + page);
	}

	public void trackEvent(String category, String action, String label, int value)
	{
		Log.i("Tracker", "event " + category + " " + action + " " + label + " " + value);
	}
}
