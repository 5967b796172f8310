// Stand-in for Alipay's payment task: billing; answers unpaid and no account unless a test sets the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String CANCELLED = "resultStatus={6001};memo={payment cancelled};result={}";

    private static volatile String nextPayResult;
    private static volatile Boolean nextAccountExists;

    public PayTask(Activity activity) {
    }

    // For tests only: the answer of the next pay call; after it, pay answers cancelled again.
    public static void setNextPayResult(String result) {
        nextPayResult = result;
    }

    // For tests only: the answer of the next account check; after it, the check answers no account again.
    public static void setNextAccountExists(boolean exists) {
        nextAccountExists = exists;
    }

    public String pay(String orderInfo) {
        String result = nextPayResult;
        nextPayResult = null;
        return result != null ? result : CANCELLED;
    }

    public boolean checkAccountIfExist() {
        Boolean exists = nextAccountExists;
        nextAccountExists = null;
        return exists != null && exists;
    }
}
