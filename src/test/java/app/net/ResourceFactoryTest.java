/*
 * Checks ResourceFactory by what callers can observe: the type that create() returns for kinds 4,
 * 5 and 9, and the ConnectionResponse that openGetConnection returns from a local HTTP server.
 * Executors are tested by running a task on them and looking at the thread that ran it, which
 * reveals their thread factory's name and priority.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import core.ComponentState;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

import http.ConnectionResponse;

import org.junit.Test;

public class ResourceFactoryTest {
    private static Thread threadOf(Object executor) throws Exception {
        ExecutorService service = (ExecutorService) executor;
        try {
            // Running Thread::currentThread and waiting for it returns a thread made by the
            // executor's factory.
            return service.submit(Thread::currentThread).get();
        } finally {
            // Shut down in finally so the executor's threads do not stay alive after the test,
            // even when get fails.
            service.shutdown();
        }
    }

    @Test
    public void kindChoosesWhatIsBuilt() throws Exception {
        assertTrue(new ResourceFactory(4).create() instanceof ComponentState);
        assertEquals("worker", threadOf(new ResourceFactory(5).create()).getName());
        Thread background = threadOf(new ResourceFactory(9).create());
        assertEquals("background", background.getName());
        assertEquals(Thread.MIN_PRIORITY, background.getPriority());
    }

    @Test
    public void getReadsCodeAndBodyAndErrorBody() throws Exception {
        // Port 0 lets the system pick a free port; the chosen port is read back when building
        // base.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the path /ok answers 200; any other path gets 404 with the method name plus "
            // missing", so /gone tests the error-body branch.
            boolean found = exchange.getRequestURI().getPath().equals("/ok");
            byte[] body = (exchange.getRequestMethod() + (found ? " found" : " missing")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // The server is stopped in finally, so a failed assertion does not leave the port
            // bound.
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ConnectionResponse ok = ResourceFactory.openGetConnection(base + "/ok");
            assertEquals(200, ok.statusCode);
            assertEquals("GET found", ok.body);
            // A 404 is at least 400, so ConnectionResponse reads this body from getErrorStream.
            ConnectionResponse missing = ResourceFactory.openGetConnection(base + "/gone");
            assertEquals(404, missing.statusCode);
            assertEquals("GET missing", missing.body);
        } finally {
            server.stop(0);
        }
    }

    /**
     * MalformedURLException is a subclass of IOException, so a string with no scheme satisfies
     * this expectation.
     */
    @Test(expected = IOException.class)
    public void malformedUrlThrowsIOException() throws Exception {
        ResourceFactory.openGetConnection("no scheme here");
    }
}
