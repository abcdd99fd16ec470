package evnotra.contract.view;

/**
 * The region screen.
 */
public interface RegionView {
    /** Hands control back to the container, which moves on. */
    void returnToContainer();
}
