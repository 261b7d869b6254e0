/*
 * Turns the random_param string stored in BasicConfigManger into a number. A missing, empty or
 * "##" value gives -1, a single number gives that number, and a "low-high" range gives a random
 * value within it, with both ends included. Text that cannot be parsed counts as 0.
 */
package com.brameto.wcs.wcs.business.util;

import com.brameto.wcs.common.utils.StringUtils;
import com.brameto.wcs.common.utils.spring.SpringUtils;
import com.brameto.wcs.wcs.business.config.BasicConfigManger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.springframework.stereotype.Component;

/**
 * @ClassName RandomUtils
 * @description: 根据配置项来获取随机数值
 **/
@Component
public class RandomUtils {

    /**
     * 随机生成数值（配置为空或包含"##"时返回-1，配置为"最小-最大"时在范围内随机生成）
     * @return
     */
    private long getRandomNumber(){
        int ret = 0;
        try {
            String randomParam = SpringUtils.getBean(BasicConfigManger.class).getRandom_param();
            if ((randomParam == null) || (randomParam.isEmpty()) || (randomParam.contains("##"))){
                return -1;
            }
            // With no dash, "5" gives 5. Non-numeric text such as "abc" parses to 0, and that 0 is
            // returned.
            if (!randomParam.contains("-")){
                ret = parseNumber(randomParam);
            }
            else{
                // Since "-" is the separator, a value cannot be negative. "10-" splits to just
                // ["10"] because the trailing empty part is dropped, so the upper bound defaults
                // to "0" below.
                String[] readValue = randomParam.split("-");
                String[] randomParamValue = new String[2];
                if (readValue.length < 2){
                    randomParamValue[0] = readValue[0];
                    randomParamValue[1] = "0";
                }
                else{
                    randomParamValue[0] = readValue[0];
                    randomParamValue[1] = readValue[1];
                }
                List<Integer> randomValues = new ArrayList<>();
                randomValues.add(parseNumber(randomParamValue[0]));
                randomValues.add(parseNumber(randomParamValue[1]));

                // After sorting, min <= max, so "20-10" behaves the same as "10-20".
                Collections.sort(randomValues);
                int min = randomValues.get(0);
                int max = randomValues.get(1);

                Random random = new Random();
                int result;
                if ( min < max){
                    // For 10-20 this is nextInt(11)+10, which gives a value from 10 to 20
                    // inclusive.
                    result = random.nextInt(max - min + 1) + min;
                }
                else {
                    // After the sort, this branch is reached only when min equals max; nextInt(1)
                    // is 0, so the result is that single value.
                    result  = random.nextInt(min - max + 1) + max;
                }
                // A result of 0, for example from "0-0" or "abc-xyz", is not returned here and
                // falls through to ret, which is still 0 on this path.
                if (result > 0){
                    return result;
                }
            }
        }
        catch (Exception e){
            return ret;
        }
        return ret;
    }

    /**
     * 将字符串转换成数字
     * @param value
     * @return
     */
    private int parseNumber(String value){
        int ret = 0;
        try {
            if (!StringUtils.isNumeric(value)){
                return  ret;
            }
            // isNumeric accepts digit strings that can be too long for an int; parseInt then
            // throws, and the catch returns 0.
            return Integer.parseInt(value);
        }
        catch (Exception e){
            return ret;
        }
    }
}
