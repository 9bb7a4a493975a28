package unnamed;

/** Ad loading events. */
public enum AdEvent {
  /**
   * Order gives the ordinals 0 to 2.
   */
  AD_REQUESTED,
  AD_LOADED,
  AD_LOAD_FAILED;

}
