/*
 * Declares a single no-argument initialize callback for implementing classes.
 */
package app.common;

public interface Initializable {
    void initialize();
}
