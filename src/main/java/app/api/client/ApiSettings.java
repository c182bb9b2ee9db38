/*
 * Settings for API calls, holding the exception mapper. DEFAULT comes from SettingsBuilder, so it
 * carries an ApiExceptionMapper unless one was set.
 */
package app.api.client;

import android.accounts.Account;
import android.os.Looper;

import com.google.android.gms.common.api.internal.StatusExceptionMapper;

public class ApiSettings {
    public static final ApiSettings DEFAULT = new SettingsBuilder().build();
    public final StatusExceptionMapper exceptionMapper;

    ApiSettings(StatusExceptionMapper exceptionMapper, Account account, Looper looper) {
        this.exceptionMapper = exceptionMapper;
    }
}
