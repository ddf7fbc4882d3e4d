/*
 * Installs the account-list hook in the post-attach phase from cached symbols that name the
 * store's list method, the account class and its ID getter. It checks that later accounts whose
 * trimmed ID repeats an earlier one are dropped, that other items pass through, and that the
 * host's own list comes back when nothing repeats. A cache naming a getter the account class lacks
 * leaves the feature skipped with no hook placed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The saved account list shows each user once (IDs compared trimmed); no setting. The account
 * classes are obfuscated in the host: the cache names them, here classes of the test.
 */
@RunWith(RobolectricTestRunner.class)
public class AdAccountListTest {
    public static final class Account {
        public final String uid;

        public Account(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }
    }

    public static final class AccountStore {
        public ArrayList<Object> saved = new ArrayList<>();

        public ArrayList<Object> getAccounts() {
            return saved;
        }
    }

    private final AdHost host = new AdHost();

    @Test
    public void duplicateAccountsAreShownOnce() throws Exception {
        ConfigStore2 symbols = host.symbols(AccountListSymbols.listMethodKey, AccountStore.class.getName() + "#getAccounts",
                AccountListSymbols.accountClassKey, Account.class.getName(), AccountListSymbols.uidGetterKey, "getUid");
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, symbols, host.settings());
        assertEquals(InstallStatus.INSTALLED, outcomes.get("AccountListDedupHook").status);

        Account a = new Account("1001");
        Account b = new Account("1002");
        AccountStore store = new AccountStore();
        // " 1001 " trims to the first account's "1001", so that account drops. The string has no
        // ID and stays, and so does the account with the empty ID.
        store.saved.addAll(Arrays.asList(a, b, new Account(" 1001 "), "other", new Account("")));
        Method get = AccountStore.class.getMethod("getAccounts");
        assertEquals(Arrays.asList(a, b, "other", store.saved.get(4)), host.framework.call(get, store));
        // No duplicate: the host's own list comes back.
        store.saved = new ArrayList<>(Arrays.asList(a, b));
        // With no repeat, the very same list object is returned, not a copy.
        assertSame(store.saved, host.framework.call(get, store));

        // A getter the account class lacks: nothing is hooked.
        AdHost fresh = new AdHost();
        HookOutcome outcome = fresh.install(HookKind.POST_ATTACH, fresh.symbols(AccountListSymbols.listMethodKey,
                AccountStore.class.getName() + "#getAccounts", AccountListSymbols.accountClassKey, Account.class.getName(),
                AccountListSymbols.uidGetterKey, "getId"), fresh.settings()).get("AccountListDedupHook");
        // Account has no "getId", so the symbols don't resolve and the feature is skipped with the
        // message below before any hook goes in.
        assertEquals(InstallStatus.SKIPPED, outcome.status);
        assertEquals("account list symbols unavailable", outcome.message);
        assertEquals(0, fresh.framework.hookCount(get));
    }
}
