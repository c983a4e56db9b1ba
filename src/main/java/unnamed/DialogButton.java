/*
 * Names the three kinds of dialog button: positive, neutral and negative.
 */
package unnamed;

public enum  DialogButton {
    POSITIVE, NEUTRAL, NEGATIVE
}
