package evnotra.contract.ui;

/**
 * The parental control screen.
 */
public interface ParentalView {
}
