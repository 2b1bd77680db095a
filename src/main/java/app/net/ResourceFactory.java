/*
 * Creates a new object on each create() call, chosen by the kind fixed at construction: a
 * ComponentState for kind 4, or a single-thread executor whose threads come from
 * WorkerThreadFactory for kind 5 and from BackgroundThreadFactory for any other kind. A static
 * helper separately opens HTTP GET connections.
 */
package app.net;

import core.BackgroundThreadFactory;
import core.ComponentState;
import core.WorkerThreadFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import factory.InstanceFactory;
import http.ConnectionResponse;
import util.Checks;

// Builds one of several instances, chosen by kind.
public final class ResourceFactory implements InstanceFactory {
    public final int kind;

    public ResourceFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Connects before wrapping, so the request is already sent; a malformed URL or failed connect
     * surfaces as IOException.
     */
    public static ConnectionResponse openGetConnection(String endpointUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(endpointUrl).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new ConnectionResponse(connection);
    }

    @Override
    public Object create() {
        switch (kind) {
            case 4:
                return new ComponentState();
            case 5:
                {
                    ExecutorService service = Executors.newSingleThreadExecutor(WorkerThreadFactory.INSTANCE);
                    Checks.checkNotNull(service);
                    return service;
                }
            // Unlisted kinds such as 0 or 7 land here, so an unknown kind still returns an
            // executor rather than failing.
            default:
                {
                    ExecutorService service = Executors.newSingleThreadExecutor(BackgroundThreadFactory.INSTANCE);
                    Checks.checkNotNull(service);
                    return service;
                }
        }
    }
}
