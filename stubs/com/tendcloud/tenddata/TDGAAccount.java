/* Stand-in for the analytics SDK's account: keeps the account and its type, and logs them. */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    private static final String TAG = "TDGAAccount";
    private final String accountId;
    private AccountType accountType;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        Log.i(TAG, "account " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
        Log.i(TAG, "account " + accountId + " type " + accountType);
    }

    public enum AccountType {
        ANONYMOUS
    }
}
