package evnotra.service.session;

import java.util.List;

import evnotra.common.SPManager;
import evnotra.contract.model.MenuGroup;
import evnotra.contract.session.UserSession;
import evnotra.model.entity.ApplicationConfiguration;
import evnotra.service.AppContext;

/**
 * The session, serving the stored configuration, or the shipped one while none is stored.
 */
public final class SessionProvider implements UserSession {
    private static final SessionProvider INSTANCE = new SessionProvider();

    private SessionProvider() {
    }

    public static SessionProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public ApplicationConfiguration getConfiguration() {
        ApplicationConfiguration configuration =
                SPManager.getObject(ApplicationConfiguration.KEY, ApplicationConfiguration.class);
        return configuration != null ? configuration : ApplicationConfiguration.read(AppContext.getInstance());
    }

    @Override
    public List<MenuGroup> getGroups() {
        return getConfiguration().getGroups();
    }

    @Override
    public boolean isDownloadEnabled() {
        return getConfiguration().isDownloadEnabled();
    }
}
