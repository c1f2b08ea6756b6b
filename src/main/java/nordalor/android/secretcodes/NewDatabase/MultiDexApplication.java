/*
 * Installs MultiDex support when the base context attaches, so classes in secondary dex files can
 * be loaded afterwards.
 */
package nordalor.android.secretcodes.NewDatabase;

import android.app.Application;
import android.content.Context;

public class MultiDexApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.multidex.MultiDex.install(this);
    }
}
