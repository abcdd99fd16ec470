/*
 * Serves the app configuration as the user session through one shared instance. getConfiguration
 * reads the stored JSON string on every call, compares it with the string it last parsed and
 * otherwise keeps the parsed object; with nothing stored it reads the shipped configuration
 * instead. getGroups and isDownloadEnabled both go through it, so a newly stored configuration
 * shows up on their next call.
 */
package evnotra.service.session;

import java.util.List;
import java.util.Objects;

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
    private String storedJson;
    private ApplicationConfiguration configuration;

    private SessionProvider() {
    }

    public static SessionProvider getInstance() {
        return INSTANCE;
    }

    /** Parsed again only when the stored configuration has changed. */
    @Override
    public synchronized ApplicationConfiguration getConfiguration() {
        String stored = SPManager.getString(ApplicationConfiguration.KEY, null);
        // Objects.equals counts two nulls as equal, so while nothing is stored the shipped
        // configuration is read only once.
        if (configuration == null || !Objects.equals(stored, storedJson)) {
            storedJson = stored;
            configuration = stored != null
                    ? SPManager.<ApplicationConfiguration>getObject(ApplicationConfiguration.KEY, ApplicationConfiguration.class)
                    : ApplicationConfiguration.read(AppContext.getInstance());
        }
        return configuration;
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
