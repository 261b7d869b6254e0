package stubs;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a PLC, a device that cannot be had here: a Modbus TCP server holding 65536 holding
 * registers. It answers FC03 (read holding registers) and FC16 (write multiple registers) for unit
 * id 0 with the standard replies and keeps what is written; any other function code gets exception
 * 01 (illegal function). Frames for other unit ids are dropped, as a device with another address
 * would. Each connection is served on its own thread.
 *
 * Run: {@code java stubs/src/main/java/stubs/PlcStandIn.java [port]} (default 502). A line on
 * standard input sets or shows registers: {@code set ADDR VALUE...} or {@code get ADDR COUNT}.
 * Tests use the same state in-process through {@link #set} and {@link #get}; port 0 takes a free
 * port.
 */
public class PlcStandIn {
    public static final int UNIT_ID = 0;
    public static final int FC_READ = 0x03;
    public static final int FC_WRITE = 0x10;

    private final int[] registers = new int[65536];
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private final ServerSocket server;

    public PlcStandIn(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(port));
    }

    public void start() {
        Thread acceptor = new Thread(this::acceptLoop, "plc-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        for (Socket s : clients) {
            s.close();
        }
    }

    /** Register values (0..65535) from addr on. */
    public synchronized int[] get(int addr, int count) {
        return Arrays.copyOfRange(registers, addr, addr + count);
    }

    /** Stores values from addr on, each cut to 16 bits. */
    public synchronized void set(int addr, int... values) {
        for (int i = 0; i < values.length; i++) {
            registers[addr + i] = values[i] & 0xFFFF;
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                clients.add(s);
                if (server.isClosed()) {
                    s.close(); // stop() ran after accept: it may not have seen this socket
                    return;
                }
                Thread t = new Thread(() -> serve(s), "plc-" + s.getRemoteSocketAddress());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // the server socket was closed by stop()
            }
        }
    }

    /** Reads whole frames (6-byte MBAP header, then its length in bytes) however TCP splits them. */
    private void serve(Socket s) {
        try (s; DataInputStream in = new DataInputStream(s.getInputStream())) {
            OutputStream out = s.getOutputStream();
            byte[] header = new byte[6];
            while (true) {
                in.readFully(header);
                int length = ((header[4] & 0xFF) << 8) | (header[5] & 0xFF);
                if (length < 2) {
                    throw new IOException("bad MBAP length " + length);
                }
                byte[] body = new byte[length];
                in.readFully(body);
                byte[] pdu = answer(body[0] & 0xFF, ByteBuffer.wrap(body, 1, length - 1).slice());
                if (pdu == null) {
                    continue;
                }
                ByteBuffer reply = ByteBuffer.allocate(7 + pdu.length);
                reply.put(header, 0, 2).putShort((short) 0).putShort((short) (pdu.length + 1));
                reply.put(body[0]).put(pdu);
                out.write(reply.array());
                out.flush();
            }
        } catch (EOFException e) {
            // the client closed the connection
        } catch (IOException e) {
            if (!server.isClosed()) {
                System.out.println("connection " + s.getRemoteSocketAddress() + " ended: " + e.getMessage());
            }
        } finally {
            clients.remove(s);
        }
    }

    /** The reply PDU (function code and data) for one request PDU, or null to stay silent. */
    private byte[] answer(int unit, ByteBuffer req) {
        int fc = req.get() & 0xFF;
        if (unit != UNIT_ID) {
            System.out.printf("unit %d fc %02X: not this device, dropped%n", unit, fc);
            return null;
        }
        if (fc != FC_READ && fc != FC_WRITE) {
            System.out.printf("fc %02X: unsupported%n", fc);
            return exception(fc, 1);
        }
        if (req.remaining() < 4) {
            return exception(fc, 3);
        }
        int addr = req.getShort() & 0xFFFF;
        int count = req.getShort() & 0xFFFF;
        System.out.printf("fc %02X addr %d count %d%n", fc, addr, count);
        if (fc == FC_READ) {
            if (count < 1 || count > 125) {
                return exception(fc, 3);
            }
            if (addr + count > registers.length) {
                return exception(fc, 2);
            }
            ByteBuffer reply = ByteBuffer.allocate(2 + 2 * count).put((byte) fc).put((byte) (2 * count));
            for (int v : get(addr, count)) {
                reply.putShort((short) v);
            }
            return reply.array();
        }
        if (count < 1 || count > 123 || !req.hasRemaining() || (req.get() & 0xFF) != 2 * count
                || req.remaining() < 2 * count) {
            return exception(fc, 3);
        }
        if (addr + count > registers.length) {
            return exception(fc, 2);
        }
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = req.getShort() & 0xFFFF;
        }
        set(addr, values);
        return ByteBuffer.allocate(5).put((byte) fc).putShort((short) addr).putShort((short) count).array();
    }

    private static byte[] exception(int fc, int code) {
        return new byte[] {(byte) (fc | 0x80), (byte) code};
    }

    /** Runs one console line ({@code set ADDR VALUE...} or {@code get ADDR COUNT}); returns the reply. */
    public String command(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            if (w[0].equals("set") && w.length >= 3) {
                int[] values = Arrays.stream(w, 2, w.length).mapToInt(Integer::parseInt).toArray();
                set(Integer.parseInt(w[1]), values);
                return "ok";
            }
            if (w[0].equals("get") && w.length == 3) {
                int[] values = get(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                return Arrays.toString(values);
            }
        } catch (RuntimeException e) {
            return "error: " + e;
        }
        return "usage: set ADDR VALUE... | get ADDR COUNT";
    }

    public static void main(String[] args) throws IOException {
        PlcStandIn plc = new PlcStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 502);
        plc.start();
        System.out.println("PLC stand-in (Modbus TCP) on port " + plc.getPort());
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            if (!line.isBlank()) {
                System.out.println(plc.command(line));
            }
        }
        // stdin closed (e.g. run in the background): keep serving until the process is killed
        while (true) {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
