package com.baidu.tbadk.core;

import android.content.Context;

import com.baidu.tbadk.core.data.AccountData;

/**
 * Stand-in for the host application class: only the signed-in account it reports (object and id)
 * and its static instance getter, which answers the context a test sets (the real one answers the
 * application itself).
 */
public class TbadkCoreApplication {
    /** The account the host has signed in, or null. */
    public static volatile AccountData currentAccount;
    public static volatile Context inst;

    public static Context getInst() {
        return inst;
    }

    public static AccountData getCurrentAccountObj() {
        return currentAccount;
    }

    public static String getCurrentAccount() {
        AccountData account = currentAccount;
        return account != null ? account.getID() : null;
    }
}
