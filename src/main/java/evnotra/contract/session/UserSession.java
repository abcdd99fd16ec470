package evnotra.contract.session;

import java.util.List;

import evnotra.contract.model.MenuGroup;
import evnotra.model.entity.ApplicationConfiguration;

/**
 * The user's session: the configuration and the content groups it serves.
 */
public interface UserSession {
    ApplicationConfiguration getConfiguration();

    List<MenuGroup> getGroups();

    boolean isDownloadEnabled();
}
