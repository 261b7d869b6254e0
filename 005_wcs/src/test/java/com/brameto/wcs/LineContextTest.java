package com.brameto.wcs;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson2.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootContextLoader;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.SpringApplication;
import org.springframework.context.annotation.FullyQualifiedAnnotationBeanNameGenerator;
import org.springframework.http.MediaType;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import stubs.PlcStandIn;
import stubs.WmsStandIn;

/**
 * The one program context the Spring tests share, joined as SimbaApplication joins it (bean names
 * are fully qualified class names), with the PLC and WMS stand-ins in-process on free ports.
 */
@SpringBootTest(classes = SimbaApplication.class)
@ContextConfiguration(loader = LineContextTest.Loader.class)
@AutoConfigureMockMvc
public abstract class LineContextTest {

    protected static final PlcStandIn PLC;

    protected static final WmsStandIn WMS;

    /** Peers that the JSON client and the frame client connect to. */
    protected static final ServerSocket JSON_PEER;

    protected static final ServerSocket FRAME_PEER;

    static {
        try {
            PLC = new PlcStandIn(0);
            PLC.start();
            WMS = new WmsStandIn(0);
            WMS.start();
            JSON_PEER = new ServerSocket(0);
            FRAME_PEER = new ServerSocket(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Autowired
    protected MockMvc mvc;

    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) {
        // A list is bound from one source as a whole, so the PLC entry is given in full here.
        registry.add("client-config.clients[0].id", () -> "PLC01");
        registry.add("client-config.clients[0].type", () -> "Modbus");
        registry.add("client-config.clients[0].ip", () -> "127.0.0.1");
        registry.add("client-config.clients[0].port", PLC::getPort);
        registry.add("client-config.clients[0].barcode_station", () -> "7001,7002");
        peer(registry, 1, "Json", JSON_PEER);
        peer(registry, 2, "Frame", FRAME_PEER);
        registry.add("wms.wms_address", () -> "http://127.0.0.1:" + WMS.getPort());
    }

    private static void peer(DynamicPropertyRegistry registry, int index, String type, ServerSocket socket) {
        String entry = "client-config.clients[" + index + "].";
        registry.add(entry + "id", () -> "Peer" + index);
        registry.add(entry + "type", () -> type);
        registry.add(entry + "ip", () -> "127.0.0.1");
        registry.add(entry + "port", socket::getLocalPort);
    }

    /** Sends the request with the JSON body (if any) and parses the JSON answer. */
    protected JSONObject call(MockHttpServletRequestBuilder request, String body) throws Exception {
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(body);
        }
        return JSONObject.parseObject(mvc.perform(request).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8));
    }

    /** Logs in through /sys/login and answers the token. */
    protected String login(String username, String password) throws Exception {
        return call(post("/sys/login"), "{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}")
                .getString("token");
    }

    /** The request with the token of a login. */
    protected static MockHttpServletRequestBuilder as(String token, MockHttpServletRequestBuilder request) {
        return request.header("Authorization", "Bearer " + token);
    }

    /**
     * Waits up to 5 s for the condition, polling every 50 ms.
     */
    protected static boolean eventually(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    static class Loader extends SpringBootContextLoader {
        @Override
        protected SpringApplication getSpringApplication() {
            SpringApplication application = super.getSpringApplication();
            application.setBeanNameGenerator(new FullyQualifiedAnnotationBeanNameGenerator());
            return application;
        }
    }
}
