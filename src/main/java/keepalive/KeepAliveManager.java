package keepalive;

/**
 * Keep-alive of the process. Keeping a process alive is a device service that this host does not offer, so nothing
 * is started and stop() has nothing to stop.
 */
public final class KeepAliveManager {
    public static final KeepAliveManager INSTANCE = new KeepAliveManager();

    public void stop() {
    }
}
