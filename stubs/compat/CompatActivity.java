// Stand-in for the AndroidX compat activity (AppCompat's resources don't compile with Debian's aapt): a plain Activity.
package compat;

import android.app.Activity;

public class CompatActivity extends Activity {
}
