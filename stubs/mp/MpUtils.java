// Stand-in for the payment library's utilities (package mp, which no package registry serves):
// whether the app takes the library's payment broadcast, and under which permission.
package mp;

import android.content.Context;

public class MpUtils {

	static final String PREFERENCES = "mp";
	static final String PERMISSION = "permission";

	public static boolean isPaymentBroadcastEnabled(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).contains(PERMISSION);
	}

	public static void enablePaymentBroadcast(Context context, String permission) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(PERMISSION, permission).commit();
	}
}
