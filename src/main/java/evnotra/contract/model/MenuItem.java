package evnotra.contract.model;

import java.util.List;

/**
 * An entry of a menu group: a live channel with its contents, or a sub-item of a Container group.
 */
public final class MenuItem {
    private String id;
    private String name;
    private List<String> contents;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getContents() {
        return contents;
    }
}
