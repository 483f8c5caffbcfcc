package x7;

/** Stand-in for the app maker's engine listener told when a launch ad is over. */
public interface AdActionListener {
    void openMainActivity();
}
