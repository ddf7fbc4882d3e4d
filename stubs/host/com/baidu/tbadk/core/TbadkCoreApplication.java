package com.baidu.tbadk.core;

import com.baidu.tbadk.core.data.AccountData;

/** Stand-in for the host application class: only the signed-in account it reports (object and id). */
public class TbadkCoreApplication {
    /** The account the host has signed in, or null. */
    public static volatile AccountData currentAccount;

    public static AccountData getCurrentAccountObj() {
        return currentAccount;
    }

    public static String getCurrentAccount() {
        AccountData account = currentAccount;
        return account != null ? account.getID() : null;
    }
}
