/*
 * Options contract for APIs whose clients need an Android account supplied.
 */
package app.api.client;

import android.accounts.Account;

public interface AccountOptions extends ApiOptions {
    Account getAccount();
}
