package evnotra.contract.model;

/**
 * Which registration step is shown, counted from 1.
 */
public final class StepState {
    private int step = 1;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
