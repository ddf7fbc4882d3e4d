// Stand-in for the host's id object (com.baidu.adp.BdUniqueId): an identity token made by gen().
package com.baidu.adp;

public class BdUniqueId {
    public static BdUniqueId gen() {
        return new BdUniqueId();
    }
}
