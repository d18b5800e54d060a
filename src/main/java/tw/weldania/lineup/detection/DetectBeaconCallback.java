/*
 * Declares an empty callback interface with no methods.
 */
package tw.weldania.lineup.detection;

public interface DetectBeaconCallback {
}
