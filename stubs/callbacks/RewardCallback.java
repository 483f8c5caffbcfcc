package callbacks;

/** Stand-in for the app maker's engine callback of an earned reward; no rewarded ad ever shows. */
public interface RewardCallback {
}
