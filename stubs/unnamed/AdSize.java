package unnamed;

/**
 * Stand-in for the ad network's banner size: the network itself is not part of this project.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
