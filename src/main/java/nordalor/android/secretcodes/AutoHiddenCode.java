/*
 * Immutable pair of a secret code string, taken from a manifest data host, and the label of the
 * app that answers it.
 */
package nordalor.android.secretcodes;

/**
 * A dialer secret code that an installed app answers, and that app's label.
 */
public class AutoHiddenCode {
    private final String code;
    private final String appName;

    public AutoHiddenCode(String code, String appName) {
        this.code = code;
        this.appName = appName;
    }

    public String getCode() {
        return code;
    }

    public String getAppName() {
        return appName;
    }
}
