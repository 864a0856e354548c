/*
 * Stand-in for the order's SOCKS5 proxy (order domain:port, 127.0.0.1:18085 here). It takes username/password
 * authentication (RFC 1929) with orderId / orderKey checked against the OrderServer, then relays CONNECT
 * requests to their destination and counts the bytes relayed per order.
 */
package stubs.vpn;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class Socks5Proxy implements Runnable {
    private final ServerSocket server;
    private final OrderServer orders;
    private final Map<String, Long> relayed = new HashMap<>();

    public Socks5Proxy(int port, OrderServer orders) throws Exception {
        this.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.orders = orders;
        new Thread(this).start();
    }

    public synchronized long getRelayedBytes(String orderId) {
        Long n = relayed.get(orderId);
        return n == null ? 0 : n;
    }

    public void stop() throws Exception {
        server.close();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket client = server.accept();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(client);
                    }
                }).start();
            } catch (Exception e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            in.readByte();
            byte[] methods = new byte[in.readUnsignedByte()];
            in.readFully(methods);
            out.write(new byte[] { 5, 2 });
            in.readByte();
            byte[] user = new byte[in.readUnsignedByte()];
            in.readFully(user);
            byte[] pass = new byte[in.readUnsignedByte()];
            in.readFully(pass);
            String orderId = new String(user, "UTF-8");
            boolean ok = orders.isOrderKey(orderId, new String(pass, "UTF-8"));
            out.write(new byte[] { 1, (byte) (ok ? 0 : 1) });
            if (!ok) {
                client.close();
                return;
            }
            byte[] head = new byte[4];
            in.readFully(head);
            byte[] addr = new byte[head[3] == 4 ? 16 : head[3] == 3 ? in.readUnsignedByte() : 4];
            in.readFully(addr);
            int port = in.readUnsignedShort();
            String host = head[3] == 3 ? new String(addr, "UTF-8") : InetAddress.getByAddress(addr).getHostAddress();
            Socket remote = new Socket(host, port);
            out.write(new byte[] { 5, 0, 0, 1, 0, 0, 0, 0, 0, 0 });
            pipe(remote.getInputStream(), out, orderId);
            pipe(in, remote.getOutputStream(), orderId);
        } catch (Exception e) {
            try {
                client.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void pipe(final InputStream from, final OutputStream to, final String orderId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[4096];
                try {
                    for (int n; (n = from.read(buf)) > 0; ) {
                        synchronized (Socks5Proxy.this) {
                            relayed.put(orderId, getRelayedBytes(orderId) + n);
                        }
                        to.write(buf, 0, n);
                    }
                    to.close();
                } catch (Exception ignored) {
                }
            }
        }).start();
    }
}
