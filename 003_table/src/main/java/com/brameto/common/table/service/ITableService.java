/*
 * Contract for generic table access. Conditions arrive as maps from column name to ParamDTO, while
 * insert and update data arrive as plain column-to-value maps. The int results are the row counts
 * returned by the underlying mapper calls.
 */
package com.brameto.common.table.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.brameto.common.table.bean.dto.ParamDTO;

import java.util.List;
import java.util.Map;

/**
 * @className: ITableService
 **/
public interface ITableService<T> extends IService<T> {

    List<T> getAllData(Map<String, ParamDTO> maps);

    IPage<T> getDataByPage(IPage<T> page, Map<String, ParamDTO> maps);

    int deleteDataInfoById(String id);

    int deleteDataInfoByCondition(Map<String, ParamDTO> maps);

    int getCountByCondition(Map<String, ParamDTO> maps);

    int addNewDataInfo(Map<String, Object> maps);

    /**
     * ignoreKeys names the columns whose values in maps decide whether a matching row already
     * exists.
     */
    int addIgnoreDataInfo(Map<String, Object> maps, String[] ignoreKeys);

    boolean batchAddData(List<Map<String, Object>> list, int batchSize, int commitSize);

    boolean batchAddData(List<Map<String, Object>> list);

    int updateDataById(Map<String, Object> maps);

    int updateDataByCondition(Map<String, Object> maps, Map<String, ParamDTO> params);

    //获取统计数据
    String getStatisticsData(Map<String, ParamDTO> maps);
}
