package unnamed;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * The host profile page opener of the post user filter, from the cached names the comment avatar's
 * profile opener reads (DirectProfileKeys; the code holds no scan for them): the profile config
 * class built from a Context with its createNormalConfig (uid, is-self flag, flag), the message
 * manager's static getter and the current account's static getter; MessageManager, its
 * sendMessage and CustomMessage(command, config) by the names the code gives them.
 */
public final class ProfileSymbols {
    private ProfileSymbols() {
    }

    /**
     * The opener of the cached names; a missing name throws, and the filter then reports each
     * profile tap as failed.
     */
    public static WindowHelper find(ClassLoader loader) throws ReflectiveOperationException {
        Application app = HookConfig.context;
        if (app == null) {
            throw new IllegalStateException("profile symbols not loaded");
        }
        ConfigStore2 symbols = BlurFactory.loadSymbols(app, loader).symbols;
        Class<?> manager = Class.forName("com.baidu.adp.framework.MessageManager", false, loader);
        Class<?> profile = CachedMembers.type(loader, symbols.get(DirectProfileKeys.profileConfigClassKey));
        Method create = CachedMembers.method(profile, symbols.get(DirectProfileKeys.createNormalConfigMethodKey), 3);
        Method instance = CachedMembers.method(manager, symbols.get(DirectProfileKeys.messageManagerGetInstanceMethodKey), 0);
        Method account = CachedMembers.method(Class.forName("com.baidu.tbadk.core.TbadkCoreApplication", false, loader),
                symbols.get(DirectProfileKeys.currentAccountMethodKey), 0);
        if (create == null || instance == null || account == null) {
            throw new IllegalStateException("profile symbols not resolved");
        }
        return new WindowHelper(profile.getConstructor(Context.class), create,
                Class.forName("com.baidu.adp.framework.message.CustomMessage", false, loader).getConstructor(int.class, Object.class),
                instance, manager.getMethod("sendMessage", Class.forName("com.baidu.adp.framework.message.Message", false, loader)), account);
    }
}
