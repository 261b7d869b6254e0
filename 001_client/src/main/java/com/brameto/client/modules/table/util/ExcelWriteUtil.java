package com.brameto.client.modules.table.util;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Excel download.
 */
public class ExcelWriteUtil {

    private ExcelWriteUtil() {
    }

    /**
     * Writes the workbook as the body of the response whose headers the caller has set, then
     * closes the workbook.
     */
    public static void responseWrite(HttpServletResponse response, Workbook workbook) throws IOException {
        try (Workbook book = workbook) {
            OutputStream out = response.getOutputStream();
            book.write(out);
            out.flush();
        }
    }
}
