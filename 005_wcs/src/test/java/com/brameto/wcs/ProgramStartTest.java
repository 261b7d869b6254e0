/*
 * Checks through MockMvc that the started program answers its Modbus monitor endpoint with the one
 * Modbus client LineContextTest configures, PLC01 with stations 7001,7002, and answers an unknown
 * client id with code 500.
 */
package com.brameto.wcs;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

class ProgramStartTest extends LineContextTest {

    @Test
    void startedProgramAnswersModbusData() throws Exception {
        // No token is sent; clientId joins type and id as Modbus-PLC01, and barcode_station_01 is
        // the first of the comma-separated stations.
        mvc.perform(get("/monitor/modbus/data"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.count").value(1))
                .andExpect(jsonPath("$.data.data[0].clientId").value("Modbus-PLC01"))
                .andExpect(jsonPath("$.data.data[0].barcode_station_01").value("7001"));
        // The failure is a body with code 500 and a message naming the id.
        mvc.perform(get("/monitor/modbus/data/NoSuchClient"))
                .andExpect(jsonPath("$.code").value(500))
                .andExpect(jsonPath("$.msg").value("未找到客户端: NoSuchClient"));
    }
}
