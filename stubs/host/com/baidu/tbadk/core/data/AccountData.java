package com.baidu.tbadk.core.data;

/** Stand-in for the host's signed-in account: id, name, session credential and tbs. */
public class AccountData {
    private final String id;
    private final String account;
    private final String bduss;
    private final String tbs;

    public AccountData(String id, String account, String bduss, String tbs) {
        this.id = id;
        this.account = account;
        this.bduss = bduss;
        this.tbs = tbs;
    }

    public String getID() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getBDUSS() {
        return bduss;
    }

    public String getTbs() {
        return tbs;
    }
}
