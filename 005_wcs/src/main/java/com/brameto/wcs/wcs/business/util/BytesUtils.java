/*
 * Joins a list of byte arrays into one array, in list order, and returns null when anything fails.
 */
package com.brameto.wcs.wcs.business.util;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @ClassName BytesUtils
 * @description: 字节数组处理工具
 **/
@Component
public class BytesUtils {

    private static final Logger log = LoggerFactory.getLogger(BytesUtils.class);

    /**
     * 将List<byte[]>类型的数据拼接成byte[]类型的数据，出错时返回null
     * @param bytesList
     * @return
     */
    public byte[] HandleListByteToBytes(List<byte[]> bytesList) {
        try {
            int length = 0;
            // The first pass adds up all the lengths so that the result can be allocated once. For
            // example, [1,2] and [3] give 2+1=3.
            for (byte[] key : bytesList) {
                length += key.length;
            }
            int position = 0;
            byte[] replayBytes = new byte[length];
            for (byte[] key : bytesList) {
                // Each array is copied at the running offset; in the example, [1,2] goes to offset
                // 0 and [3] to offset 2.
                System.arraycopy(key, 0, replayBytes, position, key.length);
                position += key.length;
            }
            return replayBytes;
        } catch (Exception e) {
            log.error("[BytesUtils.HandleListByteToBytes] Catch On Exception:" + e.getMessage());
        }
        // A null list or a null element throws inside the try and ends here with null; an empty
        // list returns a zero-length array.
        return null;
    }
}
