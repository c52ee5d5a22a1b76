/*
 * Answers each loopback connection on its own daemon thread and, once the TLS handshake with the
 * client completes, pipes bytes both ways between that TLS socket and a new plain socket to the
 * StubServer at plainPort. Unlike a standard HTTP proxy, which opens a CONNECT tunnel to the host
 * and port named in the request and passes the encrypted bytes through unread, this one decrypts
 * the traffic itself with the keytool-made certificate.
 */
package com.wellero.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The HTTPS side of the server replacement: an HTTPS proxy (https.proxyHost/https.proxyPort) that answers CONNECT,
 * ends TLS with its own certificate for the hosts below, and passes the requests on to the plain StubServer.
 * The certificate is made by keytool at start; its trust store (trustStore(), PKCS12, password PASSWORD) is for the
 * client's javax.net.ssl.trustStore setting.
 */
public class TlsTunnel {

    public static final String PASSWORD = "stubserver";
    private static final String[] HOSTS = {"sdk-config.example", "sdk-tracking.example", "auth.example",
            "clients3.google.com"};

    private File mTrustStore;

    /** Starts on the loopback address, passing requests on to the StubServer at plainPort. Returns its port. */
    public int start(final int plainPort) throws Exception {
        File dir = Files.createTempDirectory("stubtls").toFile();
        File keys = new File(dir, "server.p12");
        File cert = new File(dir, "server.crt");
        mTrustStore = new File(dir, "trust.p12");
        StringBuilder names = new StringBuilder();
        for (String host : HOSTS) {
            names.append(names.length() > 0 ? "," : "").append("dns:").append(host);
        }
        keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=StubServer", "-ext", "SAN=" + names, "-keystore", keys.getPath(),
                "-storetype", "PKCS12", "-storepass", PASSWORD);
        keytool("-exportcert", "-alias", "stub", "-keystore", keys.getPath(), "-storepass", PASSWORD,
                "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "stub", "-file", cert.getPath(), "-keystore",
                mTrustStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD);

        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream is = new FileInputStream(keys)) {
            store.load(is, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASSWORD.toCharArray());
        final SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);

        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        final Socket client = server.accept();
                        daemon(new Runnable() {
                            @Override
                            public void run() {
                                tunnel(context, client, plainPort);
                            }
                        });
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
        return server.getLocalPort();
    }

    public File trustStore() {
        return mTrustStore;
    }

    private static void tunnel(SSLContext context, Socket client, int plainPort) {
        try {
            String head = readHead(client.getInputStream());
            String[] request = head.split(" ");
            // Unlike a standard HTTP proxy, which also forwards plain requests written with an
            // absolute URI, this one answers 405 to anything but CONNECT and closes the
            // connection.
            if (!"CONNECT".equals(request[0])) {
                client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                    .getBytes(StandardCharsets.US_ASCII));
            client.getOutputStream().flush();
            // The port after the colon is dropped and the host serves only as the name for the
            // server-side TLS socket. A standard proxy would connect to the requested host and
            // port, but here every tunnel ends at the StubServer on plainPort, whatever was asked.
            String host = request[1].replaceFirst(":.*", "");
            SSLSocket tls = (SSLSocket) context.getSocketFactory().createSocket(client, host, client.getPort(), true);
            tls.setUseClientMode(false);
            tls.startHandshake();
            final Socket plain = new Socket(InetAddress.getLoopbackAddress(), plainPort);
            final InputStream fromServer = plain.getInputStream();
            final OutputStream toClient = tls.getOutputStream();
            daemon(new Runnable() {
                @Override
                public void run() {
                    pipe(fromServer, toClient);
                }
            });
            pipe(tls.getInputStream(), plain.getOutputStream());
            plain.close();
            tls.close();
        } catch (IOException e) {
            // the client went away
        }
    }

    /** The request head up to its blank line, read byte by byte so nothing after it is taken. */
    private static String readHead(InputStream is) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        for (int b; matched < 4 && (b = is.read()) != -1; ) {
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return new String(head.toByteArray(), StandardCharsets.US_ASCII);
    }

    private static void pipe(InputStream from, OutputStream to) {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = from.read(buffer)) != -1; ) {
                to.write(buffer, 0, n);
                to.flush();
            }
            to.close();
        } catch (IOException e) {
            // one side closed
        }
    }

    private static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "TlsTunnel");
        thread.setDaemon(true);
        thread.start();
    }

    private static void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = System.getProperty("java.home") + "/bin/keytool";
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = is.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
