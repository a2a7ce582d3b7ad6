package app.billing;

/**
 * Told whether Pro is owned: 1 owned, 0 not.
 */
public interface ProChangeListener {
    void setProStatus(int status);
}
